/*
 * Decodes a raw GIF resource into an android.graphics.Movie and redraws it in a loop.
 * setMovieResource resets the start time and requests layout and redraw. onMeasure sizes the view
 * to the movie frame, and onDraw picks the frame from elapsed uptime modulo the duration, draws it
 * centered and schedules the next frame.
 */
package com.valdeza.seat.widget.roundedimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 循环播放一张 GIF 资源的视图。
 */
public class GifView extends View {

    /** GIF 没有时长信息时的播放周期 */
    private static final int DEFAULT_DURATION = 1000;

    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        InputStream is = getResources().openRawResource(resId);
        movie = Movie.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Zero marks the animation as not started; the next onDraw replaces it with the current
        // uptime.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps the movie's own size unless the parent's measure spec limits or fixes
        // it.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_DURATION;
        // Example: with a 1000 ms duration and 2500 ms elapsed, the frame at 500 ms is shown.
        movie.setTime((int) ((now - movieStart) % duration));
        // Offsets center the frame; if the view is smaller than the movie the offsets turn
        // negative and the edges are cut off.
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        // Scheduling another draw from inside onDraw keeps the loop running for as long as the
        // view keeps being drawn.
        postInvalidateOnAnimation();
    }
}

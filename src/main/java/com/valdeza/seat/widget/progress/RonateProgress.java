/*
 * Draws four filled circles, red, yellow, blue and green, that each slide around a square path and
 * loop as a busy indicator. onMeasure sets the size unit, and onDraw places the circles from three
 * shared fields: unit, phase and offset. run() is meant to run on its own thread and drives the
 * animation by stepping offset, advancing phase and requesting redraws until it is interrupted.
 * setWidth sets offset directly from the UI thread instead.
 */
package com.valdeza.seat.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valdeza.seat.R;

/**
 * description:阶段进度条.
 * 
 */
public class RonateProgress extends View implements Runnable {

    /** 单位宽度. */
    private int unit = 0;

    /** 画笔. */
    private Paint redPaint;

    /** The yellow paint. */
    private Paint yellowPaint;

    /** The blue paint. */
    private Paint bluePaint;

    /** The green paint. */
    private Paint greenPaint;

    /** 圆点移动偏移量. */
    private int offset = 0;

    /** 动画阶段(1-4). */
    private int phase = 1;

    /**
     * description:构造方法 .
     *
     * @param context the context
     */
    public RonateProgress(Context context) {
        super(context);
        // Both constructors build the paints here so they exist before the first onDraw.
        initPaints();
    }

    /**
     * description:构造方法 .
     *
     * @param context the context
     * @param attrs the attrs
     */
    public RonateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * description:初始化四种颜色的画笔.
     */
    private void initPaints() {

        // Each paint fills solid, anti-aliased circles and takes its color from the app's color
        // resources.
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(getResources().getColor(R.color.global_color_red));

        yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setColor(getResources().getColor(R.color.general_yellow));

        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setColor(getResources().getColor(R.color.general_blue));

        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(getResources().getColor(R.color.general_green));
    }

    /* (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The phase picks a side of the square with corners (unit,unit), (4u,u), (4u,4u) and
        // (u,4u), and offset runs from 0 to 3*unit along it. Phase 1 goes right, 2 goes down, 3
        // goes left and 4 goes up. With unit 40, phase 2 at offset 60 puts red at (160,100).
        if (phase == 1) {

            canvas.drawCircle(unit + offset, unit, unit, redPaint);

            // Each later circle is drawn after one more shift of 3*unit and a 90 degree turn about
            // (unit,unit), added on top of the transforms before it. So yellow, blue and green
            // trace the same path in frames that are turned and moved further each time.
            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(unit + offset, unit, unit, yellowPaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(unit + offset, unit, unit, bluePaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(unit + offset, unit, unit, greenPaint);
        } else if (phase == 2) {

            canvas.drawCircle(4 * unit, unit + offset, unit, redPaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(4 * unit, unit + offset, unit, yellowPaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(4 * unit, unit + offset, unit, bluePaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(4 * unit, unit + offset, unit, greenPaint);
        } else if (phase == 3) {

            canvas.drawCircle(4 * unit - offset, 4 * unit, unit, redPaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(4 * unit - offset, 4 * unit, unit, yellowPaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(4 * unit - offset, 4 * unit, unit, bluePaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(4 * unit - offset, 4 * unit, unit, greenPaint);
        } else if (phase == 4) {

            canvas.drawCircle(unit, 4 * unit - offset, unit, redPaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(unit, 4 * unit - offset, unit, yellowPaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(unit, 4 * unit - offset, unit, bluePaint);

            canvas.save();
            canvas.translate(3 * unit, 0);
            canvas.rotate(90, unit, unit);
            canvas.drawCircle(unit, 4 * unit - offset, unit, greenPaint);
        }
    }

    /* (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 这里widthMeasureSpec & heightMeasureSpec是记录的是包含mode在内的规格值
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width holds five radii. A width of 200 gives unit 40, and the path then keeps every
        // circle inside x 0..200.
        unit = MeasureSpec.getSize(widthMeasureSpec) / 5;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {

        // postInvalidate is used because this loop runs off the UI thread.
        while (true) {
            try {
                if (offset < (3 * unit)) {
                    // Steps of 10 px every 30 ms, capped so offset lands exactly on 3*unit. With
                    // unit 40 that takes 12 steps to reach 120.
                    offset = Math.min(offset + 10, 3 * unit);

                    RonateProgress.this.postInvalidate();
                } else {
                    // The reset to 0 happens on the pass after the end is reached, and it is not
                    // redrawn until the next step.
                    offset = 0;
                }
                // At the end of a side the loop pauses 200 ms and moves to the next phase,
                // wrapping 4 back to 1. If unit is still 0, offset stays 0, which equals 3*unit,
                // so only the phase keeps cycling.
                if (offset == (3 * unit)) {
                    Thread.sleep(200);

                    if (phase < 4) {
                        phase += 1;
                    } else {
                        phase = 1;
                    }

                } else {
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop, which is the only way it stops.
                e.printStackTrace();
                return;
            }

        }
    }

    /**
     * description:设置偏移量并重绘.
     *
     * @param abs the new offset
     */
    public void setWidth(int abs) {
        // invalidate must be called on the UI thread, unlike the postInvalidate used in run.
        this.offset = abs;
        this.invalidate();
    }

}

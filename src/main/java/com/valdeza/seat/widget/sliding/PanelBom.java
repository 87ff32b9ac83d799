package com.valdeza.seat.widget.sliding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * description:底部拖动view.
 * 
 */
public class PanelBom extends LinearLayout implements GestureDetector.OnGestureListener {

    /** 日志标签. */
    private static final String TAG = PanelBom.class.getSimpleName();

    /** The context. */
    private Context context;

    /** The gesture detector. */
    GestureDetector gestureDetector = null;

    /** The max offset. */
    private int maxOffset = 1200;

    /**
     * description:Instantiates a new panel bom.
     *
     * @param context the context
     */
    public PanelBom(Context context) {
        super(context);
        this.context = context;
        initGesture();
    }

    /**
     * description:Instantiates a new panel bom.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public PanelBom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initGesture();
    }

    /**
     * description: Inits the gesture.
     *
     */
    public void initGesture() {
        gestureDetector = new GestureDetector(context, this);
        // With long press off, holding the finger still does not stop the gesture, so later moves
        // still scroll.
        gestureDetector.setIsLongpressEnabled(false);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();

        // Allows dragging the panel 200 px past the screen height. A 1920 px screen gives a limit
        // of 2120.
        maxOffset = height + 200;
    }

    /**
     * description:对触摸屏幕的手势进行监测 . {@inheritDoc}
     *
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** The drag offset. */
    private float dragOffset;

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
     */
    public boolean onDown(MotionEvent arg0) {

        this.dragOffset = 0; // 首先初始一下偏移值

        // Returning true claims the down event so the detector keeps getting the move events that
        // drive onScroll.
        return true;

    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
     */
    public void onShowPress(MotionEvent arg0) {

    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
     */
    public boolean onSingleTapUp(MotionEvent arg0) {
        return true;
    }

    /**
     * 根据纵向滑动距离调整底部边距.
     *
     * @param e1 the e1
     * @param e2 the e2
     * @param distanceX the horizontal distance
     * @param distanceY the vertical distance
     * @return false
     * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent,
     * android.view.MotionEvent, float, float)
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        this.dragOffset += distanceY; // 增量影响变量，并在布局参数中记录其值。

        // 获取触屏的布局参数
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
        // The cast needs a RelativeLayout parent. distanceY is the previous Y minus the current Y,
        // so dragging up raises the margin. The compound assignment truncates toward zero, so -100
        // + 12.7 gives -87.
        param.bottomMargin += distanceY; // 偏移布局

        // Keeps the margin within [-maxOffset, 0]: the panel never rises above its laid-out spot
        // and never drops below the limit.
        if (param.bottomMargin >= 0) {
            param.bottomMargin = 0;
        } else if (param.bottomMargin <= -maxOffset) {
            param.bottomMargin = -maxOffset;
        }

        // Reassigning the params requests a new layout so the margin change shows.
        setLayoutParams(param); // 设置布局参数
        return false;
    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
     */
    public void onLongPress(MotionEvent arg0) {

    }

    /*
     * (non-Javadoc)
     * @see android.view.GestureDetector.OnGestureListener#onFling(android.view.MotionEvent,
     * android.view.MotionEvent, float, float)
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}

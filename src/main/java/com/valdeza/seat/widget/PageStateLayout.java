/*
 * A FrameLayout that inflates its own loading, empty and error views alongside the children
 * declared in XML, and shows one state at a time. show walks every child. A state view is visible
 * only if it is the one requested; every other child is visible only when content is requested.
 */
package com.valdeza.seat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valdeza.seat.R;

/**
 * 页面状态布局：在内容（布局里写的子 View）、加载中、无数据、加载失败四种状态之间切换。
 */
public class PageStateLayout extends FrameLayout {
    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public PageStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The state views become children of this layout here, so show finds them when it walks
        // the child list.
        LayoutInflater.from(context).inflate(R.layout.view_page_state, this);
        loadingView = findViewById(R.id.page_loading);
        emptyView = findViewById(R.id.page_empty);
        errorView = findViewById(R.id.page_error);
    }

    /** 加载失败时点击重试。 */
    public void setErrorClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** 只显示 stateView；为 null 时只显示内容。 */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // Example: showEmpty makes emptyView visible and hides loadingView, errorView and all
            // content children. showContent hides all three state views and shows every other
            // child.
            child.setVisibility((isState ? child == stateView : stateView == null) ? View.VISIBLE : View.GONE);
        }
    }
}

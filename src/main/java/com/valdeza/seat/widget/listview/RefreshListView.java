/*
 * A ListView with a pull-to-refresh header and an optional load-more footer, both tied to one
 * state field. The header hides behind a negative top padding equal to its height. Dragging down
 * while the first row is visible pulls it in by half the finger distance, switching to the release
 * state once it is fully shown; lifting then enters refreshing and calls the listener. With load
 * more on, reaching the end shows the footer and calls the same listener; the caller finishes
 * either case with onRefreshComplete.
 */
package com.valdeza.seat.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdeza.seat.R;

/**
 * 下拉刷新、滑到底部加载更多的 ListView。列表头固定有一行刷新提示（平时收起），
 * 刷新或加载时回调 {@link OnRefreshListener#onRefresh()}，数据到后调用 {@link #onRefreshComplete()}。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private final View headerView;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private final int headerHeight;
    private final View footerView;
    private final View footerContent;

    private OnRefreshListener onRefreshListener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private int state = STATE_IDLE;
    private float downY = -1;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = inflater.inflate(R.layout.view_refresh_header, this, false);
        headerText = (TextView) headerView.findViewById(R.id.refresh_text);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
        // The header is measured once with unspecified specs so its height is known before any
        // layout pass.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // Added as a non-selectable header.
        addHeaderView(headerView, null, false);
        footerView = inflater.inflate(R.layout.view_load_more_footer, this, false);
        footerContent = footerView.findViewById(R.id.load_more_layout);
        setHeaderState(STATE_IDLE);
        // Registers this view as its own scroll listener so onScroll can detect reaching the end.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** 下拉刷新回到初始状态：刷新提示收起。 */
    public void initPullRefresh() {
        setHeaderState(STATE_IDLE);
    }

    /** 打开加载更多：列表底部加一行加载提示，滑到底部时回调刷新。 */
    public void initLoadMore() {
        if (!loadMoreEnabled) {
            loadMoreEnabled = true;
            // The footer row is added with its content hidden; it appears only while loading.
            addFooterView(footerView, null, false);
            footerContent.setVisibility(View.GONE);
        }
    }

    /** 关闭加载更多，去掉底部的加载提示。 */
    public void disableLoadMore() {
        if (loadMoreEnabled) {
            loadMoreEnabled = false;
            removeFooterView(footerView);
        }
        loadingMore = false;
    }

    /** 不经下拉，直接显示正在刷新。 */
    public void showRefreshing() {
        setHeaderState(STATE_REFRESHING);
    }

    /** 刷新或加载结束：收起刷新提示和加载提示。 */
    public void onRefreshComplete() {
        setHeaderState(STATE_IDLE);
        loadingMore = false;
        footerContent.setVisibility(View.GONE);
    }

    private void setHeaderState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_IDLE:
                // A negative top padding equal to the header height pushes the header fully above
                // the list.
                headerView.setPadding(0, -headerHeight, 0, 0);
                headerProgress.setVisibility(View.GONE);
                headerText.setText(R.string.refresh_pull_down);
                break;
            case STATE_PULL:
                headerText.setText(R.string.refresh_pull_down);
                break;
            case STATE_RELEASE:
                headerText.setText(R.string.refresh_release);
                break;
            case STATE_REFRESHING:
                headerView.setPadding(0, 0, 0, 0);
                headerProgress.setVisibility(View.VISIBLE);
                headerText.setText(R.string.refresh_refreshing);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, pull tracking is off and events go straight to the ListView.
        if (state != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The start point is recorded only when the list is at the top; −1 means there
                    // is no start point.
                    downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list can start pulling once the list reaches the top.
                    if (downY < 0 && getFirstVisiblePosition() == 0) {
                        downY = ev.getY();
                    }
                    // Half the finger distance is used. For example, with header height 120, a 300
                    // px move gives 150 > 120, so the state is release with top padding 30.
                    int distance = downY < 0 ? 0 : (int) (ev.getY() - downY) / 2;
                    if (distance > 0 && getFirstVisiblePosition() == 0) {
                        headerView.setPadding(0, distance - headerHeight, 0, 0);
                        setHeaderState(distance > headerHeight ? STATE_RELEASE : STATE_PULL);
                        // Consuming the move stops the list from scrolling while the header is
                        // being pulled.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    if (state == STATE_RELEASE) {
                        setHeaderState(STATE_REFRESHING);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        } else {
                            // Without a listener nothing would end the refresh, so the header is
                            // collapsed right away.
                            setHeaderState(STATE_IDLE);
                        }
                    } else if (state == STATE_PULL) {
                        setHeaderState(STATE_IDLE);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the list is longer than the screen and its last row is visible, no pull
        // refresh is active, and no earlier load is pending. loadingMore blocks repeats until
        // onRefreshComplete or disableLoadMore.
        if (loadMoreEnabled && !loadingMore && state == STATE_IDLE && onRefreshListener != null
                && visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            footerContent.setVisibility(View.VISIBLE);
            onRefreshListener.onRefresh();
        }
    }
}

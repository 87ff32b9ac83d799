/*
 * Screen built around a layout of tappable children and a count text view. onCreate loads the
 * layout and injects the annotated views, then gives each child its own listener carrying its
 * position. It also starts a toefl userTotal request whose reply goes to ChooseUserTotalCallback.
 * animateSelection runs a one-second integer animation fed to CounterAnimatorListener.
 */
package com.valdeza.seat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.toefl.dto.UserTotalResp;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.ResultHandler;
import com.nineoldandroids.animation.ValueAnimator;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainChooseActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_test_choose)
    LinearLayout testChooseLayout;

    @ViewInject(R.id.num_success)
    TextView successNumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_choose);
        x.view().inject(this);
        initViews();
        // testChooseLayout is assigned only through its @ViewInject annotation, and bindTabClicks
        // dereferences it, so this call must stay after setContentView and the injection call.
        bindTabClicks();
        // No request body is sent; the reply is parsed as UserTotalResp and handed to a callback
        // that holds this activity.
        ApiClient.getInstance().requestToefl("userTotal", (Object) null, (ResultHandler) new ChooseUserTotalCallback(this), UserTotalResp.class);
    }

    private void bindTabClicks() {
        for (int i=0; i < testChooseLayout.getChildCount(); i++) {
            // Each listener gets its child's position, so child 0 maps to 0 and child 2 to 2;
            // reordering children in the layout changes which index each one reports.
            testChooseLayout.getChildAt(i).setOnClickListener(new TestTypeClickListener(this, i));
        }
    }

    private void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // 从0计数到index的动画，时长1000ms
    void animateSelection(int index) {
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, index});
        animator.setDuration(1000L);
        // For index 3, every frame passes the listener a value that climbs from 0 to 3 over the
        // second.
        animator.addUpdateListener(new CounterAnimatorListener(this));
        animator.start();
    }
}

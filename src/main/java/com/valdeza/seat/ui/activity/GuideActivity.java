/*
 * Guide screen: after injecting the views, onCreate sets the start button's role from the "type"
 * extra, where "about" makes it a finish button handled by this activity's onClick and anything
 * else passes clicks to StartMainClickListener.
 */
package com.valdeza.seat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.GuideView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 引导页：首次启动或升级后进入主页前展示；从“关于”打开时（type=about）看完直接关闭。
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.guide_view)
    GuideView guideView;

    @ViewInject(R.id.btn_guide_start)
    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView, since injection looks up the views in the inflated layout.
        x.view().inject(this);
        if ("about".equals(getIntent().getStringExtra("type"))) {
            startButton.setText(R.string.guide_finish);
            startButton.setOnClickListener(this);
        } else {
            startButton.setOnClickListener(new StartMainClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

/*
 * Displays a static informational layout whose only behavior is the title bar's back button, which
 * finishes the activity.
 */
package com.valdeza.seat.ui.activity.set;

import android.os.Bundle;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CBCannotContactActivity extends BaseActivity {

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cb_not_cantact);
        // Runs after setContentView so R.id.title resolves in the inflated layout, and before
        // initView, which attaches the listener to titleView.
        x.view().inject(this);
        initView();
    }

    private void initView() {
        titleView.setLeftImgButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

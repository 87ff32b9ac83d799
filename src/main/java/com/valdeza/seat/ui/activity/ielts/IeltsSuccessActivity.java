/*
 * Shows the screen after an IELTS seat order succeeds. onCreate builds the layout and title bar,
 * then initView reads the "regId" intent extra. If the extra is empty, the screen closes with an
 * error toast. Otherwise three views get click listeners, and onClick handles all of them.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.IeltsRegListReq;
import com.valdeza.seat.model.ielts.IeltsRegListResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 下单成功
 */
public class IeltsSuccessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.layout_title)
    CustomTitleView titleView;

    //  继续抢座
    @ViewInject(R.id.tv_continue_grap_seat)
    TextView continueText;

    // 查看订单详情
    @ViewInject(R.id.tv_order_detail)
    TextView orderDetailText;
    @ViewInject(R.id.go_dese)
    Button goDeseButton;

    /**
     * Registration id from the launching intent, read in initView and later parsed as a long for
     * the order-detail request.
     */
    String regId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ielts_order_success);
        x.view().inject(this);
        titleView = (CustomTitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(R.string.star_grab_seat);
        titleView.setLeftImgButtonClickListener(new BackClickListener(this));
        initView();
    }

    private void initView() {
        regId = getIntent().getStringExtra("regId");
        if (TextUtils.isEmpty(regId)) {
            // finish() does not stop this method, so the toast below is still shown as the screen
            // closes.
            finish();
            ErrorUtil.makeToast(this, R.string.error_network);
        } else {
            // Listeners are attached only when regId is non-empty, so onClick never sees an empty
            // regId.
            continueText.setOnClickListener(this);
            orderDetailText.setOnClickListener(this);
            goDeseButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue_grap_seat:
                finish();
                break;
            case R.id.tv_order_detail:
                IeltsRegListReq regListReq = new IeltsRegListReq();
                // If no NEEA info is stored, userId keeps the request's default value.
                if (ISATApplication.getInstance().getIeltsNeeaInfo() != null) {
                    regListReq.userId = ISATApplication.getInstance().getIeltsNeeaInfo().userId;
                }
                regListReq.testId = 0L;
                // regId is parsed as a decimal string, so "123" becomes 123L.
                regListReq.regId = Long.valueOf(regId);
                // Sends the "regList" request, parses the reply as IeltsRegListResp and passes it
                // to OrderDetailCallback bound to this activity.
                ApiClient.getInstance().requestIelts("regList", regListReq,
                        new OrderDetailCallback(this),
                        IeltsRegListResp.class);
                break;
            case R.id.go_dese:
                CommonUtil.showGoDeseDialog(this,R.string.go_dese_content_ietls,R.string.go_dese_url_ielts,R.string.share_grab);
                break;
        }
    }
}

/*
 * Shows the details of one TOEFL registration, chosen by the "reg_id" long extra that start puts
 * into the launching intent. initView reads that id and checks the local ToeflDao. If the record
 * is already there, showOrder fills the views at once. If not, it shows progress and runs
 * FetchOrderRunnable on another thread, which syncs the registration list and then posts a
 * RefreshOrderDetailRunnable to the UI thread. showOrder reads the record again from the DAO, so
 * it only finds data that has been stored locally by then.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.R;
import com.valdeza.seat.basdata.ToeflBasManager;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.model.toefl.ToeflRegInfoDetail;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ToeflOrderDetailActivity extends BaseActivity {

    @ViewInject(R.id.img_test_status)
    ImageView imgTestStatus;//toefl status image
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.cent_img)
    ImageView centImg;
    @ViewInject(R.id.grab_again)
    Button grabAgainButton;
    @ViewInject(R.id.btn_hint)
    ImageView btnHint;
    @ViewInject(R.id.test_reg_id)
    TextView regIdText;//organizer regID
    @ViewInject(R.id.grab_time)
    TextView grabTimeText;//neeaRegInfo's sign up time
    @ViewInject(R.id.test_status)
    TextView testStatusText;//toefl status
    @ViewInject(R.id.test_cent)
    TextView testCentText;
    @ViewInject(R.id.test_location_value)
    TextView testLocationText;
    @ViewInject(R.id.test_time)
    TextView testTimeText;
    @ViewInject(R.id.code_value)
    TextView codeValueText;
    @ViewInject(R.id.address)
    TextView addressText;
    @ViewInject(R.id.zip)
    TextView zipText;
    @ViewInject(R.id.traffic_route)
    TextView trafficRouteText;
    @ViewInject(R.id.telephone)
    TextView telephoneText;
    @ViewInject(R.id.fax)
    TextView faxText;
    @ViewInject(R.id.website)
    TextView websiteText;
    @ViewInject(R.id.go_dese)
    TextView goDeseText;

    /**
     * Set by showOrder from the DAO; stays null until a record for regId is found.
     */
    ToeflRegInfoDetail regInfoDetail;

    /**
     * Read from the intent in initView; 0 means the extra was absent.
     */
    private long regId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toefl_order_detail);
        // Injection needs the layout inflated first, and initView needs the injected fields, so
        // these three steps must stay in this order.
        x.view().inject(this);

        initView();
    }

    public static void start(Context context, long regId) {
        Intent intent = new Intent(context, ToeflOrderDetailActivity.class);
        // The key must match the one read back in initView.
        intent.putExtra("reg_id", regId);
        context.startActivity(intent);
    }

    private void initView() {
        goDeseText.setOnClickListener(new ToeflShareClickListener(this));

        titleView.setFinishOnLeftClick();
        titleView.setTitleText(R.string.test_detail);
        // The default 0 is returned when the caller did not use start or passed no id.
        regId = getIntent().getLongExtra("reg_id", 0);
        if (regId == 0) finish();

        // A missing local record means it must first be synced before showOrder can find it.
        if (!ToeflDao.getInstance().hasRegInfo(regId)) {
            showProgress();
            runInThread(new FetchOrderRunnable());
        } else {
            showOrder();
        }

        //跳转至继续抢单页面
        grabAgainButton.setOnClickListener(new HomeTabClickListener(ToeflOrderDetailActivity.this));
        //弹出抢票失败提示
        btnHint.setOnClickListener(new OrderErrorDialogListener(ToeflOrderDetailActivity.this));
    }

    /**
     * Runs off the UI thread, because syncToeflRegList is a blocking sync call made outside the UI
     * thread.
     */
    class FetchOrderRunnable implements Runnable {
        final ToeflOrderDetailActivity activity = ToeflOrderDetailActivity.this;

        @Override
        public void run() {
            //fetch order from toefl_center
            try {
                // The sync fills the local DAO, and the detail is then read from there rather than
                // from this call.
                ToeflBasManager.getInstance().syncToeflRegList();
                ToeflOrderDetailActivity.this.runOnUiThread(new RefreshOrderDetailRunnable(this));
            } catch (ExecWithErrorCode e) {
                e.printStackTrace();
                // Posts the same refresh after a failed sync as after a successful one, so the UI
                // thread always gets the refresh.
                ToeflOrderDetailActivity.this.runOnUiThread(new RefreshOrderDetailRunnable(this));
            }
        }
    }

    final void showOrder() {
        regInfoDetail = ToeflDao.getInstance().getRegInfoDetail(regId);
        // A null result can come right after a sync that did not include this regId; the toast
        // tells the user and the views keep their layout defaults.
        if (regInfoDetail == null) {
            ErrorUtil.makeToast(ToeflOrderDetailActivity.this, R.string.did_not_get_the_order_info);
            return;
        }

        regIdText.setText(regInfoDetail.regId);
        grabTimeText.setText(regInfoDetail.timePublish);
        // Picks text, colour and image by status code; a status other than 2, 3 or 4 leaves these
        // views as the layout set them.
        switch (regInfoDetail.status) {
            case 2: //已预定
                testStatusText.setTextColor(getResources().getColor(R.color.general_green));
                testStatusText.setText(R.string.order_ing);
                imgTestStatus.setVisibility(View.GONE);
                break;
            // Status 3 is shown as registration success and is the only case that reveals the
            // share link wired in initView.
            case 3:
                testStatusText.setTextColor(getResources().getColor(R.color.general_red));
                testStatusText.setText(R.string.order_regist_success);
                imgTestStatus.setImageResource(R.drawable.ic_toefl_success);
                goDeseText.setVisibility(View.VISIBLE);
                break;
            case 4: //报名失败
                testStatusText.setTextColor(getResources().getColor(R.color.general_green));
                // The return code picks the failure text; only codes 302, 320 and 310 reveal the
                // hint button. For example, "903" sets the no-response text but keeps the hint
                // hidden.
                switch (regInfoDetail.rtnMsg) {
                    case "302":
                        testStatusText.setText(R.string.error_neea_password);
                        btnHint.setVisibility(View.VISIBLE);
                        break;
                    case "320":
                        testStatusText.setText(R.string.error_neea_order_lock);
                        btnHint.setVisibility(View.VISIBLE);
                        break;
                    case "310":
                        testStatusText.setText(R.string.error_neea_insufficient_balance);
                        btnHint.setVisibility(View.VISIBLE);
                        break;
                    case "903":
                        testStatusText.setText(R.string.error_neea_no_response);
                        break;
                    // Any other code, including an empty one, is shown as the
                    // registration-deadline message.
                    default:
                        testStatusText.setText(R.string.error_neea_register_deadline);
                        break;
                }
                imgTestStatus.setImageResource(R.drawable.ic_toefl_failed);
                break;
        }

        testCentText.setText(regInfoDetail.centName);
        testLocationText.setText(regInfoDetail.regName);
        // testDate is formatted by DateUtils as a Chinese-style day with weekday.
        testTimeText.setText(DateUtils.formatChineseDayWithWeekday(regInfoDetail.testDate));
        codeValueText.setText(regInfoDetail.centCode);
        addressText.setText(regInfoDetail.addr);
        zipText.setText(regInfoDetail.zip);
        trafficRouteText.setText(regInfoDetail.busLines);
        telephoneText.setText(regInfoDetail.tel);
        websiteText.setText(regInfoDetail.homePage);
        faxText.setText(regInfoDetail.fax);
        // Universal Image Loader fetches the centre image asynchronously and sets it on centImg
        // when it is ready.
        ImageLoader.getInstance().displayImage(regInfoDetail.imgUrl, centImg);
    }

}

/*
 * Confirmation screen shown after an order payment, fed a RegistInfo under the "REGIST_DATA"
 * extra. onCreate injects the views and wires the title bar's share and back buttons. It then
 * calls updateOrderInfo, which fills the order-number and amount lines. If the application also
 * holds a stored RegistInfo, those lines use the change_cent strings, showing both order numbers
 * and the payment difference, and the stored value is then cleared. The click method opens the
 * order detail, shows a dialog, or launches or fetches a companion app.
 */
package com.valdeza.seat.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.sat.cborderdetail.CbOrderDetailActivity;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("HandlerLeak")
public class OrderSuccessActivity extends BaseActivity {
    @ViewInject(R.id.layout_title)
    CustomTitleView titleView;

    @ViewInject(R.id.tv_order_pay_success_desc)
    TextView descView;
    @ViewInject(R.id.tv_order_pay_success_money_desc)
    TextView moneyDescView;
    @ViewInject(R.id.btn_order_detail)
    TextView detailButton;

    RegistInfo registInfo;

    private Handler handler = new OrderSuccessHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_order_success);

        x.view().inject(this);
        // A missing extra leaves registInfo null, and updateOrderInfo then finishes the activity.
        registInfo = getIntent().getParcelableExtra("REGIST_DATA");

        titleView = (CustomTitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(R.string.order_success_confim);
        titleView.setRightImageButtonRes(R.drawable.btn_general_share_selector);
        titleView.setRightImgButtonClickListener(new OrderSuccessShareListener(this));
        titleView.setLeftImgButtonClickListener(new OrderSuccessFinishListener(this));
        updateOrderInfo();
    }

    private void updateOrderInfo() {
        if (registInfo == null) {
            this.finish();
            return;
        }

        // The application-wide RegistInfo is read again on each use below, so it must stay set
        // until the clear at the end of this branch.
        if (ISATApplication.getInstance().getRegistInfo() != null) {
            descView.setText(this.getString(R.string.order_pay_success_order_no_change_cent,
                    ISATApplication.getInstance().getRegistInfo().regID + "", registInfo.regID));
            // The amount shown is the new total minus the stored total; for example, a new total
            // of 300 and a stored total of 200 show 100.
            moneyDescView.setText(this.getString(R.string.order_pay_success_order_money_change_cent,
                    registInfo.userPayMTotal.subtract(ISATApplication.getInstance().getRegistInfo().userPayMTotal) + ""));
            // Clearing the stored RegistInfo means a later success screen takes the plain branch
            // instead of repeating this difference.
            ISATApplication.getInstance().setRegistInfo((RegistInfo) null);
        } else {
            descView.setText(this.getString(R.string.order_pay_success_order_no, registInfo.regID + ""));
            moneyDescView.setText(this.getString(R.string.order_pay_success_order_money, registInfo.userPayMTotal + ""));
        }
        // Underlines the detail button's text and smooths its edges so it reads as a link.
        detailButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        detailButton.getPaint().setAntiAlias(true);
    }

    @Event(value = {R.id.btn_order_detail,R.id.go_dese,R.id.img_cecesat_download})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail:
                // Opens the detail for this order's regID and finishes this screen, so pressing
                // back from the detail does not return here.
                CbOrderDetailActivity.start(this,registInfo.regID);
                this.finish();
                break;
            case R.id.go_dese:
                CommonUtil.showGoDeseDialog(this,R.string.go_dese_content_sat,R.string.go_dese_url_sat,R.string.share_grab);
                break;
            case R.id.img_cecesat_download:
                // 判断应用是否已安装：已安装则直接打开，未安装则引导下载
                if (ActivityUtils.isAvilible(this, "com.valdeza.test")) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.valdeza.test", "com.valdeza.test.ui.activity.WelcomeActivity");
                    intent.setComponent(comp);
                    startActivityForResult(intent, -1);
                }else{
                    Uri degUri=Uri.parse("http://www.seatbooking.example/appfiles/app.apk");
                    Intent intent=new Intent(Intent.ACTION_VIEW,degUri);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}

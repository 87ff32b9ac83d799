/*
 * Shows one IELTS registration order passed in the intent extra "detail" as an IeltsRegInfoDetail.
 * onCreate injects the views and calls initView, which sets up the title and closes the screen
 * when the extra is missing. Otherwise initView fills the views through showDetail and attaches
 * the button and hint listeners. showDetail maps the order status and failure code to text, colour
 * and icons, shows the first test centre, and looks up that centre's region name in the local
 * region table.
 */
package com.valdeza.seat.ui.activity.ielts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.ielts.bas.IeltsCent;
import com.valdeza.seat.entity.ielts.bas.IeltsRegion;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.model.ielts.IeltsRegInfoDetail;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情查看页面,需要intent传递本次订单的详情
 */
public class IeltsOrderDetailActivity extends BaseActivity{

    @ViewInject(R.id.test_reg_id)
    TextView regIdTv;
    @ViewInject(R.id.grab_time)
    TextView grabTimeTv;
    @ViewInject(R.id.test_status)
    TextView statusTv;
    @ViewInject(R.id.test_cent)
    TextView centTv;
    @ViewInject(R.id.test_location_value)
    TextView locationTv;
    @ViewInject(R.id.test_time)
    TextView testTimeTv;
    @ViewInject(R.id.code_value)
    TextView codeTv;
    @ViewInject(R.id.address)
    TextView addressTv;
    @ViewInject(R.id.zip)
    TextView zipTv;
    @ViewInject(R.id.traffic_route)
    TextView trafficTv;
    @ViewInject(R.id.telephone)
    TextView telephoneTv;
    @ViewInject(R.id.img_test_status)
    ImageView statusImg;
    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.grab_again)
    Button grabAgainBtn;
    @ViewInject(R.id.btn_hint)
    ImageView hintIv;
    @ViewInject(R.id.go_dese)
    TextView descTv;

    /**
     * Set once from the intent in initView, and read by showDetail.
     */
    IeltsRegInfoDetail regDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_order_detail);
        x.view().inject(this);
        initView();
    }


    private void initView(){
        // This listener is attached before the extra is checked, and descTv is made visible only
        // by status 3 in showDetail.
        descTv.setOnClickListener(new IeltsOrderDetailDescListener(IeltsOrderDetailActivity.this));
        titleView.setFinishOnLeftClick();
        titleView.setTitleText(R.string.test_detail);
        regDetail = getIntent().getParcelableExtra("detail");
        // Without the extra there is nothing to show, so the activity finishes, and neither the
        // detail nor the other listeners are set up.
        if (regDetail == null) {
            finish();
        } else {
            showDetail();
            grabAgainBtn.setOnClickListener(new IeltsOrderDetailHomeListener(IeltsOrderDetailActivity.this));
            hintIv.setOnClickListener(new IeltsOrderDetailErrorListener(IeltsOrderDetailActivity.this));
        }
    }

    private void showDetail(){
        if (regDetail == null)
        {
            ErrorUtil.makeToast(IeltsOrderDetailActivity.this, R.string.did_not_get_the_order_info);
        }
        regIdTv.setText(String.valueOf(regDetail.regId));
        grabTimeTv.setText(regDetail.timePublish);
        // 订单状态：2 报名中，3 报名成功，4 报名失败
        switch (regDetail.status) {
            case 2:
                this.statusTv.setTextColor(getResources().getColor(R.color.general_green));
                this.statusTv.setText(R.string.order_ing);
                statusImg.setVisibility(View.GONE);
                break;
            case 3:
                this.statusTv.setTextColor(getResources().getColor(R.color.general_red));
                this.statusTv.setText(R.string.order_regist_success);
                statusImg.setImageResource(R.drawable.ic_ielts_success);
                descTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                this.statusTv.setTextColor(getResources().getColor(R.color.general_green));
                // For a failed order, rtnMsg holds a code that selects the status text. Codes 302,
                // 310 and 320 also reveal hintIv, 903 does not, and any other code falls to the
                // default text.
                switch (regDetail.rtnMsg) {
                    case "302":
                        this.statusTv.setText(R.string.error_neea_password);
                        hintIv.setVisibility(View.VISIBLE);
                        break;
                    case "310":
                        this.statusTv.setText(R.string.error_neea_insufficient_balance);
                        hintIv.setVisibility(View.VISIBLE);
                        break;
                    case "320":
                        hintIv.setVisibility(View.VISIBLE);
                        this.statusTv.setText(R.string.error_neea_order_lock);
                        break;
                    case "903":
                        this.statusTv.setText(R.string.error_neea_no_response);
                        break;
                    default:
                        this.statusTv.setText(R.string.error_neea_register_deadline);
                        break;
                }
                statusImg.setImageResource(R.drawable.ic_ielts_failed);
                break;
        }
        // Only the first centre in centList is shown. With a null or empty list, the centre,
        // location, code, address, traffic and telephone fields are left unchanged.
        if (regDetail.centList != null && regDetail.centList.size() > 0) {
            IeltsCent cent = regDetail.centList.get(0);
            centTv.setText(cent.centName);
            IeltsRegion region = null;
            try {
                // The location name comes from the local region table, matching REG_ID against the
                // centre's regProv parsed as a long. A DbException is printed and leaves region
                // null, so locationTv keeps its text.
                region = RegionDao.getInstance().getDbManager().selector(IeltsRegion.class).where("REG_ID", "=", Long.valueOf(cent.regProv)).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (region != null) locationTv.setText(region.regName);
            codeTv.setText(cent.centCode);
            addressTv.setText(cent.add);
            trafficTv.setText(cent.busLines);
            telephoneTv.setText(cent.tel);

        }
        // DateUtils formats the test date as a Chinese day with its weekday. zip is read from the
        // order itself, not from the centre.
        testTimeTv.setText(DateUtils.formatChineseDayWithWeekday(regDetail.testDate));
        zipTv.setText(regDetail.zip);
    }
}

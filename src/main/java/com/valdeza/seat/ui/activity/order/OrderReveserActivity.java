/*
 * Seat-reservation screen that receives an OrderInfo under the "ORDER_DATA" extra. It shows the
 * chosen test month and region in a description line and in a one-row list. On confirm it sets
 * autoCent and isReserver on the order and passes the order to CbOrderRegisterActivity. The title
 * bar's back button closes the screen through OrderReserveFinishListener, and messages posted to
 * handler are turned into toasts by OrderReserveResultHandler.
 */
package com.valdeza.seat.ui.activity.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.sat.cborder.CbOrderRegisterActivity;
import com.valdeza.seat.ui.adapter.testlocation.TestSeatSequenceAdapter;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("HandlerLeak")
public class OrderReveserActivity extends BaseActivity {
    private static final String TAG = OrderReveserActivity.class.getSimpleName();
    @ViewInject(R.id.layout_title)
    CustomTitleView titleView;
    @ViewInject(R.id.lv_reserve_order)
    ListView listView;
    @ViewInject(R.id.order_intention_seat_desc)
    TextView intentionSeatDesc;
    OrderInfo orderInfo;

    /**
     * Messages posted here are handled by OrderReserveResultHandler, which shows its toasts on
     * this activity.
     */
    private Handler handler = new OrderReserveResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_order_resveser);

        x.view().inject(this);

        orderInfo = getIntent().getParcelableExtra("ORDER_DATA");
        // The description reads orderInfo.selectSatTestTime.testCode through
        // DateUtils.formatYearMonth and orderInfo.selectRegion.regName, so the incoming order
        // needs both set.
        this.intentionSeatDesc.setText(this.getString(R.string.order_reveser_intention_seat_desc,DateUtils.formatYearMonth(orderInfo.selectSatTestTime.testCode),orderInfo.selectRegion.regName));
        titleView = (CustomTitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(R.string.test_seat_reserve);
        titleView.setLeftImgButtonClickListener(new OrderReserveFinishListener(this));
        if (orderInfo != null) {
            // The adapter gets a list that holds only the selected region, so the list view shows
            // a single row.
            List<RegionCent> list = new ArrayList<>();
            list.add(orderInfo.selectRegion);
            TestSeatSequenceAdapter adapter = new TestSeatSequenceAdapter(this);
            adapter.setCents(list);
            listView.setAdapter(adapter);
        }
    }

    @Event(value = {R.id.btn_confirm})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Both flags are set on the same OrderInfo instance that is then handed to
                // CbOrderRegisterActivity.startForOrder.
                orderInfo.autoCent = true;
                orderInfo.isReserver = true;
                CbOrderRegisterActivity.startForOrder(this, orderInfo);
                break;
            default:
                break;
        }
    }
}

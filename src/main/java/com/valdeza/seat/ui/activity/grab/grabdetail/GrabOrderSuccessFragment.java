/*
 * Shows the paid grab order's number and amount, with buttons for order detail and sharing.
 * newInstance packs the order id, amount and grab name into arguments, and setArguments unpacks
 * them: the presenter keeps the order id, while the fragment keeps the amount and name. initView
 * reads these values back to fill the text views.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.grab.GrabActivity;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.math.BigDecimal;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class GrabOrderSuccessFragment extends ViewBaseFragment
        implements GrabOrderSuccessContract.ViewContract {

    @ViewInject(R.id.layout_title) CustomTitleView titleView;
    @ViewInject(R.id.tv_order_pay_success_desc) TextView descView;
    @ViewInject(R.id.tv_order_pay_success_money_desc) TextView moneyView;

    GrabOrderSuccessContract.PresenterContract presenter;

    BigDecimal money;
    String grabName;

    /**
     * BigDecimal has no Bundle type of its own, so the amount is stored as a Serializable and cast
     * back in setArguments.
     */
    public static GrabOrderSuccessFragment newInstance(long orderId, BigDecimal money, String grabName) {
        GrabOrderSuccessFragment fragment = new GrabOrderSuccessFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putSerializable("money", money);
        args.putString("grabName", grabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The presenter's constructor calls onResult, which stores the presenter in the field, so
        // this must run before setOrderId below or presenter would still be null.
        new GrabOrderSuccessPresenter(this);
        this.presenter.setOrderId(args.getLong("orderId"));
        this.money = (BigDecimal) args.getSerializable("money");
        this.grabName = args.getString("grabName");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onAction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab_order_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        descView.setText(getString(R.string.order_pay_success_order_no, presenter.getOrderId()));
        // The currency symbol is put before the formatted amount and placed into the price string;
        // the result is parsed as HTML so markup in the resource is rendered.
        moneyView.setText(Html.fromHtml(getString(R.string.order_price_no_sign, (getString(R.string.money_symbol) + MoneyUtil.formatMoney(money)))));
    }

    @Override
    protected void lazyLoad() {
    }

    public void initTitleBar() {
        titleView.setLeftImgButtonClickListener(new OrderSuccessBackClickListener(this));
        titleView.setTitleText(R.string.order_pay_success2);
    }

    @Override
    public void onResult(GrabOrderSuccessContract.PresenterContract presenter) {
        // Called from the presenter's constructor; in the shown code this is the only place the
        // presenter field is set.
        this.presenter = ActivityUtils.checkNotNull(presenter);
    }

    @Event({R.id.btn_order_detail, R.id.btn_share})
    private void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail:
                GrabActivity.startOrderById(getContext(), presenter.getOrderId());
                // Finishing the host activity after opening the order detail keeps the success
                // screen from being returned to.
                getActivity().finish();
                break;

            case R.id.btn_share:
                CommonUtil.showGoDeseDialogWithMessage(getContext(),
                        getString(R.string.go_dese_content_sat_grab,  grabName),
                        R.string.go_dese_url_sat_grab,  R.string.share_grab);
                break;
        }
    }
}

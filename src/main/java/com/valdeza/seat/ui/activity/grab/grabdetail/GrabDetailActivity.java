/*
 * Shows one grab item passed in the intent and lets the user favourite it or start ordering it.
 * onCreate injects the views, creates the presenter, fills the header from the intent's item and
 * requests the full detail. The presenter's callbacks then drive showDetail, showError and
 * hideProgress. The order button runs a repeat-order check through OrderRepeatClickListener, whose
 * callback either shows the pay-again dialog or opens the order screen.
 */
package com.valdeza.seat.ui.activity.grab.grabdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.model.grab.dto.CollectRequest;
import com.valdeza.seat.model.grab.dto.KtInfoRequest;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.collect.CollectFragment;
import com.valdeza.seat.ui.activity.user.LoginActivity;
import com.valdeza.seat.ui.adapter.grab.GrabDetailPagerAdapter;
import com.valdeza.seat.ui.adapter.grab.GrabDetailTagAdapter;
import com.valdeza.seat.ui.fragment.grab.GrabOrderHtmlTabFragment;
import com.valdeza.seat.ui.fragment.grab.GrabOrderTabFragment;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GrabDetailActivity extends BaseFragmentActivity implements View.OnClickListener, GrabDetailContract.View2 {

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;
    @ViewInject(R.id.txt_grab)
    TextView grabButton;
    @ViewInject(R.id.grab_name)
    TextView grabName;
    @ViewInject(R.id.grab_price)
    TextView grabPrice;
    @ViewInject(R.id.test_date)
    TextView testDate;
    @ViewInject(R.id.test_tolocation)
    TextView testLocation;
    @ViewInject(R.id.grab_travel)
    TextView grabTravel;
    @ViewInject(R.id.from_location)
    TextView fromLocation;
    @ViewInject(R.id.id_code)
    TextView idCode;
    @ViewInject(R.id.who_provider)
    TextView provider;
    @ViewInject(R.id.txt_surplus)
    TextView surplusText;
    @ViewInject(R.id.img_collect)
    ImageView collectIcon;
    @ViewInject(R.id.txt_collect)
    TextView collectText;
    @ViewInject(R.id.num_is_zero)
    TextView noSeatText;
    @ViewInject(R.id.num_is_many)
    LinearLayout manySeatsLayout;
    @ViewInject(R.id.ll_collect)
    LinearLayout collectLayout;
    @ViewInject(R.id.img_grab)
    ImageView grabImage;
    @ViewInject(R.id.recyclerView_tag)
    RecyclerView tagList;

    /**
     * One tab fragment per title, in the same order as the titles list; showDetail fills them by
     * index from orderTabs.
     */
    GrabDetailTagAdapter tagAdapter;
    GrabOrderTabFragment mustKnowFragment;
    GrabOrderHtmlTabFragment travelFragment;
    GrabOrderTabFragment costFragment;
    GrabOrderTabFragment teacherFragment;
    private List<String> titles;
    private List<Fragment> fragments;
    GrabDetailPresenter presenter;

    /**
     * Item from the istkt extra; initViews, requestDetail and the click handlers dereference it,
     * so the screen relies on the extra being present.
     */
    IstKt istKt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_detail);
        // The item must be read before initViews, showGrabInfo and requestDetail, which all use
        // it.
        istKt = getIntent().getParcelableExtra("istkt");
        // Injection fills the @ViewInject fields, and every view access below needs them.
        x.view().inject(this);

        // The presenter's constructor calls onResult on this activity, which does nothing here
        // because the field is assigned directly.
        presenter = new GrabDetailPresenter(this);

        initViews();

        showGrabInfo();

        requestDetail();
    }

    /**
     * Fills the header from the intent's item without a network call. Seats remaining are numMax
     * minus numReg, so 30 and 28 show 2 remaining. A result of 0 or less hides the count and shows
     * the no-seat text instead.
     */
    public void showGrabInfo() {

        if (istKt != null) {
            grabName.setText(istKt.ktName);
            grabPrice.setText(getString(R.string.money_symbol) + " " + istKt.price);
            testDate.setText(istKt.testDate);
            testLocation.setText(istKt.addrTo);
            grabTravel.setText(istKt.dateStart + "至" + istKt.dateEnd + "  " + istKt.duration);
            fromLocation.setText(istKt.addrFrom);

            int numRemain = istKt.numMax - istKt.numReg;
            if (numRemain > 0) {
                surplusText.setText(getString(R.string.only_remain) + numRemain + getString(R.string.xi));
                manySeatsLayout.setVisibility(View.VISIBLE);
                noSeatText.setVisibility(View.GONE);
            } else {
                manySeatsLayout.setVisibility(View.GONE);
                noSeatText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the detail request. A logged-in user with userId 0 gets an error and no request is
     * sent. A logged-out user is sent as ceceId 0, and any other user sends their own id.
     */
    private void requestDetail() {
        KtInfoRequest request = new KtInfoRequest();
        if (ISATApplication.getUserInfo() != null) {
            long ceceId = ISATApplication.getUserInfo().userId;
            if (ceceId == 0) {
                showError(getString(R.string.serverinfo_expection));
                return;
            } else {
                request.ceceId = ceceId;
            }
        }else {
            request.ceceId = 0;
        }
        request.ktId = istKt.ktId;
        presenter.loadDetail(request);
    }

    private void initViews() {
        // The order button goes through OrderRepeatClickListener, which handles the login check
        // and the repeat-order request.
        grabButton.setOnClickListener(new OrderRepeatClickListener(this));

        titleView.setTitleText(getString(R.string.grab_detail));
        titleView.setLeftImgButtonClickListener(new BackClickListener(this));

        mustKnowFragment = new GrabOrderTabFragment();
        travelFragment = new GrabOrderHtmlTabFragment();
        costFragment = new GrabOrderTabFragment();
        teacherFragment = new GrabOrderTabFragment();

        fragments = new ArrayList<>();
        fragments.add(mustKnowFragment);
        fragments.add(travelFragment);
        fragments.add(costFragment);
        fragments.add(teacherFragment);

        titles = new ArrayList<>();
        titles.add(getString(R.string.grab_must_konw));
        titles.add(getString(R.string.travel_grab));
        titles.add(getString(R.string.cost_info));
        titles.add(getString(R.string.grab_teacher));

        // Tabs are added by hand and then linked to the pager; setupWithViewPager rebuilds the
        // tabs from the pager adapter, which receives the same titles list.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(3)));

        GrabDetailPagerAdapter pagerAdapter = new GrabDetailPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit of 3 keeps all four pages alive alongside the visible one, so
        // showDetail can fill fragments whose pages are not on screen.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        collectLayout.setOnClickListener(this);

        tagAdapter = new GrabDetailTagAdapter(this);
        // The tag grid uses five columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        tagList.setLayoutManager(layoutManager);
        tagList.setAdapter(tagAdapter);

        // The same default drawable covers an empty URI, loading and failure. Loaded images get
        // rounded corners of radius 20 and are cached in memory and on disk.
        ImageLoader.getInstance().displayImage(istKt.imgUrl, grabImage, new DisplayImageOptions
                .Builder()
                .showImageForEmptyUri(R.drawable.defualt_image)
                .showImageOnLoading(R.drawable.defualt_image)
                .showImageOnFail(R.drawable.defualt_image)
                .displayer(new RoundedBitmapDisplayer(20))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build());
    }

    @Override
    public void onClick(View v) {
        // Only the favourite area is routed here. Without a logged-in user, it shows a message and
        // opens the login screen instead of sending the toggle request.
        switch (v.getId()) {
            case R.id.ll_collect:
                if (ISATApplication.getUserInfo() == null) {
                    showError(getString(R.string.must_login));
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    CollectRequest request = new CollectRequest();
                    request.ktId = istKt.ktId;
                    request.ceceId = ISATApplication.getUserInfo().userId;
                    presenter.toggleFav(request);
                }
                break;
        }
    }


    @Override
    public void showError(String msg) {
        ErrorUtil.makeToast(GrabDetailActivity.this, msg);
    }

    /**
     * Posts a CollectFragment.CollectEvent on the default EventBus, then reloads the detail. It
     * uses the same user-id rules as requestDetail, including the early return for userId 0.
     */
    @Override
    public void refreshDetail() {
        EventBus.getDefault().post(new CollectFragment.CollectEvent());
        KtInfoRequest request = new KtInfoRequest();
        if (ISATApplication.getUserInfo() != null) {
            long ceceId = ISATApplication.getUserInfo().userId;
            if (ceceId == 0) {
                showError(getString(R.string.serverinfo_expection));
                return;
            } else {
                request.ceceId = ceceId;
            }
        }else {
            request.ceceId = 0;
        }
        request.ktId = istKt.ktId;
        presenter.loadDetail(request);
    }

    /**
     * Ignores a null detail. Otherwise it shows the code and provider and splits the
     * comma-separated tags into the tag grid. It sets the favourite icon for fav 0 or 1, and any
     * other value leaves the icon as it was. It then fills the four tab fragments and recomputes
     * remaining seats from the server's counts, replacing the counts shown from the intent.
     */
    @Override
    public void showDetail(KtInfoDet ktInfoDet) {
        if (ktInfoDet != null) {
            idCode.setText(getString(R.string.number_sign) + istKt.ktCode);
            provider.setText(getString(R.string.kt_from_group, ktInfoDet.ktOrgName));
            String[] tags = ktInfoDet.tags.split(",");
            tagAdapter.setTags(tags);

            if (ktInfoDet.fav == 0) {
                collectIcon.setImageResource(R.drawable.no_collection);
                collectText.setText(R.string.no_clooect);
            } else if (ktInfoDet.fav == 1) {
                collectIcon.setImageResource(R.drawable.yes_collection);
                collectText.setText(R.string.yes_clooect);
            }

            // Any exception while filling the tabs, such as orderTabs holding fewer than four
            // entries, is printed and skipped. The seat count below is therefore still updated,
            // and tabs filled before the failure keep their content.
            try {
                mustKnowFragment.showOrderTabs(ktInfoDet.orderTabs.get(0));
                travelFragment.showOrderTabs(ktInfoDet.orderTabs.get(1));
                costFragment.showOrderTabs(ktInfoDet.orderTabs.get(2));
                teacherFragment.showOrderTabs(ktInfoDet.orderTabs.get(3));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            int numRemain = ktInfoDet.numMax - ktInfoDet.numReg;
            LogUtil.i(">>>>>>有效的考位数量："+numRemain + "  istKt.numMax:" + ktInfoDet.numMax + "  istKt.numReg:" + ktInfoDet.numReg);
            if (numRemain > 0) {
                surplusText.setText(getString(R.string.only_remain) + numRemain + getString(R.string.xi));
                manySeatsLayout.setVisibility(View.VISIBLE);
                noSeatText.setVisibility(View.GONE);
            } else {
                manySeatsLayout.setVisibility(View.GONE);
                noSeatText.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Delegates to the base activity's dismissProgress so presenter callbacks can end the progress
     * indicator.
     */
    @Override
    public void hideProgress() {
        dismissProgress();
    }

    /**
     * The presenter is already held from onCreate, so this callback needs no action.
     */
    @Override
    public void onResult(GrabDetailContract.Presenter result) {

    }

    /**
     * Shown by OrderRepeatCallback when the server reports a repeat order. Only the confirm button
     * is wired, and it opens the order screen through ConfirmRepayClickListener.
     */
    public void showRepayDialog() {
        Customized2ButtonsWindowDialog dialog = new Customized2ButtonsWindowDialog(this);
        dialog.setPrefixText(R.string.hint);
        dialog.setMessageText(R.string.once_again_pay_confirm);
        dialog.setBlueButton(R.string.once_again_pay, new ConfirmRepayClickListener(this, dialog));
        dialog.show();
    }
}

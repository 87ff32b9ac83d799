package com.valdeza.seat.ui.fragment.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.ui.adapter.FragmentSwitcher;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.ui.fragment.message.MessageFragment;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedGuideWindowDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SatHomeFragment extends BaseFragment {
    protected static final String TAG = SatHomeFragment.class.getSimpleName();

    @ViewInject(R.id.test_location)
    RadioButton homeTab;
    @ViewInject(R.id.order)
    RadioButton orderTab;
    @ViewInject(R.id.score_search)
    RadioButton scoreSearchTab;
    @ViewInject(R.id.me)
    RadioButton meTab;
    @ViewInject(R.id.rb_message)
    RadioButton messageTab;
    @ViewInject(R.id.rg_tab)
    RadioGroup tabGroup;

    /**
     * A fragment's index in this list is the tab index passed to TabClickListener and selectTab.
     * initTabs fills indices 0 to 4 in that order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentSwitcher tabAdapter;
    /**
     * Written by TabClickListener on each successful switch.
     */
    private int currentTab;//当前Tab页面索引
    TabClickListener mTabClickListener;
    CustomizedGuideWindowDialog guideDialog;
    Customized2ButtonsWindowDialog changeDateDialog;
    boolean loadPending = false;
    boolean guideShown = false;
    boolean reselectOnChange = false;

    @SuppressLint("HandlerLeak")
    public Handler handler = new CollegeBoardHandler(this);

    public SatHomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sat_home, container, false);
        // Injection must run before initTabs, because the @ViewInject fields stay null until it
        // does.
        x.view().inject(this, view);
        initTabs();
        showGuideIfFirstTime();
        refreshBadge();
        LogUtil.i("registerHandler HANDLER_ID_MAIN_SAT");
        MessageCenter.register(1001, handler);
        return view;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    private void refreshBadge() {
        // Asks MessageManager to load the to-do count and let it set the badge on the message tab.
        com.valdeza.seat.message.MessageManager.getInstance().loadTodoCount(141005, getContext(), messageTab);
    }

    @Subscribe
    public void onEvent(ToDoEvent toDoEvent) {
        LogUtil.i(">>>>>刷新sat 消息未读数toDoEvent.eventType:" + toDoEvent.eventType);
        // Type 1000 hands the event itself to showTodoBadge. Type 1002 re-queries the count
        // through refreshBadge. Any other type is ignored.
        switch (toDoEvent.eventType) {
            case 1000:
                com.valdeza.seat.message.MessageManager.getInstance().showTodoBadge(getContext(), messageTab, toDoEvent);
                break;
            case 1002:
                refreshBadge();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogUtil.i("onDestroy unRegisterHandler HANDLER_ID_MAIN_ACTIVITY");
        // Mirrors the registration in onCreateView so no messages reach this handler after the
        // views are gone. An open date-change dialog is also dismissed here.
        MessageCenter.unregister(1001, handler);
        if (changeDateDialog != null && changeDateDialog.isShowing()) {
            changeDateDialog.dismiss();
        }
    }

    private void initTabs() {
        fragments.add(0, new TestLocationFragment());
        fragments.add(1, new OrderListFragment());
        fragments.add(2, new ScoreSearchFragment());
        fragments.add(3, MessageFragment.newInstance(1));
        fragments.add(4, new MeFragment());

        // The switcher gets the fragment list, the tab_content container and the radio group, and
        // is driven by index through selectTab.
        tabAdapter = new FragmentSwitcher(this, fragments, R.id.tab_content, tabGroup);
        // Only the first tab's listener is kept in a field; the other four are created inline.
        mTabClickListener = new TabClickListener(0);
        homeTab.setOnClickListener(mTabClickListener);


        orderTab.setOnClickListener(new TabClickListener(1));
        scoreSearchTab.setOnClickListener(new TabClickListener(2));
        messageTab.setOnClickListener(new TabClickListener(3));
        meTab.setOnClickListener(new TabClickListener(4));
    }

    /**
     * Only the order tab swaps icon and text color on selection: red with the selected icon when
     * true, the title color otherwise. Every other case in onClick resets it to false.
     */
    private void setOrderTabSelected(boolean value) {
        Drawable top;
        if (value) {//选中订单
            top = getResources().getDrawable(R.drawable.ic_order_selected);
            orderTab.setTextColor(getResources().getColor(R.color.btn_red));
        } else {
            top = getResources().getDrawable(R.drawable.ic_order);
            orderTab.setTextColor(getResources().getColor(R.color.global_title));
        }
        assert top != null;
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to the
        // intrinsic size first; without this the icon would not show.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        orderTab.setCompoundDrawables(null, top, null, null);

    }

    /**
     * 跳转tab
     */
    public void switchTab(int index) {
        // Shows the fragment at the given index through the switcher.
        tabAdapter.selectTab(index);
        tabGroup.check(R.id.test_location);
    }

    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Tab 0 always switches. For tabs 1 to 4, non-null registration info blocks the
            // switch. For example, with registration info present, tapping tab 2 shows the dialog
            // for its testCode and the visible tab stays as it was.
            if (ISATApplication.getInstance().getRegistInfo()
                    != null && tabIndex != 0) {
                showChangeDateDialog(ISATApplication.getInstance().getRegistInfo().testCode);
                return;
            } else {
                switch (tabIndex) {
                    case 0:
                        // Each case shows the fragment, checks the matching radio button, sets the
                        // order tab's look and records currentTab.
                        tabAdapter.selectTab(0);
                        tabGroup.check(R.id.test_location);

                        currentTab = 0;
                        setOrderTabSelected(false);
                        break;
                    case 1:
                        setOrderTabSelected(true);
                        tabAdapter.selectTab(1);
                        tabGroup.check(R.id.order);

                        currentTab = 1;
                        break;
                    case 2:
                        setOrderTabSelected(false);
                        tabAdapter.selectTab(2);
                        tabGroup.check(R.id.score_search);

                        currentTab = 2;
                        break;
                    case 3:
                        setOrderTabSelected(false);
                        tabAdapter.selectTab(3);
                        tabGroup.check(R.id.rb_message);

                        currentTab = 3;
                        break;
                    case 4:
                        setOrderTabSelected(false);
                        tabAdapter.selectTab(4);
                        tabGroup.check(R.id.me);

                        currentTab = 4;
                        break;
                }
            }
        }

    }

    private void showChangeDateDialog(String date) {
        changeDateDialog = new Customized2ButtonsWindowDialog(getActivity());
        // The message embeds the test code after DateUtils.formatYearMonth formats it.
        changeDateDialog.setMessageText(getString(R.string.order_change_must_same_date,
                DateUtils.formatYearMonth(date)));
        // The blue give-up button gets RegisterConfirmListener and the orange continue button gets
        // RegisterCancelListener. Both receive this fragment.
        changeDateDialog.setBlueButton(R.string.order_change_cent_give_up, new RegisterConfirmListener(this));
        changeDateDialog.setOrangeButton(R.string.order_change_continue_change, new RegisterCancelListener(this));
        changeDateDialog.show();
    }


    private void showGuideIfFirstTime() {
        // The flag defaults to true, so the first run shows the guide. It is set false before the
        // dialog opens, so the guide appears at most once, however that dialog is closed.
        if (PreferenceHelper.getInstance().getBoolean("IS_FIRST_SAT", true)) {
            PreferenceHelper.getInstance().putBoolean("IS_FIRST_SAT", false);
            guideDialog = new CustomizedGuideWindowDialog(getActivity());
            guideDialog.setGuideImage(R.drawable.bg_guide_sat_test_type);
            guideDialog.show();
        }
    }

}

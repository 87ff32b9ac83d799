package com.valdeza.seat.ui.fragment.toefl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.ui.fragment.message.MessageFragment;
import com.valdeza.seat.widget.viewpaper.IndexViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ToeflHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ToeflFilterFragment.FilterCallback {

    private static final String TAG = ToeflHomeFragment.class.getSimpleName();
    @ViewInject(R.id.toefl_viewpager)
    IndexViewPager viewPager;

    @ViewInject(R.id.tab_ll)
    LinearLayout tabLayout;

    @ViewInject(R.id.toefl_drawer_layout)
    DrawerLayout drawerLayout;

    @ViewInject(R.id.choose_fl)
    FrameLayout chooseFrame;

    @ViewInject(R.id.message)
    TextView messageView;

    int currentTab;


    List<Fragment> fragments;

    HomeHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toefl_home, container, false);
        x.view().inject(this, view);
        initPages();
        addPageListener();
        refreshUnreadCount();
        handler = new HomeHandler(this);
        // 比如说，切换至首页
        MessageCenter.register(1002, handler);
        return view;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    private void refreshUnreadCount() {
        MessageManager.getInstance().loadTodoCount(141006, getContext(), messageView);
    }

    @Subscribe
    public void onEvent(ToDoEvent eventType) {
        LogUtil.i(">>>>>刷新toefl 消息未读数");
        switch (eventType.eventType) {
            case 1000:
                MessageManager.getInstance().showTodoBadge(getContext(), messageView, eventType);
                break;
            case 1002:
                refreshUnreadCount();
        }
    }

    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    private void initPages() {
        fragments = new ArrayList<>();
        fragments.add(new ToeflTestLocationFragment());
        fragments.add(new ToeflOrderListFragment());
        fragments.add(new ScoreSearchFragment());
        fragments.add(MessageFragment.newInstance(2));
        fragments.add(new ToeflMeFragment());
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.getChildAt(currentTab).setSelected(true);
        // 初始化Tab
        for (int i = 0, size = tabLayout.getChildCount(); i < size; i++) {
            tabLayout.getChildAt(i).setOnClickListener(new TabClickListener(this, i));
        }

        drawerLayout.setDrawerListener(new DrawerStateListener(this));
    }

    final void showDrawerMenu() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.choose_fl, new ToeflFilterFragment());
        ft.commit();
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        new Date().getTime();
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.getChildAt(currentTab).setSelected(false);
        currentTab = position;
        tabLayout.getChildAt(position).setSelected(true);
        if (position == 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onFilterCancel() {
        drawerLayout.closeDrawer(chooseFrame);
    }

    @Override
    public void onFilterConfirm() {
        drawerLayout.closeDrawer(chooseFrame);
        ToeflTestLocationFragment toeflTestLocationFragment = (ToeflTestLocationFragment) fragments.get(0);
        toeflTestLocationFragment.reloadPreferences();
    }

    public void openDrawer() {
        drawerLayout.openDrawer(chooseFrame);
    }
    //切换tab

    public void switchPage(int page) {
        viewPager.setCurrentItem(page);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            viewPager.setCurrentItem(requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消这个消息的订阅...
        MessageCenter.unregister(1002, handler);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    static class HomeHandler extends Handler {
        WeakReference<ToeflHomeFragment> homeRef;

        public HomeHandler(ToeflHomeFragment fragment) {
            this.homeRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ToeflHomeFragment home = homeRef.get();
            switch (msg.what) {
                case 1:
                    int indexs = msg.arg1;
                    LogUtil.i("EVENT_SELECT_POSTION_TAB  indexs:" + indexs);
                    home.selectTab(indexs);
                    break;
            }
        }
    }
}

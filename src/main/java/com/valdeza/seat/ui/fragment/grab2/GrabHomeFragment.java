package com.valdeza.seat.ui.fragment.grab2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.ui.fragment.message.MessageFragment;
import com.valdeza.seat.ui.fragment.grab.location.GrabLocationFragment;
import com.valdeza.seat.ui.fragment.grab.orderlist.GrabOrderListFragment;
import com.valdeza.seat.ui.fragment.me.MeFragment;
import com.valdeza.seat.widget.viewpaper.IndexViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GrabHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @ViewInject(R.id.tab_ll)
    LinearLayout tabLayout;
    /**
     * Index of the tab currently marked selected. It starts at 0 and is kept in step by
     * onPageSelected.
     */
    int currentTab;
    @ViewInject(R.id.toefl_viewpager)
    IndexViewPager viewPager;
    @ViewInject(R.id.message)
    TextView messageView;
    /**
     * Page order must match the order of tabLayout's children, since both are addressed by the
     * same index.
     */
    List<Fragment> pages;
    TabHandler handler;

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grab_home, container, false);
        // Injection must come before setupTabs, which uses viewPager and tabLayout.
        x.view().inject(this, view);
        setupTabs();
        registerPageListener();
        handler = new TabHandler(this);
        // A new handler is registered under key 1003 each time the view is created. It holds this
        // fragment only weakly.
        MessageCenter.register(1003, handler);
        return view;
    }

    private void loadMessageCount() {
        MessageManager.getInstance().loadTodoCount(141008, getContext(), messageView);
    }

    @Subscribe
    public void onEvent(ToDoEvent event) {
        //首页未阅读角标处理
        LogUtil.i(">>>>>刷新抢考团 消息未读数");
        // Type 1000 shows the badge from the event's data, and type 1002 reloads the count. Any
        // other type is ignored.
        switch (event.eventType) {
            case 1000:
                MessageManager.getInstance().showTodoBadge(getContext(), messageView, event);
                break;
            case 1002:
                //查询消息数目
                loadMessageCount();
                break;
            default:
                break;
        }
    }


    public void selectTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
    }

    private void setupTabs() {
        pages = new ArrayList<>();
        //定位fragment
        pages.add(new GrabLocationFragment());
        pages.add(new GrabOrderListFragment());
        pages.add(MessageFragment.newInstance(4));
        pages.add(new MeFragment());
        // A limit of 3 with four pages keeps every page alive, so none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        //Tab styles
        tabLayout.getChildAt(currentTab).setSelected(true);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setOnClickListener(new TabClickListener(this,i));
        }

    }

    private void registerPageListener() {
        viewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        Date date=new Date();
        long currentTimeInMills = date.getTime();

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping from page 0 to 2 deselects child 0, sets currentTab to 2 and selects child 2.
        tabLayout.getChildAt(currentTab).setSelected(false);
        currentTab = position;
        tabLayout.getChildAt(currentTab).setSelected(true);
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //移动到指定的页面
    public void setCurrentPage(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            // requestCode is used directly as a page index. For example, an OK result for request
            // 1 shows the order list.
            viewPager.setCurrentItem(requestCode);
        }

    }


    /**
     * Returns the pre-built instances from pages through the child fragment manager, so page
     * fragments are nested in this one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    /**
     * Static with a WeakReference, so a queued message does not keep a destroyed fragment alive.
     */
    static class TabHandler extends Handler {
        WeakReference<GrabHomeFragment> homeRef;

        public TabHandler(GrabHomeFragment fragment) {
            homeRef = new WeakReference<GrabHomeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has been collected, the message is dropped.
            GrabHomeFragment fragment = homeRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                //EVENT_SELECT_POSTION_TAB
                case 2:
                    LogUtil.i("EVENT_SELECT_POSTION_TAB  indexs:"+msg.arg1);
                    fragment.selectTab(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

package com.valdeza.seat.ui.fragment.ielts;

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

public class IeltsHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, MonthFilterListener.FilterActionListener {

    private static final String TAG = IeltsHomeFragment.class.getSimpleName();

    /**
     * 当前的tab索引
     */
    int currentTab;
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

    /**
     * Kept as a field so that the very instance registered in onCreateView can be passed to
     * unregister in onDestroyView.
     */
    HomeHandler handler;


    /**
     * List order fixes the page indices used everywhere else: 0 location, 1 order list, 2
     * messages, 3 me.
     */
    List<Fragment> fragments;

    public IeltsHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ielts_home, container, false);
        // Injection must run before initPagers, which dereferences viewPager, tabLayout and
        // drawerLayout.
        x.view().inject(this, view);
        initPagers();
        registerPageListener();
        handler=new HomeHandler(this);
        MessageCenter.register(1003,handler); // 消息事件监听
        return view;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    private void refreshMessageBadge() {
        // Reloads the to-do count and writes it into messageView; used for event type 1002.
        MessageManager.getInstance().loadTodoCount(141007, getContext(), messageView);
    }

    /**
     * 通讯设置未读短信标识
     */
    @Subscribe
    public void onEvent(ToDoEvent event) {
        LogUtil.i(">>>>>刷新雅思 消息未读数");
        // Type 1000 shows the badge from the event's own data, type 1002 reloads the count, and
        // any other type is ignored.
        switch (event.eventType) {
            case 1000:
                MessageManager.getInstance().showTodoBadge(getContext(), messageView, event);
                break;
            case 1002:
                refreshMessageBadge();
                break;
            default:
                break;
        }
    }

    public void selectPage(int indexs)
    {
        // Only moves the pager; the tab highlight and drawer lock follow through onPageSelected.
        viewPager.setCurrentItem(indexs);
    }

    private void initPagers() {
        fragments = new ArrayList<>();

        fragments.add(new IeltsLocationFragment());
        fragments.add(new IeltsOrderListFragment());
        fragments.add(MessageFragment.newInstance(3));
        fragments.add(new MeFragment());

        // With four pages, a limit of 3 keeps every page attached, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));

        // currentTab is still 0 here, so the first tab starts highlighted; each tab child i then
        // gets a listener carrying its own index i.
        tabLayout.getChildAt(currentTab).setSelected(true);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setOnClickListener(new TabClickListener(this, i));
        }

        drawerLayout.setDrawerListener(new DrawerStateListener(this));
    }

    /**
     * 显示列表过滤条件
     */
    final void showFilterFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Puts a fresh MonthFilterListener into the drawer frame on every call, replacing any
        // earlier one.
        ft.replace(R.id.choose_fl, new MonthFilterListener());
        ft.commit();
    }

    private void registerPageListener() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        new Date().getTime();
    }

    @Override
    public void onPageSelected(int i) {
        // The old tab is cleared before currentTab is overwritten; e.g. moving from page 0 to 2
        // deselects tab 0, selects tab 2 and locks the drawer closed.
        tabLayout.getChildAt(currentTab).setSelected(false);
        currentTab = i;
        tabLayout.getChildAt(i).setSelected(true);

        // Only the first page may open the filter drawer; on the others it is locked shut.
        if (i == 0) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Hands back the prebuilt instances; the adapter asks for an item only when that
            // position has no attached fragment.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onCancel() {
        drawerLayout.closeDrawer(chooseFrame);
    }

    @Override
    public void onConfirm() {
        // Both filter actions close the drawer; confirm also tells page 0 to call
        // enableTypeClickDelayed.
        drawerLayout.closeDrawer(chooseFrame);

        if (fragments.get(0) != null) {
            ((IeltsLocationFragment) fragments.get(0)).enableTypeClickDelayed();
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(chooseFrame);
    }

    /**
     * 跳转到指定的Fragment页
     *
     * @param indexs Fragment索引
     */
    public void jumpToPage(int indexs) {
        viewPager.setCurrentItem(indexs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The request code doubles as a page index, so requestCode 1 with RESULT_OK shows the
            // order list page.
            viewPager.setCurrentItem(requestCode);
        }
    }

    /**
     * 释放视图，消息接收对象
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must use the same key and handler as the register call in onCreateView.
        MessageCenter.unregister(1003,handler);
    }

    static class  HomeHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the fragment alive.
         */
        WeakReference<IeltsHomeFragment> homeRef;
        public  HomeHandler(IeltsHomeFragment fragment){
            homeRef=new WeakReference<IeltsHomeFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            IeltsHomeFragment f=homeRef.get();
            // what 2 selects the page given in arg1; e.g. arg1 2 shows the message page.
            switch (msg.what) {
                case 2:
                {
                    LogUtil.i("EVENT_SELECT_POSTION_TAB  indexs:"+msg.arg1);
                    f.selectPage(msg.arg1);
                }
                    break;
                default:
                    break;
            }
        }
    }
}

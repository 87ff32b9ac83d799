/*
 * Switches between the child fragments of a host fragment in step with a RadioGroup, where the
 * radio child at position i maps to the fragment at index i. The constructor adds only the first
 * fragment, and selectTab adds others when needed. showTab shows the chosen fragment, hides the
 * rest and records currentIndex, and createTransaction compares against currentIndex to pick the
 * slide direction. selectTab detaches the check listener while it works so that a programmatic
 * selection does not run onCheckedChanged.
 */
package com.valdeza.seat.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdeza.seat.R;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 辅助选项卡的切换
 * 实现了选项卡的切换效果
 */
public class FragmentSwitcher implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = FragmentSwitcher.class.getSimpleName();
    public SwitchListener listener;
    /**
     * Only read, and reset to false, in onCheckedChanged; while it is false, checks on the order
     * button are reverted.
     */
    private boolean ignoreNextCheck;
    private List<Fragment> fragments;
    private int containerId;
    private RadioGroup radioGroup;
    private Fragment host;
    /**
     * Index of the visible fragment. It starts at 0, matching the fragment the constructor adds.
     */
    private int currentIndex;

    /**
     * 初始化切换控制器
     *
     * @param host       Hosting fragment.
     * @param fragments  全部Fragment
     * @param container  Fragment容器的id
     * @param radioGroup 单选组
     */
    public FragmentSwitcher(Fragment host, List<Fragment> fragments, int container, RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.host = host;
        containerId = container;

        // 显示第一个
        FragmentManager manager = host.getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(container, fragments.get(0));
        ft.commit();

        this.radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While ignoreNextCheck is false, checking the order button is undone and the method
        // returns before any fragment switch or listener call.
        if (checkedId == R.id.order && !ignoreNextCheck) {
            //如果当前选定的是“订单” 且 ignoreNextCheck不是true
            RadioButton orderButton = (RadioButton) radioGroup.findViewById(R.id.order);
            //取消“订单”按钮的被选定状态
            orderButton.setChecked(false);
            return;
        } else {
            // Any check that gets past the order test clears the flag, so a set flag covers only
            // one event.
            ignoreNextCheck = false;
        }
        // Finds the checked button's position among the group's children and uses it to index
        // fragments, so both must be in the same order.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (view.getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                // The transaction is built before showTab, while currentIndex still holds the old
                // tab, so the direction runs from old to new.
                FragmentTransaction ft = createTransaction(i);
                // onPause is called directly because hiding a fragment does not change its
                // lifecycle state.
                getCurrentFragment().onPause(); // 暂停当前tab
                try {
                    showTab(i);
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onTabSelected(group, checkedId, i);
                }
            }
        }
    }

    public void selectTab(int index) {
        radioGroup.setOnCheckedChangeListener(null);// 防止触发onCheckChanged
        radioGroup.check(radioGroup.getChildAt(index).getId());
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = createTransaction(index);
        getCurrentFragment().onPause(); // 暂停当前tab
        if (fragment.isAdded()) {
            fragment.onResume(); // 启动目标tab的onResume()
        } else {
            ft.add(containerId, fragment);
        }
        try {
            showTab(index);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reattached only after the commit, so the check made above produced no onCheckedChanged
        // call and no onTabSelected callback.
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 显示tab
     */
    public void showTab(int idx) {
        // Each fragment gets its own transaction. All of them take the direction from the old
        // currentIndex to idx, because currentIndex is updated only after the loop.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = createTransaction(idx);
            if (idx == i) {
                LogUtil.i("显示第" + idx + "个");
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentIndex = idx;
    }

    private FragmentTransaction createTransaction(int index) {
        FragmentManager manager = host.getChildFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        // For example, moving from tab 1 to tab 3 uses the slide-left pair. Going back to 1, or
        // reselecting the current index, uses slide-right.
        if (index > currentIndex) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    /**
     * Base class with an empty callback, so callers override only what they need. It is attached
     * through the public listener field, which may stay null.
     */
    public static class SwitchListener {
        public void onTabSelected(RadioGroup radioGroup, int checkedId, int position) {
        }
    }
}

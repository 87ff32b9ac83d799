package com.valdeza.seat.widget.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * description:重写的 RadioGroup以达到灵活的目的
 * 
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * description:在radioButton组选项改变时触发 .
     */
    public interface CheckedIdListener {
        /**
         * Called when the id of checked radiobutton has changed.
         * 
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedIdChanged(MyRadioGroup group, int checkedId);
    }

    // holds the checked id; the selection is empty by default
    /** The checked id. int 类型. */
    private int checkedId = View.NO_ID;

    // tracks children radio buttons checked state
    /** 类型 {@link CompoundButton.OnCheckedChangeListener}. */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // when true, checkedChangeListener discards events
    /** The ignore check change. */
    private boolean ignoreCheckChange = false;

    /** 类型 {@link MyRadioGroup.CheckedIdListener}. */
    private MyRadioGroup.CheckedIdListener checkedIdListener;

    /** 类型 {@link MyRadioGroup.HierarchyDelegate}. */
    private MyRadioGroup.HierarchyDelegate hierarchyListener;

    /**
     * description:构造函数 .
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * description:构造函数 .
     *
     * @param context the context
     */
    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    /**
     * description:初始化选中监听和层级变化监听.
     */
    private void initListeners() {
        checkedChangeListener = new MyRadioGroup.CheckedChangeListener();
        hierarchyListener = new MyRadioGroup.HierarchyDelegate();
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * description:设置 hierarchyListener.OnHierarchyChangeListener .
     *
     * @param listener the new on hierarchy change listener
     * @see android.view.ViewGroup#setOnHierarchyChangeListener(android.view.ViewGroup.OnHierarchyChangeListener)
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.delegate = listener;
    }

    /**
     * description:布局加载完成后选中已记录的按钮.
     *
     * @see android.view.ViewGroup#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            ignoreCheckChange = true;
            checkButton(checkedId, true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * description:添加子控件时，若其中的 RadioButton 已选中，则取消之前的选中项.
     *
     * @param child  the child
     * @param index  the index
     * @param params the params
     * @see android.view.ViewGroup#addView(android.view.View, int, android.view.ViewGroup.LayoutParams)
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                ignoreCheckChange = true;
                if (checkedId != View.NO_ID) {
                    checkButton(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            final RadioButton button = findRadioButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                ignoreCheckChange = true;
                if (checkedId != View.NO_ID) {
                    checkButton(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    /**
     * description:查找  ViewGroup中的 RadioButton .
     *
     * @param vg the vg
     * @return the radio button
     */
    public RadioButton findRadioButton(ViewGroup vg) {
        RadioButton app = null;
        int len = vg.getChildCount();
        for (int i = 0; i < len; i++) {
            if (vg.getChildAt(i) instanceof RadioButton) {
                app = (RadioButton) vg.getChildAt(i);
            } else if (vg.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) vg.getChildAt(i));
                if (nested != null) {
                    app = nested;
                }
            }
        }
        return app;
    }

    /**
     * <p>
     * Sets the selection to the radio button whose identifier is passed in parameter and
     * notifies the registered listener.
     * </p>
     *
     * @param id the unique id of the radio button to select in this group
     * @see #getCheckedRadioButtonId()
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    /**
     * description:设置指定 id 的 RadioButton 的选中状态.
     *
     * @param id      the id
     * @param checked the checked
     */
    private void checkButton(int id, boolean checked) {
        View v = findViewById(id);
        if (v != null && v instanceof RadioButton) {
            ((RadioButton) v).setChecked(checked);
        }
    }

    /**
     * <p>
     * Returns the identifier of the selected radio button in this group. Upon empty selection,
     * the returned value is -1.
     * </p>
     *
     * @return the unique id of the selected radio button in this group
     * @see #setCheckedId(int)
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * <p>
     * Register a callback to be invoked when the checked radio button changes in this group.
     * </p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(MyRadioGroup.CheckedIdListener listener) {
        checkedIdListener = listener;
    }

    /**
     * description:生成的参数(此处重载，为了可以按照父控件设置layouParam的参数) .
     *
     * @param attrs the attrs
     * @return the my radio group. layout params
     */
    @Override
    public MyRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MyRadioGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * description:判断布局参数是否为 MyRadioGroup.LayoutParams.
     *
     * @param p the p
     * @return true, if successful
     * @see android.widget.LinearLayout#checkLayoutParams(android.view.ViewGroup.LayoutParams)
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MyRadioGroup.LayoutParams;
    }

    /**
     * description:默认布局参数，宽高均为 WRAP_CONTENT.
     *
     * @return the my radio group. layout params
     * @see android.widget.LinearLayout#generateDefaultLayoutParams()
     */
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new MyRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 子控件布局参数，未指定宽高时默认为 WRAP_CONTENT.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        /**
         * description:构造函数.
         *
         * @param c the c
         * @param attrs the attrs
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * description:构造函数.
         *
         * @param w the w
         * @param h the h
         * @see android.widget.LinearLayout.LayoutParams#LayoutParams(int, int)
         */
        public LayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * description:读取宽高属性，缺省时为 WRAP_CONTENT.
         *
         * @param a the a
         * @param widthAttr the width attr
         * @param heightAttr the height attr
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = MyRadioGroup.LayoutParams.WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = MyRadioGroup.LayoutParams.WRAP_CONTENT;
            }
        }

    }

    /**
     * description:为新增的 RadioButton 挂接选中监听，并将层级变化事件转发给用户设置的监听器.
     */
    private class HierarchyDelegate implements ViewGroup.OnHierarchyChangeListener {

        /** 类型 {@link android.view.ViewGroup.OnHierarchyChangeListener}. */
        private ViewGroup.OnHierarchyChangeListener delegate;

        /**
         * description: Called when a new child is added to a parent view.
         *
         * @param parent the parent
         * @param child  the child
         * @see android.view.ViewGroup.OnHierarchyChangeListener#onChildViewAdded(android.view.View,
         * android.view.View)
         */
        public void onChildViewAdded(View parent, View child) {

            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup) {
                RadioButton inFirstChild = findRadioButton((ViewGroup) child);
                if (inFirstChild != null) {
                    int inFirstId = inFirstChild.getId();
                    // generates an id if it's missing
                    if (inFirstId == View.NO_ID) {
                        inFirstId = inFirstChild.hashCode();
                        inFirstChild.setId(inFirstId);
                    }
                    inFirstChild.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        /**
         * description: Called when a child is removed from a parent view.
         *
         * @param parent the parent
         * @param child  the child
         */
        public void onChildViewRemoved(View parent, View child) {
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup) {
                RadioButton inFirstChild = findRadioButton((ViewGroup) child);
                if (inFirstChild != null) {
                    inFirstChild.setOnCheckedChangeListener(null);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * description:CheckedChangeListener.
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (ignoreCheckChange) {
                return;
            }

            ignoreCheckChange = true;
            // 取消之前选中的按钮，期间忽略由此触发的回调
            if (checkedId != View.NO_ID) {
                checkButton(checkedId, false);
            }
            ignoreCheckChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

}

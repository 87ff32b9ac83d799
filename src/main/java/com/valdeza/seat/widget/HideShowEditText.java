/*
 * A password field that draws an eye icon at its right end and, when a tap is released over that
 * icon, switches between masked and plain text. passwordVisible holds the mode; updateIcon picks
 * the matching drawable and sizes it to one line height. The field starts masked.
 */
package com.valdeza.seat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.valdeza.seat.R;

/**
 * 密码输入框：点右侧的眼睛图标切换密码的显示和隐藏。
 */
public class HideShowEditText extends EditText {

    private boolean passwordVisible = false;

    public HideShowEditText(Context context) {
        super(context);
        init();
    }

    public HideShowEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        updateIcon();
    }

    private void updateIcon() {
        // The icon is square, with its side equal to the text line height, so it scales with the
        // font size.
        Drawable icon = getResources().getDrawable(passwordVisible ? R.drawable.ic_input_visibility : R.drawable.ic_input_gone);
        int size = getLineHeight();
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the compound drawables is the right one, which updateIcon always sets.
        Drawable icon = getCompoundDrawables()[2];
        // The hit test checks only x. For example, with width 600, right padding 20 and icon width
        // 40, any release at x ≥ 540 toggles.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            passwordVisible = !passwordVisible;
            setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Changing the transformation method can move the cursor, so it is placed back at the
            // end of the text.
            setSelection(getText().length());
            updateIcon();
            // Consumes the event so the base class does not also treat the tap as a cursor
            // placement.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * A title bar that inflates a fixed layout into itself and exposes setters for its main and
 * secondary titles and its left and right buttons. Each side has an image button and a text
 * button, and the setters that show one of them hide the other; the hide methods remove the whole
 * side. The main title's size depends on the secondary title: setSecondTitleText switches it to
 * the medium dimension, and setTitleText picks large or medium from the secondary title's current
 * visibility. The initial title text comes from the first styled attribute.
 */
package com.valdeza.seat.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.seat.AppAttrs;
import com.valdeza.seat.R;

public class CustomTitleView extends RelativeLayout {

    private TextView titleText, // 主标题
            secondTitleText; // 副标题
    private ImageButton leftImageButton, rightImageButton;
    private TextView rightSecondText;
    private Button leftTextButton, rightTextButton;

    /**
     * Scaled density, which includes the user's font scale. It is read once at construction and
     * used to turn dimension pixels back into sp.
     */
    private float density;
    Context context;

    /**
     * Delegates with null attrs; the two-argument constructor already stores context, so the
     * assignment after it repeats that work.
     */
    public CustomTitleView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The display metrics are fetched only to get scaledDensity.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(dm);
        density = dm.scaledDensity;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children to this
        // RelativeLayout, which is why the findViewById lookups below find them.
        inflater.inflate(R.layout.layout_titlebar_transparent_common, this);

        titleText = (TextView) findViewById(R.id.txt_title);
        secondTitleText = (TextView) findViewById(R.id.txt_second_title);
        leftImageButton = (ImageButton) findViewById(R.id.img_btn_left);
        rightImageButton = (ImageButton) findViewById(R.id.img_btn_right);
        rightSecondText = (TextView) findViewById(R.id.tv_right_second_txt);
        leftTextButton = (Button) findViewById(R.id.btn_left);
        rightTextButton = (Button) findViewById(R.id.btn_right);

        // Index 0 of the styleable array gives the initial title text. The TypedArray must be
        // recycled after reading, and no size rule is applied to this first title.
        TypedArray a =  context.obtainStyledAttributes(attrs, AppAttrs.StyleableAttrs.CustomTitleView);
        titleText.setText(a.getString(0));
        a.recycle();
    }

    /**
     * Shows the left image button and hides the left text button, so only one left control is
     * visible at a time.
     */
    public void setLeftImageButtonRes(int res) {
        leftImageButton.setImageResource(res);
        leftImageButton.setVisibility(View.VISIBLE);
        leftTextButton.setVisibility(View.GONE);
    }

    public void setLeftTextButtonRes(int res) {
        leftTextButton.setText(res);
        leftImageButton.setVisibility(View.GONE);
        leftTextButton.setVisibility(View.VISIBLE);
    }

    public void hideLeftButtons() {
        leftImageButton.setVisibility(View.GONE);
        leftTextButton.setVisibility(View.GONE);
    }

    public void hideRightButtons() {
        rightImageButton.setVisibility(View.GONE);
        rightTextButton.setVisibility(View.GONE);
        rightSecondText.setVisibility(View.GONE);
    }

    public void setLeftImgButtonClickListener(OnClickListener listener) {
        leftImageButton.setOnClickListener(listener);
    }

    /**
     * The listener is built on this view. It replaces any listener set through
     * setLeftImgButtonClickListener, because a view holds a single click listener.
     */
    public void setFinishOnLeftClick() {
        leftImageButton.setOnClickListener(new FinishClickListener(this));
    }

    public void setLeftTextButtonClickListener(OnClickListener listener) {
        leftTextButton.setOnClickListener(listener);
    }

    /**
     * color is a color resource id resolved through getResources().getColor, not an ARGB value;
     * the same holds for setRightTextButtonColor.
     */
    public void setLeftTextButtonColor(int color) {
        leftTextButton.setTextColor(getResources().getColor(color));
    }

    public void setRightImageButtonRes(int res) {
        rightImageButton.setImageResource(res);
        rightImageButton.setVisibility(View.VISIBLE);
        rightTextButton.setVisibility(View.GONE);
    }
    /**
     * Unlike hideRightButtons, this leaves the visibility of rightSecondText untouched.
     */
    public void setRightTextButton(int res) {
        rightTextButton.setText(res);
        rightImageButton.setVisibility(View.GONE);
        rightTextButton.setVisibility(View.VISIBLE);
    }

    public void setRightTextButton(String res) {
        rightTextButton.setText(res);
        rightImageButton.setVisibility(View.GONE);
        rightTextButton.setVisibility(View.VISIBLE);
    }
    /**
     * Sets the text only; its visibility stays as the layout or hideRightButtons left it.
     */
    public void setRightTextSecondText(String res) {
        rightSecondText.setText(res);
    }

    public void setRightImgButtonClickListener(OnClickListener listener) {
        rightImageButton.setOnClickListener(listener);
    }
    public void setRightTextButtonClickListener(OnClickListener listener) {
        rightTextButton.setOnClickListener(listener);
    }

    public void setRightTextButtonColor(int color) {
        rightTextButton.setTextColor(getResources().getColor(color));
    }

    /**
     * getDimension returns pixels, so dividing by scaledDensity converts back to sp before
     * setTextSize scales the value again. For example, an 18sp dimension at scaledDensity 3 gives
     * 54 px; 54 / 3 = 18, which is set as 18 sp and drawn at 54 px. The large size is used only
     * while the secondary title is GONE, so an INVISIBLE one still selects medium.
     */
    public void setTitleText(int res) {
        titleText.setText(res);
        if (secondTitleText.getVisibility() == View.GONE) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(
                    R.dimen.general_title_large_text) / density);
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(
                    R.dimen.general_title_medium_text) / density);
        }
    }

    /**
     * Same sizing rule as the resource-id overload.
     */
    public void setTitleText(String text) {
        titleText.setText(text);
        if (secondTitleText.getVisibility() == View.GONE) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(
                    R.dimen.general_title_large_text) / density);
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(
                    R.dimen.general_title_medium_text) / density);
        }
    }

    /**
     * Makes the secondary title visible and shrinks the main title to medium. Later setTitleText
     * calls then also pick medium, so the result doesn't depend on the order of the calls.
     */
    public void setSecondTitleText(int res) {
        secondTitleText.setVisibility(View.VISIBLE);
        secondTitleText.setText(res);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(
                R.dimen.general_title_medium_text) / density);
    }

    public void setSecondTitleText(String text) {
        secondTitleText.setVisibility(View.VISIBLE);
        secondTitleText.setText(text);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(
                R.dimen.general_title_medium_text) / density);
    }

    /**
     * Returns whatever text the title currently holds, including text from the styled attribute.
     */
    public String getTitleText() {
        return titleText.getText().toString();
    }

    /**
     * Gives callers direct access to the right text button for changes the setters don't cover.
     */
    public Button getRightTextView() {
        return rightTextButton;
    }

}

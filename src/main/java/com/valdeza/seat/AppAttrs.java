package com.valdeza.seat;

/**
 * 自定义控件的属性，定义在 res/values/attrs.xml。
 */
public final class AppAttrs {

    public static final class StyleableAttrs {
        /** 0: titleText 标题文字 */
        public static final int[] CustomTitleView = R.styleable.CustomTitleView;
        /** 1: 底线颜色, 2: 分隔线颜色, 4: 底线高度, 5: 分隔线上下留白 */
        public static final int[] LocationTabLayout = R.styleable.LocationTabLayout;
    }
}

/*
 * Rounds money values to two decimals with half-up rounding, checks phone and email text with
 * regular expressions, and holds a few helpers. Every formatting method ends in
 * format(BigDecimal). Double inputs are first turned into BigDecimal through their decimal string.
 */
package com.valdeza.seat.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.valdeza.seat.AppConstants;
import com.valdeza.seat.widget.textview.HtmlImageGetter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 金额格式化、账号校验等常用工具
 */
public class MoneyUtil {

    /**
     * Matches 11 digits starting with 1. For example, "13800000000" matches, while "2380000000" or
     * a 12-digit number does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 金额保留两位小数，空值为0.00
     */
    public static BigDecimal format(BigDecimal money) {
        if (money == null) {
            money = BigDecimal.ZERO;
        }
        // Half-up rounding at two places turns 12.345 into 12.35 and 12.344 into 12.34. A null
        // input becomes 0.00.
        return money.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static String format(double money) {
        // The double goes through String.valueOf, so 0.1 becomes the decimal 0.1 rather than the
        // long binary expansion new BigDecimal(0.1) would give.
        return format(new BigDecimal(String.valueOf(money))).toString();
    }

    public static BigDecimal formatMoney(BigDecimal money) {
        return format(money);
    }

    public static BigDecimal formatMoney(double money) {
        return format(new BigDecimal(String.valueOf(money)));
    }

    /**
     * 预付注册费 = 总费用 - 跨境支付费
     */
    public static BigDecimal formatMoney(double total, double serviceFee) {
        // Subtracts in BigDecimal before rounding. For example, 100.5 minus 0.25 gives 100.25, and
        // 10.005 minus 0 rounds to 10.01.
        return format(new BigDecimal(String.valueOf(total)).subtract(new BigDecimal(String.valueOf(serviceFee))));
    }

    public static String formatRegistFee(double total, double serviceFee) {
        return formatMoney(total, serviceFee).toString();
    }

    public static String formatAmount(BigDecimal money) {
        return format(money).toString();
    }

    public static String formatPrice(BigDecimal price) {
        return format(price).toString();
    }

    public static BigDecimal toBigDecimal(double money) {
        return formatMoney(money);
    }

    public static BigDecimal toBigDecimal(BigDecimal money) {
        return format(money);
    }

    /**
     * 请求头里的语言
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isPhoneNumber(String text) {
        // Null text returns false instead of throwing.
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * 按字段排序，order为asc或desc
     */
    @SuppressWarnings("unchecked")
    public static void sortByField(List<?> list, String field, String order) {
        // The ordering comes entirely from FieldComparator built from the field name and order.
        // The list is sorted in place.
        Collections.sort(list, new FieldComparator(field, order));
    }

    /**
     * html文本，其中的网络图片加载后显示在textView中
     */
    public static CharSequence toDisplayText(String html, TextView textView) {
        // Null or empty HTML returns an empty string without touching the TextView.
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // No tag handler is passed. Image tags are resolved by HtmlImageGetter with the TextView's
        // context and the app's default image options.
        return Html.fromHtml(html, new HtmlImageGetter(null, textView.getContext(), textView,
                AppConstants.defaultImageOptions), null);
    }
}

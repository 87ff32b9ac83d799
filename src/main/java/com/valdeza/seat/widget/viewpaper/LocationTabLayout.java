/*
 * A tab strip that can be filled in two ways. setTab labels each tab with ToeflDao.getRegionName
 * and uses LocationTabClickListener, while setIeltsTab labels tabs with
 * RegionDao.getCentreNameByRegId and uses LocationTabItemClickListener. Both rebuild every child
 * and reset currentPosition to 0 when it falls outside the new list. onDraw paints the bottom
 * line, dividers between tabs, and a marker under the selected tab when there are at least two
 * tabs. loadTabCounts treats each tab name as a test date and shows the number of matching test
 * centres in that tab.
 */
package com.valdeza.seat.widget.viewpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdeza.seat.AppAttrs;
import com.valdeza.seat.R;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.localdb.ToeflDao;

import java.util.List;

import org.xutils.ex.DbException;

public class LocationTabLayout extends LinearLayout {

    /**
     * Entries in tab order. Tab i is child i, so selection and count lookups use list and child
     * indexes interchangeably.
     */
    private List<String> tabNames;
    private View currentTabView;
    private int tabCount = 0;
    private int indicatorColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight = 1;
    private int dividerPadding = 15;
    /**
     * Selected tab index. LocationTabClickListener writes it directly, and both populate methods
     * reset it to 0 when it is no longer a valid index.
     */
    int currentPosition = 0;
    private int dividerWidth = 1;
    private Paint indicatorPaint;
    private Paint dividerPaint;
    private Paint bitmapPaint;
    Bitmap indicatorBitmap;
    OnTabChangeListener tabChangeListener;

    public interface OnTabChangeListener {
        void onTabSelected(int position);
    }

    public LocationTabLayout(Context context) {
        this(context, null);
    }

    public LocationTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationTabLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        // ViewGroups skip onDraw by default; this call keeps the line, marker and dividers drawn.
        setWillNotDraw(false);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        bitmapPaint = new Paint();

        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_identify);
        indicatorBitmap = (bitmapDrawable != null) ? bitmapDrawable.getBitmap() : null;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Turns the dp defaults into pixels for this display, e.g. dividerPadding 15 becomes 45 px
        // at density 3.
        indicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        dividerWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);

        // Indexes 1 and 2 hold colors and 4 and 5 hold pixel sizes; a missing attribute keeps the
        // value computed above.
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppAttrs.StyleableAttrs.LocationTabLayout);

        indicatorColor = a.getColor(
                1, indicatorColor);
        dividerColor = a.getColor(
                2, dividerColor);

        indicatorHeight = a.getDimensionPixelSize(
                4, indicatorHeight);

        dividerPadding = a.getDimensionPixelSize(
                5, dividerPadding);

        a.recycle();
    }

    public void setTab(List<String> tabNames) {
        this.tabNames = tabNames;
        populateTabs();
    }
    public void setIeltsTab(List<String> tabNames) {
        this.tabNames = tabNames;
        populateIeltsTabs();
    }

    /**
     * Children are removed before the tabs are added, so child indexes restart at 0 and match
     * tabNames. Example: with tab 3 selected and a new list of 2 names, currentPosition becomes 0;
     * an empty list leaves tabCount at 0 and currentPosition at 0.
     */
    public void populateTabs() {
        this.removeAllViews();
        tabCount = tabNames.size();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, tabNames.get(i));
        }
        if (currentPosition >= tabCount) {
            currentPosition = 0;
        }
    }
    /**
     * Same rebuild and reset as populateTabs, but each tab is labelled and wired through the IELTS
     * variants.
     */
    public void populateIeltsTabs() {
        this.removeAllViews();
        tabCount = tabNames.size();
        for (int i = 0; i < tabCount; i++) {
            addIeltsTab(i, tabNames.get(i));
        }
        if (currentPosition >= tabCount) {
            currentPosition = 0;
        }
    }

    /**
     * An equal-weight tab whose click listener is built with this layout and its position.
     */
    private void addTab(final int position, String name) {
        View tabView = inflate(getContext(), R.layout.item_location_tab, null);

        LayoutParams params = new LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1.0f);
        this.addView(tabView, params);
        bindTabName(name, tabView);
        tabView.setOnClickListener(new LocationTabClickListener(this, position));
    }

    private void addIeltsTab(final int position, String name) {
        // After a rebuild, currentTabView refers to the last tab added.
        currentTabView = inflate(getContext(), R.layout.item_location_tab, null);

        LayoutParams params = new LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1.0f);
        this.addView(currentTabView, params);
        bindIeltsTabName(name, currentTabView);
        currentTabView.setOnClickListener(new LocationTabItemClickListener(this, position));
    }

    /**
     * On DbException the stack trace is printed and the label is left empty instead of aborting
     * the rebuild; bindIeltsTabName behaves the same way.
     */
    private void bindTabName(String tabName, View tabView) {
        TextView locationName = (TextView) tabView.findViewById(R.id.test_location);
        String location = "";
        try {
            location = ToeflDao.getInstance().getRegionName(tabName);
        } catch (DbException e) {
            e.printStackTrace();
        }
        locationName.setText(location);
    }
    private void bindIeltsTabName(String tabName, View tabView) {
        TextView locationName = (TextView) tabView.findViewById(R.id.test_location);
        String location = "";
        try {
            location = RegionDao.getInstance().getCentreNameByRegId(tabName);
        } catch (DbException e) {
            e.printStackTrace();
        }
        locationName.setText(location);
    }

    public void setTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();

        // Draw underline
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(0, height - indicatorHeight, getWidth(), height,
                indicatorPaint);

        // nothing more to draw without tabs
        if (tabCount == 0) {
            return;
        }

        // The marker is centred under the selected tab, as computed from its right edge minus half
        // its width and half the bitmap width.
        if (tabNames.size() > 1) {
            canvas.drawBitmap(indicatorBitmap, getChildAt(currentPosition).getRight() - getChildAt(currentPosition).getWidth() / 2 - indicatorBitmap.getWidth() / 2,
                    height - indicatorBitmap.getHeight(), bitmapPaint);
        }
        // Draw divider line
        dividerPaint.setColor(dividerColor);
        // One divider sits between each pair of neighbouring tabs, at the right edge of the left
        // one.
        for (int i = 0; i < tabCount - 1; i++) {
            View childView = getChildAt(i);
            canvas.drawLine(childView.getRight(), dividerPadding,
                    childView.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * With no tabs, getChildAt returns null and this call throws NullPointerException.
     */
    public String getLocationName() {
        return ((TextView) getChildAt(currentPosition).findViewById(R.id.test_location)).getText().toString();
    }

    /**
     * Runs one ToeflDao query per tab on the calling thread, taking each tab name as the test
     * date, and writes the count as "(n)"; three matching centres give "(3)". A DbException shows
     * "(0)" for that tab only, and the loop goes on to the next tab.
     */
    public void loadTabCounts(long testCenterId) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            TextView testNumTv = (TextView) childView.findViewById(R.id.test_num);
            try {
                String testDate = tabNames.get(i);
                List<?> testCenters = ToeflDao.getInstance().getTestCenters(testCenterId, testDate);
                testNumTv.setText("(" + testCenters.size() + ")");
            } catch (DbException e) {
                testNumTv.setText("(0)");
                e.printStackTrace();
            }
        }
    }
}

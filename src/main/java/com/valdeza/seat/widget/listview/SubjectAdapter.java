/*
 * An expandable list adapter for picking subjects. Each group is a category, and its single child
 * row is a three-column grid of that category's subjects. All grids share checkedSubjects, keyed
 * and valued by subject name. Tapping a subject toggles it, a fourth pick is refused with a toast,
 * and the grid adapter is then given the map again. Group headers are text rows with an icon
 * chosen from words in the category name.
 */
package com.valdeza.seat.widget.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.gridview.ExpertGridAdapter;
import com.valdeza.seat.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectAdapter extends BaseExpandableListAdapter {
    private static final String TAG = SubjectAdapter.class.getSimpleName();
    /**
     * 30 dp converted to pixels using the system display metrics, not those of the adapter's
     * context.
     */
    public static final int ItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics());
    private int myPaddingLeft = 0;
    /**
     * Key and value are both the subject name; the map is public, so callers can read or preset
     * the selection.
     */
    public HashMap<String, String> checkedSubjects = new HashMap<String, String>();
    LayoutInflater layoutInflater;
    List<SubjectCategory> treeNodes = new ArrayList<SubjectCategory>();
    Context parentContext;

    public SubjectAdapter(Context context, int paddingLeft) {
        parentContext = context;
        myPaddingLeft = paddingLeft;
    }

    public HashMap<String, String> getCheckedSubjectMap() {
        return checkedSubjects;
    }

    public void setCategories(List<SubjectCategory> treeNodes) {
        // Replaces the list by reference; this method sends no data-change notification.
        this.treeNodes = treeNodes;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the subject at childPosition, although the one child row shows all subjects.
        return treeNodes.get(groupPosition).subjects.get(childPosition);
    }

    // each group shows all of its subjects in a single grid row
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }


    public static TextView getTextView(Context context, String subjectName) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ItemHeight);

        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.text_black));
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        Drawable drawable = null;
        // The first matching word wins, in this order; a name with none of them gets no icon.
        if (subjectName.contains("History")) {
            drawable = context.getResources().getDrawable(R.drawable.ic_subject_test_1);
        } else if (subjectName.contains("Science")) {
            drawable = context.getResources().getDrawable(R.drawable.ic_subject_test_2);
        } else if (subjectName.contains("Mathematics")) {
            drawable = context.getResources().getDrawable(R.drawable.ic_subject_test_3);
        } else if (subjectName.contains("English")) {
            drawable = context.getResources().getDrawable(R.drawable.ic_subject_test_4);
        } else if (subjectName.contains("Reading ONLY")) {
            drawable = context.getResources().getDrawable(R.drawable.ic_subject_test_5);
        } else if (subjectName.contains("Listening")) {
            drawable = context.getResources().getDrawable(R.drawable.ic_subject_test_6);
        }

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            // 15 px gap between the icon and the text.
            textView.setCompoundDrawablePadding(15);
            textView.setCompoundDrawables(drawable, null, null, null);
        }

        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        layoutInflater = (LayoutInflater) parentContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and convertView is ignored, so the grid and its
        // adapter are rebuilt on each bind.
        convertView = layoutInflater.inflate(R.layout.view_subject_test_child, null);
        final NoScrollGridView gridView = (NoScrollGridView) convertView.findViewById(R.id.gv_subject_detail);
        gridView.setNumColumns(3);
        gridView.setGravity(Gravity.CENTER);
        gridView.setHorizontalSpacing(10);
        ExpertGridAdapter colistAdapter = new ExpertGridAdapter(parentContext, treeNodes.get(groupPosition).subjects);
        gridView.setAdapter(colistAdapter);
        // The same map object is handed to every grid, so a pick in one category counts toward the
        // limit in all of them.
        colistAdapter.setCheckedMap(checkedSubjects);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
                                    long id) {
                ExpertGridAdapter adapter = (ExpertGridAdapter) adapterView.getAdapter();
                String item = (String) adapterView.getItemAtPosition(position);
                if (checkedSubjects.get(item) != null) {
                    // The stored value equals the key, so removing by that value removes this
                    // subject's entry.
                    checkedSubjects.remove(checkedSubjects.get(item));
                } else {
                    // at most three subjects may be selected
                    if (checkedSubjects.size() >= 3) {
                        Toast.makeText(parentContext, R.string.hint_select_1_3_subject, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    checkedSubjects.put(item, item);
                }

                // Hands the updated map back to the grid adapter.
                adapter.setCheckedMap(checkedSubjects);
            }
        });

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        TextView textView = getTextView(parentContext, getGroup(groupPosition));
        textView.setText(getGroup(groupPosition));
        // Indents the header 18 px past the left padding given to the constructor.
        textView.setPadding(myPaddingLeft + 18, 0, 0, 0);

        return textView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are plain positions.
        return childPosition;
    }

    @Override
    public String getGroup(int groupPosition) {
        return treeNodes.get(groupPosition).category;
    }

    @Override
    public int getGroupCount() {
        return treeNodes.size();

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * One group: the category title shown in the header and the subject names shown in its grid.
     */
    public static class SubjectCategory {
        public String category;
        public List<String> subjects = new ArrayList<String>();
    }

}

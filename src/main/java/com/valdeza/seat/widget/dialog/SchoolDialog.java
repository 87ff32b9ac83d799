/*
 * Shows a full-width list of School names, reusing the dict dialog and row layouts, and reports
 * the chosen school's name and code to a SchoolSelectListener. The school list and listener come
 * from the three-argument constructor. onCreate sets the content, widens the window, binds a
 * SchoolAdapter to the list view and registers a SchoolItemClickListener. That listener cancels
 * the dialog before calling back.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.School;

import java.util.ArrayList;
import java.util.List;

public class SchoolDialog extends Dialog {
    /**
     * These are package-private so SchoolItemClickListener can reach the listener and index
     * schools by row position.
     */
    SchoolSelectListener listener;
    List<School> schools;

    private ListView schoolList;

    private SchoolAdapter adapter;

    public SchoolDialog(Context activeActivity, List<School> schoolList, SchoolSelectListener listener) {
        this(activeActivity, R.style.dialog_fullscreen);
        this.schools = schoolList;
        this.listener = listener;
    }
    public SchoolDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dict);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setupViews();
        initList();
    }

    private void setupViews() {

    }

    private void initList() {
        schoolList = (ListView) findViewById(R.id.dict_list);
        adapter = new SchoolAdapter();
        schoolList.setAdapter(adapter);
        // The adapter keeps this same list, so positions in the view line up with schools indices.
        adapter.setItems(schools);

        schoolList.setOnItemClickListener(new SchoolItemClickListener(this));

    }

    static class SchoolAdapter extends BaseAdapter {
        private List<School> items = new ArrayList<School>();

        public SchoolAdapter() {
        }

        public void setItems(List<School> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, as left by the two-argument constructor, yields an empty list view.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            // The click listener reads schools from the dialog by position, not through getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            School item = items.get(i);
            TextView nameTv;
            // A row is inflated only when no recycled view is passed in. Its TextView is kept as
            // the tag so reused rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_dict, viewGroup, false);
                nameTv = (TextView) convertView.findViewById(R.id.dictName);
                convertView.setTag(nameTv);
            } else {
                nameTv = (TextView) convertView.getTag();
            }
            nameTv.setText(item.schName);
            return convertView;
        }
    }

    /**
     * Receives the chosen school's name and code once the dialog has been cancelled.
     */
    public interface SchoolSelectListener {
        void onSchoolSelected(String schName, String schCode);
    }
}

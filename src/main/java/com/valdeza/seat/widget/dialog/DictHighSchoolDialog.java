/*
 * Shows a full-width list of schools and reports the tapped school's name and code back through a
 * callback. The three-argument constructor stores the list and callback. onCreate inflates the
 * layout and sizes the window, then initView binds the list to the nested adapter and wires item
 * clicks. The adapter draws only each school's name. The click handler reads the name and code
 * from the same list by position, so every row maps directly to its entry.
 */
package com.valdeza.seat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.School;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：高中选择dialog
 */
public class DictHighSchoolDialog extends Dialog {

    private ListView lv;
    private List<School> dataDict;
    private SetDictHighSchoolCallback callback;
    private MyAdapter adapter;

    public DictHighSchoolDialog(Context context, List<School> dataDict, SetDictHighSchoolCallback setDictCallback) {
        // Applies the fullscreen dialog style. The list and callback assigned afterwards are read
        // only later, in onCreate.
        this(context, R.style.dialog_fullscreen);
        this.dataDict = dataDict;
        callback = setDictCallback;
    }
    public DictHighSchoolDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dict);
        // The width fills the screen while the height wraps the list.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initData();
        initView();
    }
    private void initData() {

    }

    private void initView() {
        lv = (ListView) findViewById(R.id.dict_list);
        adapter = new MyAdapter();
        lv.setAdapter(adapter);
        // The adapter holds the dialog's own list, so a clicked position indexes the same entry
        // the row shows.
        adapter.setData(dataDict);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is cancelled before the callback runs, so the caller gets the choice
                // after dismissal was requested.
                cancel();
                callback.setDict(dataDict.get(position).schName, dataDict.get(position).schCode);
            }
        });
    }

    public interface SetDictHighSchoolCallback {
        void setDict(String dictName, String dictCode);
    }

    static class MyAdapter extends BaseAdapter {

        private List<School> data = new ArrayList<School>();

        public MyAdapter() {

        }

        public void setData(List<School> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of a NullPointerException.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            School school = data.get(position);
            TextView tv;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dict, parent, false);
                tv = (TextView) convertView.findViewById(R.id.dictName);
                // The TextView is stored as the row's tag, so recycled rows skip findViewById and
                // only reset the text.
                convertView.setTag(tv);
            } else {
                tv = (TextView) convertView.getTag();
            }
            tv.setText(school.schName);
            return convertView;
        }
    }
}

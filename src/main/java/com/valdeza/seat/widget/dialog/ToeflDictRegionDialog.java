/*
 * Shows a full-width list of TOEFL regions and passes the tapped region's name and code to a
 * callback. The three-argument constructor stores the list and callback. onCreate sizes the
 * window, sets the shared dict layout, then initView attaches the nested adapter and the click
 * listener. The adapter renders only region names. The click handler looks up the same list by
 * position to read the name and the regCodeA value, which it converts to text.
 */
package com.valdeza.seat.widget.dialog;

import android.app.AlertDialog;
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
import com.valdeza.seat.entity.toefl.bas.ToeflRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：地区选择dialog
 */
public class ToeflDictRegionDialog extends AlertDialog {

    private ListView lv;
    private List<ToeflRegion> dataDict;
    private SetDictRegionCallback callback;
    private MyAdapter adapter;

    public ToeflDictRegionDialog(Context context, List<ToeflRegion> dataDict, SetDictRegionCallback setDictCallback) {
        // Applies the fullscreen dialog style. The list and callback set afterwards are used only
        // once onCreate runs.
        this(context, R.style.dialog_fullscreen);
        this.dataDict = dataDict;
        callback = setDictCallback;
    }
    public ToeflDictRegionDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window to full width and wrapped height before the content view is set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_dict);
        initData();
        initView();
    }
    private void initData() {

    }

    private void initView() {
        lv = (ListView) findViewById(R.id.dict_list);
        adapter = new MyAdapter();
        lv.setAdapter(adapter);
        // The adapter shares the dialog's list, so click positions line up with the displayed
        // rows.
        adapter.setData(dataDict);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cancel();
                // Cancels first, then reports the choice. String concatenation turns regCodeA into
                // text because the callback takes the code as a String.
                callback.setDict(dataDict.get(position).regName, dataDict.get(position).regCodeA + "");
            }
        });
    }

    public interface SetDictRegionCallback {
        void setDict(String dictName, String dictCode);
    }

    static class MyAdapter extends BaseAdapter {

        private List<ToeflRegion> data = new ArrayList<>();

        public MyAdapter() {

        }

        public void setData(List<ToeflRegion> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list shows an empty dialog rather than throwing.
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
            ToeflRegion toeflRegion = data.get(position);
            TextView tv;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dict, parent, false);
                tv = (TextView) convertView.findViewById(R.id.dictName);
                // Caching the TextView in the tag lets recycled rows update the name without
                // another view lookup.
                convertView.setTag(tv);
            } else {
                tv = (TextView) convertView.getTag();
            }
            tv.setText(toeflRegion.regName);
            return convertView;
        }
    }
}

/*
 * Shows a full-width list of Dict entries, one name per row, and reports the picked entry's name
 * and code to a DictSelectListener. The list and listener come from the three-argument
 * constructor. onCreate inflates the layout, wires a DictAdapter to the list view and registers a
 * DictItemClickListener. That listener closes the dialog and then calls back.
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
import com.valdeza.seat.model.bas.Dict;

import java.util.ArrayList;
import java.util.List;

public class DictDialog extends Dialog {
    /**
     * These are package-private so DictItemClickListener can read the listener and look up the
     * list by row position.
     */
    DictSelectListener listener;
    List<Dict> dicts;

    private ListView dictList;
    private DictAdapter adapter;

    public DictDialog(Context activeActivity, List<Dict> dictList, DictSelectListener listener) {
        this(activeActivity, R.style.dialog_fullscreen);
        this.dicts = dictList;
        this.listener = listener;
    }
    public DictDialog(Context context, int theme) {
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
        dictList = (ListView) findViewById(R.id.dict_list);
        adapter = new DictAdapter();
        dictList.setAdapter(adapter);
        // The adapter holds this same list, so row positions in the view match indices into dicts
        // used by the click listener.
        adapter.setItems(dicts);

        dictList.setOnItemClickListener(new DictItemClickListener(this));

    }

    static class DictAdapter extends BaseAdapter {
        private List<Dict> items = new ArrayList<Dict>();

        public DictAdapter() {
        }

        public void setItems(List<Dict> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, as with the two-argument constructor, shows no rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            // The click listener reads rows from the dialog's list by position rather than through
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Dict item = items.get(i);
            TextView nameTv;
            // Rows are recycled. A row is inflated only when none is offered, and its TextView is
            // kept in the tag so a reused row skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_dict, viewGroup, false);
                nameTv = (TextView) convertView.findViewById(R.id.dictName);
                convertView.setTag(nameTv);
            } else {
                nameTv = (TextView) convertView.getTag();
            }
            nameTv.setText(item.dictName);
            return convertView;
        }
    }

    /**
     * Receives the selected entry's display name and code, after the dialog has been cancelled.
     */
    public interface DictSelectListener {
        void onDictSelected(String dictName, String dictCode);
    }
}

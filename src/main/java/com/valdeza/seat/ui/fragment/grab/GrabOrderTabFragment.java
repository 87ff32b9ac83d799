/*
 * Shows a header text and a vertical list built from the first level-1 entry of an OrderTabs
 * object. initView creates the adapter and attaches it to the RecyclerView, so showOrderTabs,
 * which fills the header and hands the level-2 list to that adapter, must only be called after
 * initView has run.
 */
package com.valdeza.seat.ui.fragment.grab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.LstContentLev2;
import com.valdeza.seat.model.grab.OrderTabs;
import com.valdeza.seat.ui.adapter.grab.GrabOrderTabContentAdapter;
import com.valdeza.seat.ui.fragment.ViewBaseFragment;
import com.valdeza.seat.util.MoneyUtil;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

public class GrabOrderTabFragment extends ViewBaseFragment {

    @ViewInject(R.id.myrecycler)
    RecyclerView recyclerView;

    @ViewInject(R.id.tv_heaad)
    TextView headerView;

    GrabOrderTabContentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtil.i(">>>>afterCreate");
        adapter = new GrabOrderTabContentAdapter(getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {

    }

    public void showOrderTabs(OrderTabs data) {

        // Only the first level-1 entry is read, so data.lstContentLev1 must hold at least one
        // element; a null head leaves the previous header text in place.
        if (data.lstContentLev1.get(0).head != null) {
            // The header passes through MoneyUtil.toDisplayText, which also receives the target
            // view, before it is shown.
            headerView.setText(MoneyUtil.toDisplayText(data.lstContentLev1.get(0).head, headerView));
        }
        List<LstContentLev2> tabdata = data.lstContentLev1.get(0).lstContentLev2;
        // The adapter's contents are replaced by the first entry's level-2 list on every call.
        adapter.setContents(tabdata);
    }
}

/*
 * Shows the wallet balance detail list. It gives BalanceListFragment a BalanceAdapter, the
 * money_detail title and the balanceList request path, and puts loaded records into that adapter.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.balance;

import android.os.Bundle;

import com.valdeza.seat.R;
import com.valdeza.seat.model.pay.dto.BalanceRecord;
import com.valdeza.seat.ui.adapter.pay.BalanceAdapter;

import java.util.List;

/**
 * 余额明细
 */
public class MoneyDetailFragment extends BalanceListFragment {

    BalanceAdapter adapter;

    public static MoneyDetailFragment newInstance() {
        return new MoneyDetailFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts with null records; showRecords replaces them once a response arrives.
        adapter = new BalanceAdapter(null);
        initList(R.string.money_detail, adapter);
    }

    @Override
    String getMethod() {
        return "pay/account/balanceList";
    }

    @Override
    void showRecords(List<BalanceRecord> records) {
        // setRecords alone does not redraw the list, so the adapter is notified afterwards.
        adapter.setRecords(records);
        adapter.notifyDataSetChanged();
    }
}

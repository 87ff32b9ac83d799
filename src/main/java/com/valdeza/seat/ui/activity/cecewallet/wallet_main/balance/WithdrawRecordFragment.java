/*
 * Shows the withdraw record list. It gives BalanceListFragment a MonetaryAdapter, the
 * withdraw_record title and the withdrawList request path, and puts loaded records into that
 * adapter.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.balance;

import android.os.Bundle;

import com.valdeza.seat.R;
import com.valdeza.seat.model.pay.dto.BalanceRecord;
import com.valdeza.seat.ui.adapter.pay.MonetaryAdapter;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordFragment extends BalanceListFragment {

    MonetaryAdapter adapter;

    public static WithdrawRecordFragment newInstance() {
        return new WithdrawRecordFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts with null records; showRecords replaces them once a response arrives.
        adapter = new MonetaryAdapter(null);
        initList(R.string.withdraw_record, adapter);
    }

    @Override
    String getMethod() {
        return "pay/account/withdrawList";
    }

    @Override
    void showRecords(List<BalanceRecord> records) {
        // setRecords alone does not redraw the list, so the adapter is notified afterwards.
        adapter.setRecords(records);
        adapter.notifyDataSetChanged();
    }
}

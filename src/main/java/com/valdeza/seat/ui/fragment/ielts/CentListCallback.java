/*
 * Handles the test-centre list response for the IELTS location fragment. On a success code it
 * stamps each returned centre with the fragment's current test type label, type number, subject
 * and the date string given at construction. It then switches between the empty view and the list
 * and hands the list to the fragment's adapter. A failed request only dismisses the progress
 * indicator.
 */
package com.valdeza.seat.ui.fragment.ielts;

import com.valdeza.seat.entity.ielts.bas.IeltsCent;
import com.valdeza.seat.entity.new_ielts.CentList;
import com.valdeza.seat.util.ResultHandler;

import java.util.ArrayList;
import java.util.List;

class CentListCallback extends ResultHandler<CentList> {
    final IeltsLocationFragment fragment;
    final String time;

    CentListCallback(IeltsLocationFragment fragment, String time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    protected void onSuccess(CentList responseOrigin) {
        // Any rtnCode other than "1" leaves the views and adapter untouched.
        if ("1".equals(responseOrigin.rtnCode)) {
            List<IeltsCent> list = responseOrigin.centList;
            List<IeltsCent> listNew = new ArrayList<>();
            for (IeltsCent cent : list) {
                cent.test_type = fragment.testTypeText.getText().toString();
                cent.time = time;
                cent.type = String.valueOf(fragment.getTestTp());
                cent.subject = fragment.getTestSubject();
                listNew.add(cent);
            }
            if (listNew.size() == 0) {
                fragment.showEmptyView();
            } else {
                fragment.showTestList();
            }
            fragment.adapter.setCents(listNew);
        }
    }

    @Override
    protected void onError(String error) {
        fragment.dismissProgress();
    }
}

package com.valdeza.seat.ui.fragment.main;

import android.os.Handler;
import android.os.Message;

import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;

class FragmentHandler extends Handler {
    final TestLocationFragment fragment;

    FragmentHandler(TestLocationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The sender's what code picks the case; unknown codes fall to default and only reach
        // super.handleMessage.
        switch (msg.what) {
            // 开始加载基础数据
            case 1:
                fragment.showProgress();
                fragment.runInBackground(new LoadTimeRunnable(this));
                break;
            // 刷新界面
            case 2:
                fragment.dismissProgress();
                fragment.testTimeAdapter.notifyDataSetChanged();
                fragment.regionAdapter.notifyDataSetChanged();
                fragment.regionListView.onRefreshComplete();
                break;
            case 3:
                fragment.regionAdapter.startOrderReserve();
                break;
            case 203:
                fragment.regionListView.onRefreshComplete();
                break;
            case 204:
                fragment.dismissProgress();
                ((BaseFragmentActivity) fragment.getActivity()).dismissProgress();
                fragment.regionAdapter.startAutoCentOrder();
                break;
            case 301:
                // Message 301 must carry a RegistInfo in obj; a null obj clears the field.
                fragment.registInfo = (RegistInfo) msg.obj;
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

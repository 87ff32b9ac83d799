/*
 * Reacts to two custom broadcast actions. One writes null under eleven stored timestamp and
 * last-time keys through PreferenceHelper; the other shows a fixed toast text. Every incoming
 * action is logged first, and an action matching neither string does nothing.
 */
package com.valdeza.seat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.PreferenceHelper;

import org.xutils.common.util.LogUtil;

public class CeceReceiveBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.i("onReceive >>>>>> 清空所有时间配置文件 action:" + intent.getAction());

		// Actions are matched by exact string equality, so senders must use these literals. This
		// branch covers both the plain keys and the toefl-prefixed keys.
		if (intent.getAction().equals("com.valdeza.register.clear")) {
			PreferenceHelper.getInstance().putString("test_time_stamp", null);
			PreferenceHelper.getInstance().putString("region_time_stamp", null);
			PreferenceHelper.getInstance().putString("cent_time_stamp", null);
			PreferenceHelper.getInstance().putString("toefl_test_time_stamp", null);
			PreferenceHelper.getInstance().putString("toefl_cent_time_stamp", null);
			PreferenceHelper.getInstance().putString("toefl_region_time_stamp", null);
			PreferenceHelper.getInstance().putString("toefl_dict_time_stamp", null);
			PreferenceHelper.getInstance().putString("toefl_dict_last_time", null);
			PreferenceHelper.getInstance().putString("toefl_region_last_time", null);
			PreferenceHelper.getInstance().putString("toefl_test_time_last_time", null);
            PreferenceHelper.getInstance().putString("toefl_reg_cent_total_last_time", null);
		}else if(intent.getAction().equals("com.valdeza.toast")){
			ErrorUtil.makeToast(context, "toast内容");
		}

	}

}

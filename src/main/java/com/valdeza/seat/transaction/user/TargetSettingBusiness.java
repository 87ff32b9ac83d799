/*
 * Submits the user's target settings and reports the outcome through HandlerManager message 413.
 */
package com.valdeza.seat.transaction.user;

import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.common.HandlerManager;
import com.valdeza.seat.model.set.dto.TargetReq;
import com.valdeza.seat.model.set.dto.TargetRes;
import com.valdeza.seat.model.user.StuInfo;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.network.HttpProxy;
import com.valdeza.seat.network.inteface.IUser;

import java.util.ArrayList;

public class TargetSettingBusiness {
	private static TargetSettingBusiness instance = null;

	public static TargetSettingBusiness getInstance() {
		if (instance == null) {
			instance = new TargetSettingBusiness();
		}
		return instance;
	}

	/**
	 * The request's actions are replaced with an empty list before sending. A null response or a
	 * code other than "1" notifies 413 with 1. Success notifies 413 with 0 and stores req.stu as
	 * basStu on the local user keyed by the saved login_userid. An ExecWithErrorCode is printed
	 * and falls through to the final failure notice.
	 */
	public void syncTargetSubmit(TargetReq req) {
		req.actions = new ArrayList<>();
		TargetRes resp = new TargetRes();
		try {
			resp = HttpProxy.getProxy(IUser.class).targetSubmit(req);
			if (resp == null || !resp.code.equals("1")) {
				HandlerManager.notifyMessage(413, 1);
				return;
			} else {
				HandlerManager.notifyMessage(413, 0);
				StuInfo stuInfo = req.stu;
				User user = new User();
				user.userId = ISATPreferences.getInstance().getValueByKey("login_userid");
				user.basStu = stuInfo;

				UserDBManager.getInstance().updateUser(user);
				return;
			}
		} catch (ExecWithErrorCode e) {
			e.printStackTrace();
		}

		HandlerManager.notifyMessage(413, 1);
	}
}

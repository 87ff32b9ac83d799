/*
 * Sends user feedback through the IUser proxy from a lazily created singleton.
 */
package com.valdeza.seat.transaction.user;

import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.model.set.dto.SuggestionReq;
import com.valdeza.seat.model.set.dto.SuggestionRes;
import com.valdeza.seat.network.HttpProxy;
import com.valdeza.seat.network.inteface.IUser;

public class SuggestionBusiness {
	public static SuggestionBusiness instance = null;

	public static SuggestionBusiness getInstance() {
		if (null == instance) {
			instance = new SuggestionBusiness();
		}
		return instance;
	}

	/**
	 * On ExecWithErrorCode the error is printed and a fresh empty SuggestionRes is returned; a
	 * null from the proxy is returned as null.
	 */
	public SuggestionRes sendSuggestion(SuggestionReq req) {
		SuggestionRes resp = new SuggestionRes();
		try {
			resp = HttpProxy.getProxy(IUser.class).feedback(req);
		} catch (ExecWithErrorCode e) {
			e.printStackTrace();
		}
		return resp;
	}
}

/*
 * Singleton wrappers over the ISetting remote interface that fetch and send comment lists. They
 * return the response's data list, or null when the response or its data is null. An
 * ExecWithErrorCode from the proxy reaches the caller.
 */
package com.valdeza.seat.transaction.user;

import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.model.set.Comment;
import com.valdeza.seat.model.set.dto.CommentReq;
import com.valdeza.seat.model.set.dto.CommentResp;
import com.valdeza.seat.network.SeatHttpProxy;
import com.valdeza.seat.network.inteface.ISetting;

import java.util.List;

public class CommentsBussiness {

	public static CommentsBussiness instance = null;

	public static CommentsBussiness getInstance() {
		if (null == instance) {
			instance = new CommentsBussiness();
		}
		return instance;
	}

	public List<Comment> usGets(CommentReq req) throws ExecWithErrorCode {
		CommentResp resp = SeatHttpProxy.getProxy(ISetting.class).usGets(req);
		if ((null != resp) && (null != resp.data)) {
			return resp.data;
		} else {
			return null;
		}
	}

	/**
	 * Same unwrapping as usGets, but calls usSends on the proxy.
	 */
	public List<Comment> usSends(CommentReq req) throws ExecWithErrorCode {
		CommentResp resp = SeatHttpProxy.getProxy(ISetting.class).usSends(req);
		if ((null != resp) && (null != resp.data)) {
			return resp.data;
		} else {
			return null;
		}
	}
}

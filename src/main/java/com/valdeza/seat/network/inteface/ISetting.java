package com.valdeza.seat.network.inteface;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.model.set.dto.CommentReq;
import com.valdeza.seat.model.set.dto.CommentResp;

/**
 * Setting service interface,FeedBack,help,etc.
 *
 */
public interface ISetting {


	/**
	 * 使用帮助与反馈列表
	 */
	public CommentResp usGets(CommentReq commentReq) throws ExecWithErrorCode;

	/**
	 * 用户反馈留言
	 *
	 * @param commentReq
	 *            用户反馈留言对象
	 * @return 业务处理反馈状态码
	 */
	public CommentResp usSends(CommentReq commentReq) throws ExecWithErrorCode;
}

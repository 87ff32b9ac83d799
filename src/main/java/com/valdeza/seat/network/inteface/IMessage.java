package com.valdeza.seat.network.inteface;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.model.GeneralResponse;
import com.valdeza.seat.model.message.InviteMessageReq;
import com.valdeza.seat.model.message.MessageFeedbackReq;
import com.valdeza.seat.model.message.PushMessageReq;
import com.valdeza.seat.model.message.PushMessageResp;

import java.util.List;

/**
 * 消息接口
 */
public interface IMessage {
	/**********移动消息推送的接口**********/
	/**
	 * 获取所有的推送消息
	 * @param req 获取消息的请求
	 */
	public List<PushMessageResp> getOwnMessages(PushMessageReq req) throws ExecWithErrorCode;
	/**
	 * 邀请消息处理
	 */
	public GeneralResponse inviteInfoDeal(InviteMessageReq req) throws ExecWithErrorCode;

	/**
	 * 消息反馈的接口
	 * @param req 消息反馈请求
	 * @return 通用返回值
	 */
	public GeneralResponse messageBack(MessageFeedbackReq req) throws ExecWithErrorCode;
}

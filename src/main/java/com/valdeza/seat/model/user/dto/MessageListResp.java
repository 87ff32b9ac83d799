/*
 * Response that carries a list of MessageCenter entries in addition to the BaseResponse fields.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.message.MessageCenter;

import java.util.List;

/**                 获取消息列表
 */
public class MessageListResp extends BaseResponse {

    public List<MessageCenter> messageList;

}

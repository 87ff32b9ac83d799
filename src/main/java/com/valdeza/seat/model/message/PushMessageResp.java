/*
 * Message-list response: BaseEvent's return fields plus a list of MessageCenter entries.
 */
package com.valdeza.seat.model.message;

import com.valdeza.seat.model.newuserinfo.user.BaseEvent;

import java.util.List;

/**
 * 消息列表返回
 */

public class PushMessageResp extends BaseEvent {

        public List<MessageCenter> data;// 消息列表数据
}

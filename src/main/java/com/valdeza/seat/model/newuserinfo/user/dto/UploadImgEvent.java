/*
 * Image upload reply holding status codes, a time and a message, with the stored image's index and
 * path in data.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 上传图片事件
 * 
 */
public class UploadImgEvent
{
	public int code;
	public int statusCode;
	public String time;
	public String msg;
	public Data data;

}

/*
 * Holds an attachment index and a download path; UploadImgEvent carries one of these as its data.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

/**
 * 获取图片路径
 * 
 */
public class Data
{
	public String attIndex;
	public String downPath;
}

/*
 * Carries the profile fields for one user, keyed by userId: names, photo id and URL, gender,
 * contact, school and identity details, and exam data, all as public fields set before sending.
 */
package com.valdeza.seat.model.newuserinfo.user.dto;

public class UpdateUserInfoRequest
{
	public String userId;
	public int scoreHis;
	public String nameNick;
	public String nameEng;
	public String nameSpell;
	public String nameSpellf;
	public String photoId;// 脸部
	public String photoUrl;// 脸部
	public int gender;// 性别 1 2
	public String tel;
	public String qq;
	public String grade;
	public String schName;
	public String regCode;
	public String regPath;
	public String desp;
	public String address;
	public String classes;
	public String nameChina;
	public String idCard;
	public String birthday;
	public String training;// 高考类
	public String timeExam;
}

/*
 * Carries sign-up data (names, birth date, contact, login, security question and answer) plus
 * error and timestamp fields, and moves it through an Android Parcel. writeToParcel and the Parcel
 * constructor must list all sixteen fields in the same order and with the same types, because the
 * stream is read back purely by position. CREATOR rebuilds instances through that constructor.
 */
package com.valdeza.seat.model.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCollegeboardRegisterInfo implements Parcelable {
	public long userSysid; // 用户系统ID
	public String nameFirst;
	public String nameLast;
	public String gender; // 性别
	public String birthday; // 生日
	public String email; // 邮箱
	public String dateGrad; //毕业日期

	public String account;// 帐号
	public String pwd; // 密码

	public String secQuestion; // 安全问题
	public String secAnswer; // 安全答案

	/**
	 * errCode and errNum are the only ints, written with writeInt at two separate positions.
	 */
	public int errCode; // 错误编号
	public String errMsg;// 错误消息
	public int errNum;
	public String timeUpdate;// 更新时间
	public String timeCreate; // 建立时间

	public int describeContents() {
		return 0;
	}

	/**
	 * Order is one long, ten strings, int errCode, a string, int errNum, then two strings. The
	 * ints sit between strings, so reordering here without changing the constructor shifts every
	 * later read.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.userSysid);
		dest.writeString(this.nameFirst);
		dest.writeString(this.nameLast);
		dest.writeString(this.gender);
		dest.writeString(this.birthday);
		dest.writeString(this.email);
		dest.writeString(this.dateGrad);
		dest.writeString(this.account);
		dest.writeString(this.pwd);
		dest.writeString(this.secQuestion);
		dest.writeString(this.secAnswer);
		dest.writeInt(this.errCode);
		dest.writeString(this.errMsg);
		dest.writeInt(this.errNum);
		dest.writeString(this.timeUpdate);
		dest.writeString(this.timeCreate);
	}

	public UserCollegeboardRegisterInfo() {
	}

	/**
	 * Mirrors writeToParcel step for step; a string written as null reads back as null.
	 */
	protected UserCollegeboardRegisterInfo(Parcel in) {
		this.userSysid = in.readLong();
		this.nameFirst = in.readString();
		this.nameLast = in.readString();
		this.gender = in.readString();
		this.birthday = in.readString();
		this.email = in.readString();
		this.dateGrad = in.readString();
		this.account = in.readString();
		this.pwd = in.readString();
		this.secQuestion = in.readString();
		this.secAnswer = in.readString();
		this.errCode = in.readInt();
		this.errMsg = in.readString();
		this.errNum = in.readInt();
		this.timeUpdate = in.readString();
		this.timeCreate = in.readString();
	}

	public static final Creator<UserCollegeboardRegisterInfo> CREATOR = new Creator<UserCollegeboardRegisterInfo>() {
		public UserCollegeboardRegisterInfo createFromParcel(Parcel source) {
			return new UserCollegeboardRegisterInfo(source);
		}

		public UserCollegeboardRegisterInfo[] newArray(int size) {
			return new UserCollegeboardRegisterInfo[size];
		}
	};
}

/*
 * Holds one user's profile (ids, login, name, contact, address, school and grade fields) as public
 * mutable fields and flattens it into an Android Parcel so it can be passed between components.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with matching types, because a Parcel carries no field names. CREATOR rebuilds instances through
 * that constructor.
 */
package com.valdeza.seat.model.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class CBUserInfo implements Parcelable {
	public long userid; // 惟一ID
	public long userSysid; // 用户系统ID
	public String account;// 帐号
	public String pwd; // 密码
	/**
	 * photo is the only int field, so it travels with writeInt and readInt; changing its type
	 * means changing both methods.
	 */
	public int photo; // 相片
	public String nameFirst; // 姓名
	public String nameLast;
	public String gender; // 性别
	public String birthday; // 生日
	public String email; // 邮箱
	public String dateGrad; //毕业日期

	public String adrA; // 地址A
	public String adrB; // 地址B
	public String adrC; // 地址C
	public String adrCity; // 地址 - 拓展栏位
	public String adrProvince; // 地址 - 拓展栏位
	public String adrCountryCode; // 地址 - 拓展栏位
	public String phone; // 电话

	public String schCode;
	//平均成绩
	public String gpa;
	

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes twenty values: two longs, two strings, the int photo, then fifteen strings. A new
	 * field must be appended here and at the same position in the Parcel constructor, or every
	 * later read gets the wrong value.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.userid);
		dest.writeLong(this.userSysid);
		dest.writeString(this.account);
		dest.writeString(this.pwd);
		dest.writeInt(this.photo);
		dest.writeString(this.nameFirst);
		dest.writeString(this.nameLast);
		dest.writeString(this.gender);
		dest.writeString(this.birthday);
		dest.writeString(this.email);
		dest.writeString(this.dateGrad);
		dest.writeString(this.adrA);
		dest.writeString(this.adrB);
		dest.writeString(this.adrC);
		dest.writeString(this.adrCity);
		dest.writeString(this.adrProvince);
		dest.writeString(this.adrCountryCode);
		dest.writeString(this.phone);
		dest.writeString(this.schCode);
		dest.writeString(this.gpa);
	}

	/**
	 * Leaves numbers at zero and strings null; callers fill the public fields directly.
	 */
	public CBUserInfo() {
	}

	/**
	 * Reads back in writeToParcel order; a string written as null comes back as null.
	 */
	protected CBUserInfo(Parcel in) {
		this.userid = in.readLong();
		this.userSysid = in.readLong();
		this.account = in.readString();
		this.pwd = in.readString();
		this.photo = in.readInt();
		this.nameFirst = in.readString();
		this.nameLast = in.readString();
		this.gender = in.readString();
		this.birthday = in.readString();
		this.email = in.readString();
		this.dateGrad = in.readString();
		this.adrA = in.readString();
		this.adrB = in.readString();
		this.adrC = in.readString();
		this.adrCity = in.readString();
		this.adrProvince = in.readString();
		this.adrCountryCode = in.readString();
		this.phone = in.readString();
		this.schCode = in.readString();
		this.gpa = in.readString();
	}

	public static final Parcelable.Creator<CBUserInfo> CREATOR = new Parcelable.Creator<CBUserInfo>() {
		public CBUserInfo createFromParcel(Parcel source) {
			return new CBUserInfo(source);
		}

		// Only allocates the array; its slots stay null until filled.
		public CBUserInfo[] newArray(int size) {
			return new CBUserInfo[size];
		}
	};
}

/*
 * Describes one region or exam centre entry with codes, names, a test date, ids and counts, and
 * makes it sortable and transferable as a Parcel. compareTo puts larger centNumber values first,
 * so sorting a list brings the highest counts to the front. writeToParcel and the protected Parcel
 * constructor handle all eleven fields in one shared order, and CREATOR hands Parcel data to that
 * constructor.
 */
package com.valdeza.seat.model.bas;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionCent implements Parcelable,Comparable<Object> {

	public String regCode;  //地区代码
	public String regName;
	public String regShort;
	public String timeUpdate;
	public String imgUrl;
	public int centNumber;  //考场数量
	public String testDate; //考试日期
	public String centName; //考点名称
	public long dateId;  //考试Id
	public long centId;  //考场ID
	/**
	 * Travels through the Parcel with the other fields, but it has no accessor and toString leaves
	 * it out.
	 */
	public int numOk;

	// 按考场数量降序排列
	@Override
	public int compareTo(Object o) {
		// Reverses natural order by comparing the other object's count against this one's. With
		// this.centNumber 3 and o.centNumber 8, the result is positive, so the entry with 8 sorts
		// first. The argument is cast without a check, so anything other than a RegionCent throws
		// ClassCastException.
		return Integer.valueOf(((RegionCent)o).centNumber).compareTo(centNumber);
	}

	public RegionCent(){

	}

	public String getRegCode() {
		return regCode;
	}

	public void setRegCode(String regCode) {
		this.regCode = regCode;
	}

	public String getRegName() {
		return regName;
	}

	public void setRegName(String regName) {
		this.regName = regName;
	}

	public String getRegShort() {
		return regShort;
	}

	public void setRegShort(String regShort) {
		this.regShort = regShort;
	}

	public String getTimeUpdate() {
		return timeUpdate;
	}

	public void setTimeUpdate(String timeUpdate) {
		this.timeUpdate = timeUpdate;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getCentNumber() {
		return centNumber;
	}

	public void setCentNumber(int centNumber) {
		this.centNumber = centNumber;
	}

	public String getTestDate() {
		return testDate;
	}

	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}

	public String getCentName() {
		return centName;
	}

	public void setCentName(String centName) {
		this.centName = centName;
	}

	public long getDateId() {
		return dateId;
	}

	public void setDateId(long dateId) {
		this.dateId = dateId;
	}

	public long getCentId() {
		return centId;
	}

	public void setCentId(long centId) {
		this.centId = centId;
	}

	public static Creator<RegionCent> getCREATOR() {
		return CREATOR;
	}

	@Override
	public String toString() {
		return "RegionCent{" +
				"regCode='" + regCode + '\'' +
				", regName='" + regName + '\'' +
				", regShort='" + regShort + '\'' +
				", timeUpdate='" + timeUpdate + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", centNumber=" + centNumber +
				", testDate='" + testDate + '\'' +
				", centName='" + centName + '\'' +
				", dateId=" + dateId +
				", centId=" + centId +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the read order of the Parcel constructor below. Adding, dropping or
		// reordering a field here without the same change there shifts every later value.
		dest.writeString(this.regCode);
		dest.writeString(this.regName);
		dest.writeString(this.regShort);
		dest.writeString(this.timeUpdate);
		dest.writeString(this.imgUrl);
		dest.writeInt(this.centNumber);
		dest.writeString(this.testDate);
		dest.writeString(this.centName);
		dest.writeLong(this.dateId);
		dest.writeLong(this.centId);
		dest.writeInt(this.numOk);
	}

	/**
	 * Called by CREATOR. It reads the same type sequence written above, so dateId and centId come
	 * back as longs and numOk is read last.
	 */
	protected RegionCent(Parcel in) {
		this.regCode = in.readString();
		this.regName = in.readString();
		this.regShort = in.readString();
		this.timeUpdate = in.readString();
		this.imgUrl = in.readString();
		this.centNumber = in.readInt();
		this.testDate = in.readString();
		this.centName = in.readString();
		this.dateId = in.readLong();
		this.centId = in.readLong();
		this.numOk = in.readInt();
	}

	public static final Creator<RegionCent> CREATOR = new Creator<RegionCent>() {
		@Override
		public RegionCent createFromParcel(Parcel source) {
			return new RegionCent(source);
		}

		@Override
		public RegionCent[] newArray(int size) {
			return new RegionCent[size];
		}
	};
}

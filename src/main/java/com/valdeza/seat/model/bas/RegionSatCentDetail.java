/*
 * Extends SatCent with a centre count and a test code, orders instances by descending centre
 * count, and adds those two fields to the parent's Parcel form. writeToParcel and the Parcel
 * constructor both let SatCent handle its own fields first, then append or read centNumber
 * followed by testCode, which keeps the two sides aligned.
 */
package com.valdeza.seat.model.bas;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.sat.bas.SatCent;

public class RegionSatCentDetail extends SatCent implements Comparable<Object> {
	public int centNumber;  //考场数量
	public String testCode;   //考试代码
	public int state;

	@Override
	public String toString() {
		return "RegionSatCentDetail{" +
				      "centNumber=" + centNumber +
				      ", testCode='" + testCode + '\'' +
				      ", nameCN='" + nameCN + '\'' +
				      ", country='" + country + '\'' +
				      ", centCode='" + centCode + '\'' +
				      '}';
	}

	// 按考场数量降序排列
	@Override
	public int compareTo(Object o) {
		// Gives a descending sort: an entry with centNumber 10 sorts before one with 4. An
		// argument that is not a RegionSatCentDetail throws ClassCastException.
		return Integer.valueOf(((RegionSatCentDetail)o).centNumber).compareTo(centNumber);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields must go first because the Parcel constructor calls super(in) before
		// reading centNumber and testCode.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.centNumber);
		dest.writeString(this.testCode);
	}

	public RegionSatCentDetail() {
		super();
	}

	protected RegionSatCentDetail(Parcel in) {
		super(in);
		this.centNumber = in.readInt();
		this.testCode = in.readString();
	}

	public static final Parcelable.Creator<RegionSatCentDetail> CREATOR = new Parcelable.Creator<RegionSatCentDetail>() {
		@Override
		public RegionSatCentDetail createFromParcel(Parcel source) {
			return new RegionSatCentDetail(source);
		}

		@Override
		public RegionSatCentDetail[] newArray(int size) {
			return new RegionSatCentDetail[size];
		}
	};
}

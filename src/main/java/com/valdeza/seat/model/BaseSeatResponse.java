/*
 * Holds a seat request's return code, return message and original server status, and lets Android
 * pass them as a Parcel. The Parcel constructor reads the three fields in exactly the order
 * writeToParcel writes them, and CREATOR links that constructor to the Parcel machinery.
 */
package com.valdeza.seat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseSeatResponse implements Parcelable {
	public int rtnCode;			//请求返回码
	public String rtnMsg;		//请求返回消息
	/**
	 * Starts at 1 for an object built with the no-argument constructor; a copy read from a Parcel
	 * takes whatever value was written.
	 */
	public int rtnOrgStatus = 1;  //服务端返回的原始状态
	
	
	public BaseSeatResponse() {
	}
	
	
	protected BaseSeatResponse(Parcel in) {
		rtnCode = in.readInt();
		rtnMsg = in.readString();
		rtnOrgStatus = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rtnCode);
		dest.writeString(rtnMsg);
		dest.writeInt(rtnOrgStatus);
	}
	
	public static final Parcelable.Creator<BaseSeatResponse> CREATOR = new Parcelable.Creator<BaseSeatResponse>() {
		@Override
		public BaseSeatResponse createFromParcel(Parcel in) {
			return new BaseSeatResponse(in);
		}
		
		@Override
		public BaseSeatResponse[] newArray(int size) {
			return new BaseSeatResponse[size];
		}
	};
}

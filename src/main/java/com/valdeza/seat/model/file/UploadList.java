/*
 * Parcelable wrapper around an UploadInfo list, written as a typed list and rebuilt with
 * UploadInfo.CREATOR.
 */
package com.valdeza.seat.model.file;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 图片/附件列表，在页面之间传递
 */
public class UploadList implements Parcelable {
	public ArrayList<UploadInfo> data;

	public UploadList() {
	}

	protected UploadList(Parcel in) {
		// A null list written by writeTypedList comes back as null rather than as an empty list.
		this.data = in.createTypedArrayList(UploadInfo.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.data);
	}

	public static final Parcelable.Creator<UploadList> CREATOR = new Parcelable.Creator<UploadList>() {
		@Override
		public UploadList createFromParcel(Parcel source) {
			return new UploadList(source);
		}

		@Override
		public UploadList[] newArray(int size) {
			return new UploadList[size];
		}
	};
}

/*
 * Tracks one file being uploaded or downloaded, with its names, locations, URI, returned resource
 * id, progress, remarks, type, sizes and status flags. The object crosses Android components as a
 * Parcel. writeToParcel and the protected constructor share one fixed field order that differs
 * from declaration order, and CREATOR builds instances from that form.
 */
package com.valdeza.seat.model.file;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadInfo implements Parcelable {
	/**
	 * 文件名称
	 */
	public String fileName;
	/**
	 * 网络链接地址
	 */
	@Expose
	public String url;
	/**
	 * 本地链接
	 */
	public String localUrl;
	/**
	 * 文件 URI
	 */
	public Uri uri;
	/**
	 * 文件上传后获取的资源id
	 */
	@Expose
	public String resId;
	/**
	 * 上传进度
	 */
	public Integer progress;
	/**
	 * 网络返回描述(旧版本-上传)
	 */
	@Expose
	@SerializedName("desc")
	public String oldRemarkWords;
	/**
	 * 上传之前用户输入到的文本描述(新版本-上传)
	 */
	public String newRemarkWords;
	/**
	 * oldRemarkWords旧版本-上传附注的显示切换
	 */
	public boolean isRemarkWordsVisible;
	/**
	 * 文件类型
	 */
	public String type;
	/**
	 * 下载大小
	 */
	public long downloadSize;
	/**
	 * 文件大小
	 */
	public long fileSize;
	
	/**是否成功*/
	public boolean isSuccess;
	/**是否失败*/
	public boolean isFailed;
	
	/**是否选择*/
	public boolean selected;
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields go out in this order, not in declaration order, and the Parcel constructor reads
		// them back in the same sequence.
		dest.writeString(this.resId);
		dest.writeString(this.url);
		dest.writeString(this.localUrl);
		// Flags 0 asks for no special write options. The read side passes Uri's class loader so
		// the Uri can be recreated.
		dest.writeParcelable(this.uri, 0);
		dest.writeString(this.fileName);
		// writeValue keeps the Integer boxed, so a null progress survives the round trip.
		// readValue returns Object, hence the cast on the read side.
		dest.writeValue(this.progress);
		dest.writeString(this.oldRemarkWords);
		dest.writeString(this.newRemarkWords);
		// Each boolean takes one byte, 1 for true and 0 for false, and the reads turn any non-zero
		// byte back into true.
		dest.writeByte(this.isRemarkWordsVisible ? (byte) 1 : (byte) 0);
		dest.writeString(this.type);
		dest.writeLong(this.downloadSize);
		dest.writeLong(this.fileSize);
		dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isFailed ? (byte) 1 : (byte) 0);
		dest.writeByte(selected ? (byte) 1 : (byte) 0);
	}
	
	public UploadInfo() {
	}
	
	protected UploadInfo(Parcel in) {
		this.resId = in.readString();
		this.url = in.readString();
		this.localUrl = in.readString();
		this.uri = in.readParcelable(Uri.class.getClassLoader());
		this.fileName = in.readString();
		this.progress = (Integer) in.readValue(Integer.class.getClassLoader());
		this.oldRemarkWords = in.readString();
		this.newRemarkWords = in.readString();
		this.isRemarkWordsVisible = in.readByte() != 0;
		this.type = in.readString();
		this.downloadSize = in.readLong();
		this.fileSize = in.readLong();
		this.isSuccess = in.readByte() != 0;
		this.isFailed = in.readByte() != 0;
		this.selected = in.readByte() != 0;
	}
	
	public static final Parcelable.Creator<UploadInfo> CREATOR = new Parcelable.Creator<UploadInfo>() {
		@Override
		public UploadInfo createFromParcel(Parcel source) {
			return new UploadInfo(source);
		}
		
		@Override
		public UploadInfo[] newArray(int size) {
			return new UploadInfo[size];
		}
	};
}

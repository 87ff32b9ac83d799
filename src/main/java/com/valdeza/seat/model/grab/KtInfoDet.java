/*
 * Holds exam detail data, including a list of rule tabs, and carries it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the same ten fields in the same
 * order. The nested orderTabs list is handed to OrderTabs element by element, through each
 * element's writeToParcel on the way out and OrderTabs.CREATOR on the way in.
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 考试详情
 */

public class KtInfoDet implements Parcelable{

    public long ktId;

    public String tags;//标签
    public String ktOrgName;//主办方
    public List<OrderTabs> orderTabs;//规则信息（一级title，二级title，三级数据列表）
    public int fav;//是否收藏
    public String regEndDate;//报名截止时间

    public String orgName;//发布者
    public String contractUrl;//合同地址
    public int numMax;//最大人数
    public int numReg;//报名人数


    @Override
    public String toString() {
        return "KtInfoDet{" +
                "ktId=" + ktId +
                ", tags='" + tags + '\'' +
                ", ktOrgName='" + ktOrgName + '\'' +
                ", orderTabs=" + orderTabs +
                ", fav=" + fav +
                ", regEndDate='" + regEndDate + '\'' +
                ", orgName='" + orgName + '\'' +
                ", contractUrl='" + contractUrl + '\'' +
                ", numMax=" + numMax +
                ", numReg=" + numReg +
                '}';
    }

    public KtInfoDet() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ktId);
        dest.writeString(this.tags);
        dest.writeString(this.ktOrgName);
        // writeTypedList writes a count followed by each element. A null list is written as count
        // -1, and createTypedArrayList then returns null rather than an empty list.
        dest.writeTypedList(this.orderTabs);
        dest.writeInt(this.fav);
        dest.writeString(this.regEndDate);
        dest.writeString(this.orgName);
        dest.writeString(this.contractUrl);
        dest.writeInt(this.numMax);
        dest.writeInt(this.numReg);
    }

    protected KtInfoDet(Parcel in) {
        this.ktId = in.readLong();
        this.tags = in.readString();
        this.ktOrgName = in.readString();
        // Needs OrderTabs.CREATOR to rebuild each element. The list comes back as a new ArrayList,
        // not the instance that was written.
        this.orderTabs = in.createTypedArrayList(OrderTabs.CREATOR);
        this.fav = in.readInt();
        this.regEndDate = in.readString();
        this.orgName = in.readString();
        this.contractUrl = in.readString();
        this.numMax = in.readInt();
        // Last read, matching the last write; any field added later must be appended to both
        // methods together.
        this.numReg = in.readInt();
    }

    public static final Creator<KtInfoDet> CREATOR = new Creator<KtInfoDet>() {
        @Override
        public KtInfoDet createFromParcel(Parcel source) {
            return new KtInfoDet(source);
        }

        @Override
        public KtInfoDet[] newArray(int size) {
            return new KtInfoDet[size];
        }
    };
}

/*
 * Holds one record's details as public fields and makes them Parcelable, so they can travel in
 * Intents and Bundles. writeToParcel and the Parcel constructor form a pair: they must handle the
 * same fields in the same order with matching types. CREATOR is the entry point Android uses to
 * rebuild instances through that constructor.
 */
package com.valdeza.seat.entity.ielts.bas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考场静态信息
 */
public class IeltsCent implements Parcelable {
    public String time;

    public String test_type;

    public String type;

    public String subject;

    public long centId;

    public String centName;

    public String centNameEn;

    public long regProv;

    public long regCity;

    public String add;

    public String addWrite;

    public String addSpeake;

    public String zip;

    public String tel;

    public String busLines;

    public String remark;

    public String timeUpdate;

    public String cityName;

    public String centCode;

    public int centStatus;

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the wire format. The constructor reads strings, longs and the final int in
        // exactly this sequence, and Parcel carries no field names, so swapping two writes, such
        // as regProv and regCity, silently swaps their values on the other side.
        dest.writeString(this.time);
        dest.writeString(this.test_type);
        dest.writeString(this.type);
        dest.writeString(this.subject);
        dest.writeLong(this.centId);
        dest.writeString(this.centName);
        dest.writeString(this.centNameEn);
        dest.writeLong(this.regProv);
        dest.writeLong(this.regCity);
        dest.writeString(this.add);
        dest.writeString(this.addWrite);
        dest.writeString(this.addSpeake);
        dest.writeString(this.zip);
        dest.writeString(this.tel);
        dest.writeString(this.busLines);
        dest.writeString(this.remark);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.cityName);
        dest.writeString(this.centCode);
        dest.writeInt(this.centStatus);
    }

    /**
     * No-arg constructor for code that fills the public fields directly; every field starts as
     * null or 0.
     */
    public IeltsCent() {
    }

    /**
     * Mirrors writeToParcel. A new field needs a matching write and read at the same position, or
     * every later field is read from the wrong offset.
     */
    protected IeltsCent(Parcel in) {
        this.time = in.readString();
        this.test_type = in.readString();
        this.type = in.readString();
        this.subject = in.readString();
        this.centId = in.readLong();
        this.centName = in.readString();
        this.centNameEn = in.readString();
        this.regProv = in.readLong();
        this.regCity = in.readLong();
        this.add = in.readString();
        this.addWrite = in.readString();
        this.addSpeake = in.readString();
        this.zip = in.readString();
        this.tel = in.readString();
        this.busLines = in.readString();
        this.remark = in.readString();
        this.timeUpdate = in.readString();
        this.cityName = in.readString();
        this.centCode = in.readString();
        this.centStatus = in.readInt();
    }

    /**
     * Android finds this static field by name when unparcelling, so it must stay public static
     * final.
     */
    public static final Creator<IeltsCent> CREATOR = new Creator<IeltsCent>() {
        @Override
        public IeltsCent createFromParcel(Parcel source) {
            return new IeltsCent(source);
        }

        // Allocates an array of nulls for parcelled arrays of this type.
        @Override
        public IeltsCent[] newArray(int size) {
            return new IeltsCent[size];
        }
    };

    /**
     * Debug text listing every field; unset strings print as null.
     */
    @Override
    public String toString() {
        return "IeltsCent{" +
                "time='" + time + '\'' +
                ", test_type='" + test_type + '\'' +
                ", type='" + type + '\'' +
                ", subject='" + subject + '\'' +
                ", centId=" + centId +
                ", centName='" + centName + '\'' +
                ", centNameEn='" + centNameEn + '\'' +
                ", regProv=" + regProv +
                ", regCity=" + regCity +
                ", add='" + add + '\'' +
                ", addWrite='" + addWrite + '\'' +
                ", addSpeake='" + addSpeake + '\'' +
                ", zip='" + zip + '\'' +
                ", tel='" + tel + '\'' +
                ", busLines='" + busLines + '\'' +
                ", remark='" + remark + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", cityName='" + cityName + '\'' +
                ", centCode='" + centCode + '\'' +
                ", centStatus=" + centStatus +
                '}';
    }
}

/*
 * Holds one message-center entry and makes it Parcelable so it can be passed between Android
 * components in a Bundle or Intent. writeToParcel flattens the fields in a fixed sequence, and the
 * protected Parcel constructor reads them back in that same sequence; CREATOR is the static hook
 * Android calls to rebuild instances and arrays. The public no-argument constructor leaves every
 * field at its default so the object can also be filled field by field, for example when parsing a
 * response.
 */
package com.valdeza.seat.model.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息中心实体
 */

public class MessageCenter implements Parcelable{

    public long id;// 消息标识
    public String i;// 待办项
    public String t;// 待办项描述
    public String u;// 访问路径
    public String c;// 待办进度
    public String d;// 待办栏目
    public String ti;// 待办时间
    public String userId;
    public int r;// 是否已读，0未读，1已读

    @Override
    public String toString() {
        return "MessageCenter{" +
                "id=" + id +
                ", i='" + i + '\'' +
                ", t='" + t + '\'' +
                ", u='" + u + '\'' +
                ", c='" + c + '\'' +
                ", d='" + d + '\'' +
                ", ti='" + ti + '\'' +
                ", userId='" + userId + '\'' +
                ", r=" + r +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (id, i, t, u, c, d, ti, userId, r) is the wire format; any field added or
     * moved here must be added or moved at the same position in the Parcel constructor, or every
     * later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.i);
        dest.writeString(this.t);
        dest.writeString(this.u);
        dest.writeString(this.c);
        dest.writeString(this.d);
        dest.writeString(this.ti);
        dest.writeString(this.userId);
        dest.writeInt(this.r);
    }


    public MessageCenter(){

    }
    /**
     * Reads exactly the values writeToParcel wrote, one read per write and with matching types
     * (long, seven strings, int).
     */
    protected MessageCenter(Parcel in) {
        this.id = in.readLong();
        this.i = in.readString();
        this.t = in.readString();
        this.u = in.readString();
        this.c = in.readString();
        this.d = in.readString();
        this.ti = in.readString();
        this.userId = in.readString();
        this.r = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<MessageCenter> CREATOR = new Creator<MessageCenter>() {
        @Override
        public MessageCenter createFromParcel(Parcel source) {
            return new MessageCenter(source);
        }

        @Override
        public MessageCenter[] newArray(int size) {
            return new MessageCenter[size];
        }
    };
}

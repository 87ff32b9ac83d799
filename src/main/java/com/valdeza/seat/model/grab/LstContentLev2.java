/*
 * Holds a title, its content text and a list of LstPlan entries, parcelled in exactly that order
 * so the Parcel constructor can read them back by position.
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Each instance pairs text with its own sub-list of plans, so parcelling one of these carries
 * every nested LstPlan along with it.
 */
public class LstContentLev2 implements Parcelable {

    public String title;//标题
    public String content;//内容

    public List<LstPlan> lstPlan ;//报考项目（子项）

    public LstContentLev2() {
    }

    @Override
    public String toString() {
        return "LstContentLev2{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", lstPlan=" + lstPlan +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        // Each LstPlan is written by its own writeToParcel; a null list is restored as null by
        // createTypedArrayList.
        dest.writeTypedList(this.lstPlan);
    }

    protected LstContentLev2(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        // Must stay the last read to match the write order.
        this.lstPlan = in.createTypedArrayList(LstPlan.CREATOR);
    }

    public static final Creator<LstContentLev2> CREATOR = new Creator<LstContentLev2>() {
        @Override
        public LstContentLev2 createFromParcel(Parcel source) {
            return new LstContentLev2(source);
        }

        @Override
        public LstContentLev2[] newArray(int size) {
            return new LstContentLev2[size];
        }
    };
}

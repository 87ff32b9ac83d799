/*
 * Parcelable day entry with a title and a content string, written as two strings in that order and
 * read back in the same order by LstPlan(Parcel).
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行程中的一天
 */
public class LstPlan implements Parcelable {

    public String title;//标题
    public String content;//内容

    public LstPlan() {
    }

    @Override
    public String toString() {
        // For logging; both strings are shown quoted, and a null field prints as 'null'.
        return "LstPlan{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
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
    }

    /**
     * Must read title before content to mirror writeToParcel.
     */
    protected LstPlan(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<LstPlan> CREATOR = new Creator<LstPlan>() {
        @Override
        public LstPlan createFromParcel(Parcel source) {
            return new LstPlan(source);
        }

        @Override
        public LstPlan[] newArray(int size) {
            return new LstPlan[size];
        }
    };
}

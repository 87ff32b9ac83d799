/*
 * Describes one category of a test sitting with its list of subjects, both as a row of
 * SAT_TEST_TIME_CATEGORY and as a Parcelable nested inside SatTestTime.testTpBList. The subjects
 * list has no column annotation, and subjectsArrays is the form stored in the table. The parcel
 * carries id, testCode, category and the subjects list, but not subjectsArrays.
 */
package com.valdeza.seat.entity.sat.bas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * SAT 考试的类别和科目
 **/
@Table(name = "SAT_TEST_TIME_CATEGORY")
public class SatTestTimeCategory implements Parcelable {

    /**
     * SAT_TEST_TIME_CATEGORY PK
     */
    @Column(name = "ID", isId = true)
    public int id;

    @Column(name = "testCode")
    public String testCode;

    @Column(name = "category")
    public String category;

    /**
     * Not annotated as a column, so it is held only in memory and in parcels; the stored form is
     * subjectsArrays.
     */
    public List<String> subjects;

    /**
     * 科目列表保存到数据库中的形式
     */
    @Column(name = "subjects")
    public String subjectsArrays;

    @Override
    public String toString() {
        return "SatTestTimeCategory{" +
                "id=" + id +
                ", testCode='" + testCode + '\'' +
                ", category='" + category + '\'' +
                ", subjectsArrays='" + subjectsArrays + '\'' +
                ", subjects=" + subjects +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.testCode);
        dest.writeString(this.category);
        // writeStringList writes the size, or -1 for null, followed by each string;
        // createStringArrayList in the constructor reverses this and returns null for -1.
        dest.writeStringList(this.subjects);
    }

    public SatTestTimeCategory() {
    }

    /**
     * Reads the fields in writeToParcel's order: int, two strings, then the string list.
     */
    protected SatTestTimeCategory(Parcel in) {
        this.id = in.readInt();
        this.testCode = in.readString();
        this.category = in.readString();
        this.subjects = in.createStringArrayList();
    }

    public static final Creator<SatTestTimeCategory> CREATOR = new Creator<SatTestTimeCategory>() {
        @Override
        public SatTestTimeCategory createFromParcel(Parcel source) {
            return new SatTestTimeCategory(source);
        }

        @Override
        public SatTestTimeCategory[] newArray(int size) {
            return new SatTestTimeCategory[size];
        }
    };
}

/*
 * Holds one SAT test sitting, with its code, display dates, registration window, deadlines and a
 * set of fees. It is persisted as a row of SAT_TEST_TIME through xUtils annotations and passed
 * between Android components as a Parcelable. testTpBList links to SatTestTimeCategory entries,
 * which travel inside the same parcel through that class's CREATOR. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order with matching write and read calls, so any added
 * field must go into both at the same position.
 */
package com.valdeza.seat.entity.sat.bas;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 封装SAT考试时间
 * 包括注册截止日和报名截止日
 */
@Table(name = "SAT_TEST_TIME")
public class SatTestTime implements Parcelable {

    /**
     * SAT_TEST_TIME PK
     */
    @Column(name = "ID", isId = true)
    public int id;

    /**
     * 考试代码
     */
    @Column(name = "TEST_CODE")
    public String testCode;

    /**
     * 测试的日期
     */
    @Column(name = "DATE_TEST")
    public String dateTest;

    /**
     * 中文日期显示的时间
     */
    @Column(name = "DATE_CN")
    public String dateCN;

    /**
     * 英文日期显示的时间
     */
    @Column(name = "DATE_EN")
    public String dateEN;

    /**
     * 报名开始时间
     */
    @Column(name = "DATE_START")
    public String dateStart;

    /**
     * 报名截止时间
     */
    @Column(name = "DATE_DEAD")
    public String dateDead;

    /**
     * 查分日期
     */
    @Column(name = "DATE_SCORE")
    public String dateScore;

    /**
     * 考试报名费用
     */
    @Column(name = "MONEY")
    public double money;

    /**
     * 延迟报名截止时间
     */
    @Column(name = "DATE_DEAD2")
    public String dateDead2;

    /**
     * 延迟报名费用
     */
    @Column(name = "MONEY2")
    public double money2;

    /**
     * The table column is named by the annotation string, not by the field, so renaming a field
     * here does not rename its column.
     */
    @Column(name = "MONEY_CC_REG")
    public double moneyCCReg;

    @Column(name = "MOENY_CC_SERVER")
    public double moneyCCServer;

    /**
     * 备注
     */
    @Column(name = "TEST_REMARK")
    public String remark;

    @Column(name = "timeUpdate")
    public String timeUpdate;

    /**
     *  考试类型A
     */
    @Column(name = "testTpA")
    public int testTpA;
    /**
     * The only fee held as a float; it is parcelled with writeFloat and readFloat, and toString
     * shows it with float precision.
     */
    @Column(name = "moneyTpA")
    public float moneyTpA;   //考试类型A的报名费

    /**
     *  考试类型C
     */
    @Column(name = "testTpC")
    public int testTpC;
    /**
     * Stored as a primitive double but parcelled with writeSerializable, which boxes it to Double;
     * the constructor casts it back to Double and unboxes it.
     */
    @Column(name = "moneyTpC")
    public double moneyTpC;
    @Column(name = "moneyWait")
    public double moneyWait;
    @Column(name = "moneyEssay")
    public double moneyEssay;

    /**
     *  考试类型B
     */
    @Column(name = "testTpB")
    public int testTpB;
    @Column(name = "moneyTpB")
    public double moneyTpB;

    /**
     * testTpB的二级小类
     */
    public List<SatTestTimeCategory> testTpBList;

    /**
     * Prints testTpBList through List.toString, so each category appears via
     * SatTestTimeCategory.toString, or the list shows as null when unset.
     */
    @Override
    public String toString() {
        return "SatTestTime{" +
                "id=" + id +
                ", testCode='" + testCode + '\'' +
                ", dateTest='" + dateTest + '\'' +
                ", dateCN='" + dateCN + '\'' +
                ", dateEN='" + dateEN + '\'' +
                ", dateStart='" + dateStart + '\'' +
                ", dateDead='" + dateDead + '\'' +
                ", dateScore='" + dateScore + '\'' +
                ", money=" + money +
                ", dateDead2='" + dateDead2 + '\'' +
                ", money2=" + money2 +
                ", moneyCCReg=" + moneyCCReg +
                ", moneyCCServer=" + moneyCCServer +
                ", remark='" + remark + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", testTpA=" + testTpA +
                ", moneyTpA=" + moneyTpA +
                ", testTpC=" + testTpC +
                ", moneyTpC=" + moneyTpC +
                ", moneyWait=" + moneyWait +
                ", moneyEssay=" + moneyEssay +
                ", testTpB=" + testTpB +
                ", moneyTpB=" + moneyTpB +
                ", testTpBList=" + testTpBList +
                '}';
    }

    /**
     * The accessors that follow only read or assign the public fields without checks, so callers
     * may use either the field or the accessor.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getMoney2() {
        return money2;
    }

    public void setMoney2(double money2) {
        this.money2 = money2;
    }

    public double getMoneyCCReg() {
        return moneyCCReg;
    }

    public void setMoneyCCReg(double moneyCCReg) {
        this.moneyCCReg = moneyCCReg;
    }

    public double getMoneyCCServer() {
        return moneyCCServer;
    }

    public void setMoneyCCServer(double moneyCCServer) {
        this.moneyCCServer = moneyCCServer;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getDateTest() {
        return dateTest;
    }

    public void setDateTest(String dateTest) {
        this.dateTest = dateTest;
    }

    public String getDateCN() {
        return dateCN;
    }

    public void setDateCN(String dateCN) {
        this.dateCN = dateCN;
    }

    public String getDateEN() {
        return dateEN;
    }

    public void setDateEN(String dateEN) {
        this.dateEN = dateEN;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateDead() {
        return dateDead;
    }

    public void setDateDead(String dateDead) {
        this.dateDead = dateDead;
    }

    public String getDateScore() {
        return dateScore;
    }

    public void setDateScore(String dateScore) {
        this.dateScore = dateScore;
    }

    public String getDateDead2() {
        return dateDead2;
    }

    public void setDateDead2(String dateDead2) {
        this.dateDead2 = dateDead2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public int getTestTpA() {
        return testTpA;
    }

    public void setTestTpA(int testTpA) {
        this.testTpA = testTpA;
    }

    public float getMoneyTpA() {
        return moneyTpA;
    }

    public void setMoneyTpA(float moneyTpA) {
        this.moneyTpA = moneyTpA;
    }

    public int getTestTpC() {
        return testTpC;
    }

    public void setTestTpC(int testTpC) {
        this.testTpC = testTpC;
    }

    public double getMoneyTpC() {
        return moneyTpC;
    }

    public void setMoneyTpC(double moneyTpC) {
        this.moneyTpC = moneyTpC;
    }

    public double getMoneyWait() {
        return moneyWait;
    }

    public void setMoneyWait(double moneyWait) {
        this.moneyWait = moneyWait;
    }

    public double getMoneyEssay() {
        return moneyEssay;
    }

    public void setMoneyEssay(double moneyEssay) {
        this.moneyEssay = moneyEssay;
    }

    public int getTestTpB() {
        return testTpB;
    }

    public void setTestTpB(int testTpB) {
        this.testTpB = testTpB;
    }

    public double getMoneyTpB() {
        return moneyTpB;
    }

    public void setMoneyTpB(double moneyTpB) {
        this.moneyTpB = moneyTpB;
    }

    public List<SatTestTimeCategory> getTestTpBList() {
        return testTpBList;
    }

    public void setTestTpBList(List<SatTestTimeCategory> testTpBList) {
        this.testTpBList = testTpBList;
    }

    /**
     * Static accessor that returns the same CREATOR instance the Parcelable machinery uses.
     */
    public static Creator<SatTestTime> getCREATOR() {
        return CREATOR;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout: int id, seven strings, money, dateDead2,
        // money2, the two CC fees, remark and timeUpdate, then the type A, C and B blocks, and
        // finally the category list.
        dest.writeInt(this.id);
        dest.writeString(this.testCode);
        dest.writeString(this.dateTest);
        dest.writeString(this.dateCN);
        dest.writeString(this.dateEN);
        dest.writeString(this.dateStart);
        dest.writeString(this.dateDead);
        dest.writeString(this.dateScore);
        dest.writeDouble(this.money);
        dest.writeString(this.dateDead2);
        dest.writeDouble(this.money2);
        dest.writeDouble(this.moneyCCReg);
        dest.writeDouble(this.moneyCCServer);
        dest.writeString(this.remark);
        dest.writeString(this.timeUpdate);
        dest.writeInt(this.testTpA);
        dest.writeFloat(this.moneyTpA);
        dest.writeInt(this.testTpC);
        // These four doubles go through writeSerializable: each is autoboxed to Double and
        // serialised, for example 120.0 becomes a Double object, so they must be read back with
        // readSerializable, not readDouble.
        dest.writeSerializable(this.moneyTpC);
        dest.writeSerializable(this.moneyWait);
        dest.writeSerializable(this.moneyEssay);
        dest.writeInt(this.testTpB);
        dest.writeSerializable(this.moneyTpB);
        // writeTypedList records the list size, or -1 for null, followed by each category's own
        // writeToParcel output.
        dest.writeTypedList(this.testTpBList);
    }

    /**
     * Needed because the Parcel constructor removes the implicit no-arg constructor, which code
     * creating an empty instance relies on.
     */
    public SatTestTime() {
    }

    protected SatTestTime(Parcel in) {
        // Mirrors writeToParcel call for call; reading with a different method than the one that
        // wrote, such as readDouble for a serialised value, misreads this and every later field.
        this.id = in.readInt();
        this.testCode = in.readString();
        this.dateTest = in.readString();
        this.dateCN = in.readString();
        this.dateEN = in.readString();
        this.dateStart = in.readString();
        this.dateDead = in.readString();
        this.dateScore = in.readString();
        this.money = in.readDouble();
        this.dateDead2 = in.readString();
        this.money2 = in.readDouble();
        this.moneyCCReg = in.readDouble();
        this.moneyCCServer = in.readDouble();
        this.remark = in.readString();
        this.timeUpdate = in.readString();
        this.testTpA = in.readInt();
        this.moneyTpA = in.readFloat();
        this.testTpC = in.readInt();
        // readSerializable returns the Double written earlier, and the cast plus unboxing restore
        // the primitive, so Double 45.5 becomes 45.5.
        this.moneyTpC = (Double) in.readSerializable();
        this.moneyWait = (Double) in.readSerializable();
        this.moneyEssay = (Double) in.readSerializable();
        this.testTpB = in.readInt();
        this.moneyTpB = (Double) in.readSerializable();
        // createTypedArrayList returns null when the written size was -1, so a null testTpBList
        // stays null; otherwise each entry is rebuilt with SatTestTimeCategory.CREATOR.
        this.testTpBList = in.createTypedArrayList(SatTestTimeCategory.CREATOR);
    }

    /**
     * The static CREATOR that Android looks up by name; it is also what getCREATOR returns.
     */
    public static final Creator<SatTestTime> CREATOR = new Creator<SatTestTime>() {
        @Override
        public SatTestTime createFromParcel(Parcel source) {
            return new SatTestTime(source);
        }

        @Override
        public SatTestTime[] newArray(int size) {
            return new SatTestTime[size];
        }
    };
}

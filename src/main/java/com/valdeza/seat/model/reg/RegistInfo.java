/*
 * Record of one registration order: applicant details, center and subject choices, loop settings,
 * and the state of booking, payment, refund and seat. It is a Parcelable, so it can move between
 * Android components. writeToParcel writes every field in a fixed order, and the protected Parcel
 * constructor reads them back in that same order; that constructor is reached through
 * RegistInfoCreator in CREATOR. Ints, longs, floats and Strings use typed Parcel calls, while
 * BigDecimal amounts go through Java serialization.
 */
package com.valdeza.seat.model.reg;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class RegistInfo implements Parcelable{

    /**
     * The long regID is the first value written to and read from the parcel.
     */
    public long regID;
    public String testCode;
    public String email;
    public String dateGrad;
    public String zip;
    public String adrA;
    public String adrB;
    public String adrC;
    public String adrCity;
    public String adrProvince;
    public String adrCountryCode;
    public String phone;
    public String schCode;
    public String gpa;
    public String grade;
    public String centCountryCode;
    public long centA;
    public long centB;
    public long centC;
    public long centID;
    /**
     * testType is an int here, while DateListEntity stores its testType as a String.
     */
    public int testType;
    public String subjectA;
    public String subjectB;
    public String subjectC;
    public int autoCent;
    public long headID;
    public int loopNum;
    public String timeLoopStart;
    public String timeLoopEnd;
    public int status;      //状态值 1：为系统预约 2：为人工预约 5：为占座结束 6：为占座成功
    public int statusExe;    //执行状态值 1：执行中 2：执行完成
    public String remark;
    public String userdeadline;
    public int orderStatus;     //预约状态
    public String orderTime;
    public int userRevokeStatus;    //订单退款状态
    public String userRevokeTime;
    public String timeUpdate;
    public String timeCreate;
    public int userPayStatus;  //支付状态 0: 未支付 1: 已支付
    public String userPayTime;
    /**
     * BigDecimal amounts keep exact decimal digits. They are parceled with writeSerializable, so
     * each one costs more space than a float.
     */
    public BigDecimal userPayMTotal;   //人民币订单总金额
    public BigDecimal registMoneyCN; //折算后人民币金额
    public BigDecimal userPayMTotalSer ;
    public BigDecimal registMoney;      //美元价格
    public BigDecimal rateUS;
    public int compayStatus;
    public String compayTime;
    /**
     * compayMoney, userRefundMoney, userPayMMust and userPayMReal are floats and hold binary
     * approximations; for example, 0.1f + 0.2f is not exactly 0.3f.
     */
    public float compayMoney;
    public int userRefundStatus; //退款状态 3: 无退款 1: 处理中 2: 成功
    public float userRefundMoney;
    public String userRefundTime;
    public int successStatus; //占坐状态 0: 未占座 6: 占坐成功
    public String successTime;
    public int errCode;
    public String errMsg;
    public float userPayMMust;
    public float userPayMReal;
    public String ticketUrl;
    public int essayTp;
    /**
     * These three amounts are the last values written to and read from the parcel, after essayTp.
     */
    public BigDecimal couponMoney;//使用优惠金额,需要判断是否使用
    public BigDecimal ceceMoney;//使用现金金额
    public BigDecimal alipayMoney;//使用支付宝金额



    /**
     * Builds a one-line debug string with each entry as name=value and String values in single
     * quotes, so a null String prints as 'null'. For example, regID 7 with a null testCode starts
     * RegistInfo{regID=7, testCode='null'. The last entry is essayTp.
     */
    @Override
    public String toString() {
        return "RegistInfo{" +
                "regID=" + regID +
                ", testCode='" + testCode + '\'' +
                ", email='" + email + '\'' +
                ", dateGrad='" + dateGrad + '\'' +
                ", zip='" + zip + '\'' +
                ", adrA='" + adrA + '\'' +
                ", adrB='" + adrB + '\'' +
                ", adrC='" + adrC + '\'' +
                ", adrCity='" + adrCity + '\'' +
                ", adrProvince='" + adrProvince + '\'' +
                ", adrCountryCode='" + adrCountryCode + '\'' +
                ", phone='" + phone + '\'' +
                ", schCode='" + schCode + '\'' +
                ", gpa='" + gpa + '\'' +
                ", grade='" + grade + '\'' +
                ", centCountryCode='" + centCountryCode + '\'' +
                ", centA=" + centA +
                ", centB=" + centB +
                ", centC=" + centC +
                ", centID=" + centID +
                ", testType=" + testType +
                ", subjectA='" + subjectA + '\'' +
                ", subjectB='" + subjectB + '\'' +
                ", subjectC='" + subjectC + '\'' +
                ", autoCent=" + autoCent +
                ", headID=" + headID +
                ", loopNum=" + loopNum +
                ", timeLoopStart='" + timeLoopStart + '\'' +
                ", timeLoopEnd='" + timeLoopEnd + '\'' +
                ", status=" + status +
                ", statusExe=" + statusExe +
                ", remark='" + remark + '\'' +
                ", userdeadline='" + userdeadline + '\'' +
                ", orderStatus=" + orderStatus +
                ", orderTime='" + orderTime + '\'' +
                ", userRevokeStatus=" + userRevokeStatus +
                ", userRevokeTime='" + userRevokeTime + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", timeCreate='" + timeCreate + '\'' +
                ", userPayStatus=" + userPayStatus +
                ", userPayTime='" + userPayTime + '\'' +
                ", userPayMTotal=" + userPayMTotal +
                ", registMoneyCN=" + registMoneyCN +
                ", userPayMTotalSer=" + userPayMTotalSer +
                ", registMoney=" + registMoney +
                ", rateUS=" + rateUS +
                ", compayStatus=" + compayStatus +
                ", compayTime='" + compayTime + '\'' +
                ", compayMoney=" + compayMoney +
                ", userRefundStatus=" + userRefundStatus +
                ", userRefundMoney=" + userRefundMoney +
                ", userRefundTime='" + userRefundTime + '\'' +
                ", successStatus=" + successStatus +
                ", successTime='" + successTime + '\'' +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", userPayMMust=" + userPayMMust +
                ", userPayMReal=" + userPayMReal +
                ", ticketUrl='" + ticketUrl + '\'' +
                ", essayTp=" + essayTp +
                '}';
    }

    /**
     * Leaves every number at 0 and every reference at null, for callers that set the public fields
     * directly.
     */
    public RegistInfo() {
        super();
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 63 fields in declaration order. A Parcel stores no field names, so the
     * constructor must match this sequence and these types exactly. Adding a write here but not a
     * read there, or swapping writeInt for writeLong, shifts every later read and garbles the rest
     * of the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.regID);
        dest.writeString(this.testCode);
        dest.writeString(this.email);
        dest.writeString(this.dateGrad);
        dest.writeString(this.zip);
        dest.writeString(this.adrA);
        dest.writeString(this.adrB);
        dest.writeString(this.adrC);
        dest.writeString(this.adrCity);
        dest.writeString(this.adrProvince);
        dest.writeString(this.adrCountryCode);
        dest.writeString(this.phone);
        dest.writeString(this.schCode);
        dest.writeString(this.gpa);
        dest.writeString(this.grade);
        dest.writeString(this.centCountryCode);
        dest.writeLong(this.centA);
        dest.writeLong(this.centB);
        dest.writeLong(this.centC);
        dest.writeLong(this.centID);
        dest.writeInt(this.testType);
        dest.writeString(this.subjectA);
        dest.writeString(this.subjectB);
        dest.writeString(this.subjectC);
        dest.writeInt(this.autoCent);
        dest.writeLong(this.headID);
        dest.writeInt(this.loopNum);
        dest.writeString(this.timeLoopStart);
        dest.writeString(this.timeLoopEnd);
        dest.writeInt(this.status);
        dest.writeInt(this.statusExe);
        dest.writeString(this.remark);
        dest.writeString(this.userdeadline);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.orderTime);
        dest.writeInt(this.userRevokeStatus);
        dest.writeString(this.userRevokeTime);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.timeCreate);
        dest.writeInt(this.userPayStatus);
        dest.writeString(this.userPayTime);
        // Each BigDecimal goes through writeSerializable, which records the class and its
        // serialized form. A null amount is written as a null marker.
        dest.writeSerializable(this.userPayMTotal);
        dest.writeSerializable(this.registMoneyCN);
        dest.writeSerializable(this.userPayMTotalSer);
        dest.writeSerializable(this.registMoney);
        dest.writeSerializable(this.rateUS);
        dest.writeInt(this.compayStatus);
        dest.writeString(this.compayTime);
        // Float amounts take four bytes each and must be read back with readFloat at the same
        // position.
        dest.writeFloat(this.compayMoney);
        dest.writeInt(this.userRefundStatus);
        dest.writeFloat(this.userRefundMoney);
        dest.writeString(this.userRefundTime);
        dest.writeInt(this.successStatus);
        dest.writeString(this.successTime);
        dest.writeInt(this.errCode);
        dest.writeString(this.errMsg);
        dest.writeFloat(this.userPayMMust);
        dest.writeFloat(this.userPayMReal);
        dest.writeString(this.ticketUrl);
        dest.writeInt(this.essayTp);
        dest.writeSerializable(this.couponMoney);
        dest.writeSerializable(this.ceceMoney);
        dest.writeSerializable(this.alipayMoney);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them, called
     * through RegistInfoCreator. For example, the first read is the long regID and the second is
     * the String testCode, matching the first two writes.
     */
    protected RegistInfo(Parcel in) {
        this.regID = in.readLong();
        this.testCode = in.readString();
        this.email = in.readString();
        this.dateGrad = in.readString();
        this.zip = in.readString();
        this.adrA = in.readString();
        this.adrB = in.readString();
        this.adrC = in.readString();
        this.adrCity = in.readString();
        this.adrProvince = in.readString();
        this.adrCountryCode = in.readString();
        this.phone = in.readString();
        this.schCode = in.readString();
        this.gpa = in.readString();
        this.grade = in.readString();
        this.centCountryCode = in.readString();
        this.centA = in.readLong();
        this.centB = in.readLong();
        this.centC = in.readLong();
        this.centID = in.readLong();
        this.testType = in.readInt();
        this.subjectA = in.readString();
        this.subjectB = in.readString();
        this.subjectC = in.readString();
        this.autoCent = in.readInt();
        this.headID = in.readLong();
        this.loopNum = in.readInt();
        this.timeLoopStart = in.readString();
        this.timeLoopEnd = in.readString();
        this.status = in.readInt();
        this.statusExe = in.readInt();
        this.remark = in.readString();
        this.userdeadline = in.readString();
        this.orderStatus = in.readInt();
        this.orderTime = in.readString();
        this.userRevokeStatus = in.readInt();
        this.userRevokeTime = in.readString();
        this.timeUpdate = in.readString();
        this.timeCreate = in.readString();
        this.userPayStatus = in.readInt();
        this.userPayTime = in.readString();
        // Each cast expects the serialized object to be a BigDecimal. An amount written as null
        // reads back as null, and the cast passes it through.
        this.userPayMTotal = (BigDecimal) in.readSerializable();
        this.registMoneyCN = (BigDecimal) in.readSerializable();
        this.userPayMTotalSer = (BigDecimal) in.readSerializable();
        this.registMoney = (BigDecimal) in.readSerializable();
        this.rateUS = (BigDecimal) in.readSerializable();
        this.compayStatus = in.readInt();
        this.compayTime = in.readString();
        this.compayMoney = in.readFloat();
        this.userRefundStatus = in.readInt();
        this.userRefundMoney = in.readFloat();
        this.userRefundTime = in.readString();
        this.successStatus = in.readInt();
        this.successTime = in.readString();
        this.errCode = in.readInt();
        this.errMsg = in.readString();
        this.userPayMMust = in.readFloat();
        this.userPayMReal = in.readFloat();
        this.ticketUrl = in.readString();
        this.essayTp = in.readInt();
        this.couponMoney = (BigDecimal) in.readSerializable();
        this.ceceMoney = (BigDecimal) in.readSerializable();
        this.alipayMoney = (BigDecimal) in.readSerializable();
    }

    /**
     * Android rebuilds RegistInfo from a parcel by finding this public static CREATOR field, which
     * delegates to RegistInfoCreator.
     */
    public static final Parcelable.Creator<RegistInfo> CREATOR = new RegistInfoCreator();
}

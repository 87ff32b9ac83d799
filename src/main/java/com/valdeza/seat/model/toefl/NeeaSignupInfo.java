/*
 * Holds one NEEA sign-up record, covering account credentials, Chinese and English name and
 * address, contact details, identity data, security answers and request status, and makes it
 * Parcelable so Android can pass it between components. writeToParcel flattens the fields into a
 * Parcel in one fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence. The two lists must therefore be edited together. Strings go through
 * writeString and readString, which carry null values, while status, statusExe and opType use
 * writeInt and readInt.
 */
package com.valdeza.seat.model.toefl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * neea报名信息
 *
 */
public class NeeaSignupInfo implements Parcelable {

    /** CEC ID  CEC系统中给出的ID */
    public String ceceId;

    /** NEEA账号 */
    public String neeaId;

    /** 密码 */
    public String pwd;

    /** 国家 */
    public String country;

    /** 姓名 中文）如果身份证件为护照，则该项可为空  */
    public String nameCn;

    /** 姓 中文 */
    public String nameCnXin;

    /** 中文名字 */
    public String nameCnMing;

    /** 地址 中文 */
    public String addrCn;

    /** 邮编 */
    public String zip;

    /** 地址 英文1 */
    public String addrEn1;

    /** 地址 英文2 */
    public String addrEn2;

    /** 地址 英文3 */
    public String addrEn3;

    /** 地址 英文4 */
    public String addrEn4;

    /** 城市 英文 */
    public String addrEnCity;

    /** 省 英文 */
    public String addrProvince;

    /** 性别 */
    public String sex;

    /** 生日 yyyy-MM-dd */
    public String birthday;

    /** 电话1 */
    public String phone1;

    /** 	国家表示代码 */
    public String countryCode;

    /** 电话2 */
    public String phone2;

    /** Email */
    public String email;

    /** 证件类型  0 证件 1护照*/
    public String idType;

    /** 证件号  状态为202的时候有此ID，其他时候空*/
    public String idCard;

    /** 用户国籍  */
    public String citizenship;

    /** 出生地  */
    public String birthPlace;

    /** 用户的第一语言 1 是2 否 */
    public String navLang;

    /** 问题1 */
    public String answer1;

    /** 问题2 */
    public String answer2;

    /** 问题3 */
    public String answer3;

    /** 问题4 */
    public String answer4;

    /** 问题5 */
    public String answer5;

    /** 问题6 如果身份证件为护照，则该项必填*/
    public String hitQue;

    /** 问题6的答案如果身份证件为护照，则该项必填*/
    public String hitAns;

    /** 报名时间 */
    public String timeSubmit;

    /** 201:未请求 202:请求中 非201、202：已请求 */
    // 报名状态
    public int status;

    /** 1：成功 -1：1 失败 */
    // 报名结果
    public int statusExe;

    /** 报名结果信息，状态为非200的时候有此返回值 */
    public String rtnMsg;

    // 时间戳信息
    public String timeCreate;

    /** 操作类型(0:未操作,1:未查询,2.未注册,3.查询成功,4注册成功) */
    public int opType;


    /**
     * Writes 36 strings and 3 ints in declaration order. The ints are not grouped at the end:
     * status and statusExe follow timeSubmit, and opType comes after timeCreate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(ceceId);

        dest.writeString(neeaId);

        dest.writeString(pwd);

        dest.writeString(country);

        dest.writeString(nameCn);

        dest.writeString(nameCnXin);

        dest.writeString(nameCnMing);

        dest.writeString(addrCn);

        dest.writeString(zip);

        dest.writeString(addrEn1);

        dest.writeString(addrEn2);

        dest.writeString(addrEn3);

        dest.writeString(addrEn4);

        dest.writeString(addrEnCity);

        dest.writeString(addrProvince);

        dest.writeString(sex);

        dest.writeString(birthday);

        dest.writeString(phone1);

        dest.writeString(countryCode);

        dest.writeString(phone2);

        dest.writeString(email);

        dest.writeString(idType);

        dest.writeString(idCard);

        dest.writeString(citizenship);

        dest.writeString(birthPlace);

        dest.writeString(navLang);

        dest.writeString(answer1);

        dest.writeString(answer2);

        dest.writeString(answer3);

        dest.writeString(answer4);

        dest.writeString(answer5);

        dest.writeString(hitQue);

        dest.writeString(hitAns);

        dest.writeString(timeSubmit);

        // These ints sit mid-stream, so a field added here must be read at the same point in the
        // Parcel constructor. Otherwise every later value shifts into the wrong field.
        dest.writeInt(status);

        dest.writeInt(statusExe);

        // rtnMsg and timeCreate come after the two status ints, so their matching reads must also
        // follow the status and statusExe reads.
        dest.writeString(rtnMsg);

        dest.writeString(timeCreate);

        // opType is the last value written, and a new field appended after it needs a matching
        // read after opType in the constructor.
        dest.writeInt(opType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record holds only strings and ints, with no file descriptors.
        return 0;
    }

    /**
     * Builds an empty record to fill field by field; strings start null and ints start 0.
     */
    public NeeaSignupInfo() {
    }

    /**
     * Rebuilds a record by reading each value in exactly the order writeToParcel wrote it. Any
     * mismatch in order or type puts data into the wrong fields, because the Parcel carries no
     * field names.
     */
    protected NeeaSignupInfo(Parcel in) {

        ceceId = in.readString();

        neeaId = in.readString();

        pwd = in.readString();

        country = in.readString();

        nameCn = in.readString();

        nameCnXin = in.readString();

        nameCnMing = in.readString();

        addrCn = in.readString();

        zip = in.readString();

        addrEn1 = in.readString();

        addrEn2 = in.readString();

        addrEn3 = in.readString();

        addrEn4 = in.readString();

        addrEnCity = in.readString();

        addrProvince = in.readString();

        sex = in.readString();

        birthday = in.readString();

        phone1 = in.readString();

        countryCode = in.readString();

        phone2 = in.readString();

        email = in.readString();

        idType = in.readString();

        idCard = in.readString();

        citizenship = in.readString();

        birthPlace = in.readString();

        navLang = in.readString();

        answer1 = in.readString();

        answer2 = in.readString();

        answer3 = in.readString();

        answer4 = in.readString();

        answer5 = in.readString();

        hitQue = in.readString();

        hitAns = in.readString();

        timeSubmit = in.readString();

        status = in.readInt();

        statusExe = in.readInt();

        rtnMsg = in.readString();

        timeCreate = in.readString();

        opType = in.readInt();

    }

    /**
     * Android finds this public static CREATOR by name when unparceling, and each call hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<NeeaSignupInfo> CREATOR = new Creator<NeeaSignupInfo>() {
        @Override
        public NeeaSignupInfo createFromParcel(Parcel in) {
            return new NeeaSignupInfo(in);
        }

        @Override
        public NeeaSignupInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcels that hold
            // several records.
            return new NeeaSignupInfo[size];
        }
    };
}

/*
 * Holds one registration record. It is stored in toefl_reg_info through xUtils annotations and
 * passed between Android components as a Parcelable. Integer codes track the order status, the
 * processing result and the cancellation result, alongside server IDs, timestamps kept as strings
 * and a return message. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, and CREATOR uses that constructor to rebuild instances. The nested RegisterError
 * enum turns a returned error code into a message read from the application's resources.
 */
package com.valdeza.seat.entity.toefl.bas;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 报名信息
 *
 */
@Table(name = "toefl_reg_info")
public class ToeflRegInfo implements Parcelable {
    /**
     * id is the local row key and is distinct from the server's regId.
     */
    @Column(name="ID",isId = true)
    public int id;

    @Column(name="REG_ID")
    public long regId;//服务器注册ID

    @Column(name="USER_ID")
    public long userId;//用户ID

    @Column(name = "TEST_ID")
    public long testId;//报名场次ID

    @Column(name = "REG_PROVIN")
    public long regProvin;//报名城市/省份编码

    @Column(name = "CENT_ID")
    public long centId;//中心ID

    /**
     * status, statusExe and revokeStatus are separate columns. Nothing in this class keeps their
     * combinations consistent, so whoever changes one must update the others as needed.
     */
    @Column(name = "STATUS")
    public  int status;//订单状态：1=报名中(可取消);2=已失效(等待成功后自动取消);3=报名成功(可查询座位);4=报名失败(可进行修改重试);5=正在处理

    @Column(name = "STATUS_EXE")
    public int statusExe;//状态执行结果：0=未处理;1=完成

    @Column(name = "REVOKE_STATUS")
    public int revokeStatus;//取消状态：0=取消未完成;1=取消成功

    @Column(name = "REVOKE_TIME")
    public String revokeTime;//取消时间

    @Column(name = "SUCCESS_TIME")
    public String successTime;//成功时间

    @Column(name = "TIME_PUBLISH")
    public String timePublish;//添加时间

    @Column(name = "RTN_MSG")
    public String rtnMsg;//返回消息

    @Column(name = "CENT_INFO")
    public String centInfo;//中心信息，相当英语TOEFL_CENT表，方便ToeflCent表不存在对应本中心情况使用


    //getters and setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRegId() {
        return regId;
    }

    public void setRegId(long regId) {
        this.regId = regId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public long getRegProvin() {
        return regProvin;
    }

    public void setRegProvin(long regProvin) {
        this.regProvin = regProvin;
    }

    public long getCentId() {
        return centId;
    }

    public void setCentId(long centId) {
        this.centId = centId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusExe() {
        return statusExe;
    }

    public void setStatusExe(int statusExe) {
        this.statusExe = statusExe;
    }

    public int getRevokeStatus() {
        return revokeStatus;
    }

    public void setRevokeStatus(int revokeStatus) {
        this.revokeStatus = revokeStatus;
    }

    public String getRevokeTime() {
        return revokeTime;
    }

    public void setRevokeTime(String revokeTime) {
        this.revokeTime = revokeTime;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }

    public String getTimePublish() {
        return timePublish;
    }

    public void setTimePublish(String timePublish) {
        this.timePublish = timePublish;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public String getCentInfo() {
        return centInfo;
    }

    public void setCentInfo(String centInfo) {
        this.centInfo = centInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, only values in order: one int, five longs, three ints,
        // then five strings. If a field is added or moved here but not identically in the Parcel
        // constructor, every later value is read into the wrong field.
        dest.writeInt(this.id);
        dest.writeLong(this.regId);
        dest.writeLong(this.userId);
        dest.writeLong(this.testId);
        dest.writeLong(this.regProvin);
        dest.writeLong(this.centId);
        dest.writeInt(this.status);
        dest.writeInt(this.statusExe);
        dest.writeInt(this.revokeStatus);
        // writeString accepts null, and readString gives null back, so an unset string survives
        // the round trip.
        dest.writeString(this.revokeTime);
        dest.writeString(this.successTime);
        dest.writeString(this.timePublish);
        dest.writeString(this.rtnMsg);
        dest.writeString(this.centInfo);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor. This explicit
     * one keeps new ToeflRegInfo() and reflective creation working.
     */
    public ToeflRegInfo() {
    }

    protected ToeflRegInfo(Parcel in) {
        // Reads values in exactly the order writeToParcel writes them. Both methods must change
        // together.
        this.id = in.readInt();
        this.regId = in.readLong();
        this.userId = in.readLong();
        this.testId = in.readLong();
        this.regProvin = in.readLong();
        this.centId = in.readLong();
        this.status = in.readInt();
        this.statusExe = in.readInt();
        this.revokeStatus = in.readInt();
        this.revokeTime = in.readString();
        this.successTime = in.readString();
        this.timePublish = in.readString();
        this.rtnMsg = in.readString();
        this.centInfo = in.readString();
    }

    /**
     * Android locates this through a public static final field named CREATOR when unmarshalling,
     * so the name and modifiers cannot change.
     */
    public static final Parcelable.Creator<ToeflRegInfo> CREATOR = new Parcelable.Creator<ToeflRegInfo>() {
        @Override
        public ToeflRegInfo createFromParcel(Parcel source) {
            return new ToeflRegInfo(source);
        }

        @Override
        public ToeflRegInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ToeflRegInfo[size];
        }
    };

    /**
     * 注册异常
     */
    public enum RegisterError{
          NEEAID_ERROR("206") //NEEA ID返回代码206：当前账号绑定了多个ID，请更换账号重新
        ,NOT_SEAT("301") //NEEA ID返回代码301：查询此账号无考位
        ,PASSWROD_ERROR("302")  //NEEA ID返回代码302: 密码校验不通过，请填写正确 NEEA 帐号密码，谢谢。
        ,NO_MONEY("310") //NEEA ID返回代码310: 您的账号余额不足...
        ,ORDER_LOCK("320") //NEEA ID返回代码320: You've been locked location...
        ,REGISTER_TIME_OUT("330")    //NEEA ID返回代码330: You have reached the deadline
        ,NEEA_RESPONSE_TIMEOUT("903")    //服务器返回时间超时

        ,TIME_OUT("901");       //客户端连接服务器超时

        public String code;
        private RegisterError(String code) {
            this.code = code;
        }

        /**
         * Only four codes have their own message: 302, 310, 320 and 903. Every other code falls
         * through to the error_neea_register_deadline string, the same text that 330 receives.
         * That includes 206, 301, 901 and any unknown code. code must not be null, because equals
         * is called on it.
         */
        public static String printErrorMsg(String code){
        	 if(code.equals(PASSWROD_ERROR.code)){
        		 return  ISATApplication.getInstance().getString(R.string.error_neea_password);
        	 }else if(code.equals(NO_MONEY.code)){
        		 return ISATApplication.getInstance().getString(R.string.error_neea_insufficient_balance);
        	 }else if(code.equals(ORDER_LOCK.code)){
        		 return ISATApplication.getInstance().getString(R.string.error_neea_order_lock);
        	 }else if(code.equals(NEEA_RESPONSE_TIMEOUT.code)){
        		 return ISATApplication.getInstance().getString(R.string.error_neea_no_response);
        	 }else{
        		 return ISATApplication.getInstance().getString(R.string.error_neea_register_deadline);
        	 }
        }
    }
}

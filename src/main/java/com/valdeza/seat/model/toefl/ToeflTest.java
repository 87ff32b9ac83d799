/*
 * Holds one test centre sitting as a plain bean: the centre and test identifiers, the fee, the
 * centre name and code, the test date, an int gray-channel flag and the registration point name.
 * Each private field is read and written only through its own getter and setter, with no
 * validation or derived values.
 */
package com.valdeza.seat.model.toefl;

/**
 *
 * <li>toefl考试中心信息
 */
public class ToeflTest {

    /** 考点信息表序号 */
    private long centId;

    /** 考试批次序号 */
    private long testId;

    /** 费用 */
    private double money;

    /** 考点名称*/
    private String centName;

    /** 考点代码 */
    private String centCode;

    /** 考试时间*/
    private String testDate;

    /** 是否灰色通道*/
    private int isGray;

    /** 报名点名称 */
    private String regName;


    public long getCentId() {
        return centId;
    }

    public void setCentId(long centId) {
        this.centId = centId;
    }

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Stores the fee as the double given; nothing here rejects negative or fractional amounts.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public String getCentName() {
        return centName;
    }

    public void setCentName(String centName) {
        this.centName = centName;
    }

    public String getCentCode() {
        return centCode;
    }

    public void setCentCode(String centCode) {
        this.centCode = centCode;
    }

    public String getTestDate() {
        return testDate;
    }

    /**
     * The date stays a raw String, so whatever format the caller passes is kept unparsed.
     */
    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public int getIsGray() {
        return isGray;
    }

    /**
     * Accepts any int; the setter does not limit the flag to 0 or 1.
     */
    public void setIsGray(int isGray) {
        this.isGray = isGray;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

}

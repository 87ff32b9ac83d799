/*
 * Maps one row of the toefl_cent table through xUtils column annotations. Each row holds a
 * center's local and server identifiers, its region codes, contact details, an image link and an
 * update time. Every column is a public field that also has a matching getter and setter, so the
 * database layer and callers can use either form. toString prints every field, which helps with
 * logging.
 */
package com.valdeza.seat.entity.toefl.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * TOEFL查询中心信息
 * 
 */
@Table(name="toefl_cent")
public class ToeflCent {
	/**
	 * ID is the local primary key and is separate from CENT_ID. Do not use one in place of the
	 * other when matching rows.
	 */
	@Column(name="ID", isId = true)
	public int id;
	@Column(name="CENT_ID")
	public long centId;
	@Column(name="CENT_CODE")
	public String centCode;
	@Column(name="CENT_NAME")
	public String centName;
	@Column(name="UP_CODE")
	public String upCode;//备用项
	@Column(name="ADDR")
	public String addr;//备用项
    /**
     * regProvin is stored as a String here. ToeflRegInfo and ToeflRegCentMonthDB store their
     * REG_PROVIN as a long, so convert the value before comparing across these tables.
     */
    @Column(name="REG_PROVIN")
	public String regProvin;
	/**
	 * regCity is a long, while regProvin beside it is a String.
	 */
	@Column(name="REG_CITY")
	public long regCity;
	@Column(name="ZIP")
	public String zip;
	@Column(name="BUS_LINES")
	public String busLines;
	@Column(name="TEL")
	public String tel;
	@Column(name="FAX")
	public String fax;
	@Column(name="HOME_PAGE")
	public String homePage;
	/**
	 * The Java field is named imgUrl but its column is IMAG_URL, so any query written against
	 * columns must use IMAG_URL.
	 */
	@Column(name="IMAG_URL")
	public String imgUrl;
	/**
	 * The update time is kept as free text, and no format is checked here.
	 */
	@Column(name="TIME_UPDATE")
	public String timeUpdate;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getCentId() {
		return centId;
	}
	public void setCentId(long centId) {
		this.centId = centId;
	}
	public String getCentCode() {
		return centCode;
	}
	public void setCentCode(String centCode) {
		this.centCode = centCode;
	}
	public String getCentName() {
		return centName;
	}
	public void setCentName(String centName) {
		this.centName = centName;
	}
	public String getUpCode() {
		return upCode;
	}
	public void setUpCode(String upCode) {
		this.upCode = upCode;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getRegProvin() {
		return regProvin;
	}
	public void setRegProvin(String regProvin) {
		this.regProvin = regProvin;
	}
	public long getRegCity() {
		return regCity;
	}
	public void setRegCity(long regCity) {
		this.regCity = regCity;
	}
	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
	public String getBusLines() {
		return busLines;
	}
	public void setBusLines(String busLines) {
		this.busLines = busLines;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getHomePage() {
		return homePage;
	}
	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getTimeUpdate() {
		return timeUpdate;
	}
	public void setTimeUpdate(String timeUpdate) {
		this.timeUpdate = timeUpdate;
	}
	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so an unset name prints as
		// centName='null', with no difference from a real value of that text.
		return "ToeflCent{" +
				"id=" + id +
				", centId=" + centId +
				", centCode='" + centCode + '\'' +
				", centName='" + centName + '\'' +
				", upCode='" + upCode + '\'' +
				", addr='" + addr + '\'' +
				", regProvin='" + regProvin + '\'' +
				", regCity=" + regCity +
				", zip='" + zip + '\'' +
				", busLines='" + busLines + '\'' +
				", tel='" + tel + '\'' +
				", fax='" + fax + '\'' +
				", homePage='" + homePage + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", timeUpdate='" + timeUpdate + '\'' +
				'}';
	}
}

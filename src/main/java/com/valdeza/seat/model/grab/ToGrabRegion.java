/*
 * Maps one row of the to_grab_region table for the xUtils database layer, with each public field
 * bound to a column by its annotation. Unlike the other models here, it is not Parcelable.
 */
package com.valdeza.seat.model.grab;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "to_grab_region")
public class ToGrabRegion {
    /**
     * isId marks this column as the table's primary key.
     */
    @Column(name = "id", isId = true)
    public int id;//id主键
    @Column(name = "REG_NAME")
    public String regName;//地区名
    @Column(name = "REG_SHORT")
    public String regShort;//地区名缩写
    @Column(name = "REG_CODE")
    public String regCode;//地区编码
    @Column(name = "TIME_UPDATE")
    public String timeUpdate;
    @Column(name = "IMG_URL")
    public String imgUrl;//图片地址
    /**
     * Stored as a String column, unlike the int status that IstOrder carries.
     */
    @Column(name = "STATUS")
    public String status;//状态


    @Override
    public String toString() {
        return "ToGrabRegion{" +
                "id=" + id +
                ", regCode='" + regCode + '\'' +
                ", regName='" + regName + '\'' +
                ", regShort='" + regShort + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

/*
 * Maps rows of the from_grab_region table to objects through xUtils ORM annotations, one public
 * field per column, with a readable toString.
 */
package com.valdeza.seat.model.grab;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "from_grab_region")
public class FromGrabRegion {
    /**
     * isId makes id the primary key the ORM uses to identify each stored row.
     */
    @Column(name = "id", isId = true)
    public int id;//id主键
    @Column(name = "REG_NAME")
    public String regName;//地区名
    @Column(name = "REG_CODE")
    public String regCode;//地区编码
    @Column(name = "TIME_UPDATE")
    public String timeUpdate;//更新时间


    @Override
    public String toString() {
        return "FromGrabRegion{" +
                "id=" + id +
                ", regCode='" + regCode + '\'' +
                ", regName='" + regName + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                '}';
    }
}

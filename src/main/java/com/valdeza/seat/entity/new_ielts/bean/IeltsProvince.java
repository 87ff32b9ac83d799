/*
 * Holds a count, an area, a center name and a regid.
 */
package com.valdeza.seat.entity.new_ielts.bean;

public class IeltsProvince {
    public int numberAll;
    public String area;
    public String centerName;
    public String regid;

    @Override
    public String toString() {
        // regid is left out of the printed text, and area prints under the label Area.
        return "IeltsProvince{" +
                "numberAll=" + numberAll +
                ", centerName='" + centerName + '\'' +
                ", Area='" + area + '\'' +
                '}';
    }
}

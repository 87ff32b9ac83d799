/*
 * Plain data holder for one feedback submission: its text, contact details, question category id
 * and creating user, with a toString that prints every field.
 */
package com.valdeza.seat.entity.sat.bas;

public class Feedback {
    public String content;  //反馈内容
    public String email;
    public String mobile;
    public String qq;
    /**
     * Primitive long, so an unset category reads as 0 rather than null.
     */
    public long queId;      //问题类别id
    public String userCreate;

    @Override
    public String toString() {
        return "Feedback{" +
                "content='" + content + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", qq='" + qq + '\'' +
                ", queId=" + queId +
                ", userCreate='" + userCreate + '\'' +
                '}';
    }
}

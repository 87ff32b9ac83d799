/*
 * Holds profile fields as plain strings, birthday included, with no format checks.
 */
package com.valdeza.seat.model.user.dto;

public class UserRegisterReq {
    public String              nickName;
    public String              sex;
    public String              birthday;
    public String              email;
    public String              mobile;

}

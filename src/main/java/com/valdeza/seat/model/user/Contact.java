/*
 * Plain holder for one user contact entry: the phone number or email, its type code, the
 * verification flag, and a toString for logging.
 */
package com.valdeza.seat.model.user;

/**
 * 用户联系方式
 */
public class Contact {
    public String contact; // 联系方式（手机号或邮箱）
    public int contactType; // 类型（2=手机）
    public int isCheck; // 是否已验证（1=已验证）

    @Override
    public String toString() {
        return "Contact{" +
                "contact='" + contact + '\'' +
                ", contactType=" + contactType +
                ", isCheck=" + isCheck +
                '}';
    }
}

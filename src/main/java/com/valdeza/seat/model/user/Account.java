/*
 * Pairs an account string with its account type text.
 */
package com.valdeza.seat.model.user;

public class Account {
    public String type;//'账号类型（student=学生，parent=家长）'
    public String account;
}

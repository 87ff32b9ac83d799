/*
 * Holds the user id as a string.
 */
package com.valdeza.seat.model.user.dto;

/**用户信息*/
public class MessageUser {
    public String userId;//用户id
}

/*
 * Returns the same UserData shape as LoginRes.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

public class QQLoginRes extends BaseResponse {
    public LoginRes.UserData data;

}

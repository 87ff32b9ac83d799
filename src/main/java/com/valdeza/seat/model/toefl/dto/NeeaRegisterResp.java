package com.valdeza.seat.model.toefl.dto;

import com.valdeza.seat.model.BaseSeatResponse;

/**
 * NEEA用户注册返回
 */
public class NeeaRegisterResp extends BaseSeatResponse{

}

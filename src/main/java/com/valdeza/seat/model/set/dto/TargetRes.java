/*
 * Target reply carrying only what the shared base response defines.
 */
package com.valdeza.seat.model.set.dto;

import com.valdeza.seat.model.BaseResponse;

public class TargetRes extends BaseResponse {
}

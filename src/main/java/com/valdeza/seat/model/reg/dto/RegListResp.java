/*
 * Response wrapping the list of registration records returned for a user.
 */
package com.valdeza.seat.model.reg.dto;

import com.valdeza.seat.model.reg.RegistInfo;

import java.util.List;

public class RegListResp  {
    public List<RegistInfo> registList;
}

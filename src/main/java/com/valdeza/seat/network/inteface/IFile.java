package com.valdeza.seat.network.inteface;

import com.valdeza.seat.model.user.CheckVerReq;
import com.valdeza.seat.model.user.CheckVerResp;

/**
 * File service interface.
 *
 */
public interface IFile {

	/**
	 * 版本请求校验
	 */
	public CheckVerResp checkVer(CheckVerReq request);
}

/*
 * Request that pairs a file path with the CBUserInfo sent alongside it.
 */
package com.valdeza.seat.model.file;

import com.valdeza.seat.model.userinfo.CBUserInfo;

public class SeatPhotoReq {
	public String path;
	public CBUserInfo parData;
}

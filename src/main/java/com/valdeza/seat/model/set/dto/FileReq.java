/*
 * Upload request describing a file by user ID, description and path.
 */
package com.valdeza.seat.model.set.dto;

public class FileReq {
    public long userid;
    public String desc; // 描述
    public String path; //路径
}

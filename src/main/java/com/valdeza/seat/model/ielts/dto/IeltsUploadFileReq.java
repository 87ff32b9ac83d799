/*
 * Upload request giving the user id, the files string and the file name.
 */
package com.valdeza.seat.model.ielts.dto;

/**
 * 雅思上传的文件
 */

public class IeltsUploadFileReq {
    public long userid;
    public String files;// 文件字段
    public String fileName;// 文件名

}

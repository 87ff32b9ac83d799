/*
 * Upload response giving a return code and message plus the file's size and name.
 */
package com.valdeza.seat.model.ielts.dto;

/**
 * 雅思上传文件返回值
 */
public class IeltsUploadFileResp {
    public int rtnCode;
    public String rtnMsg;
    public int fileSize;// 文件大小
    public String fileName;// 文件名
}

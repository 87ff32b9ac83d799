/*
 * Request holding a single long userid, identifying whose uploaded file to delete.
 */
package com.valdeza.seat.model.ielts.dto;

/**
 * 删除雅思上传的文件
 */
public class DeleteFileReq {
     public long userid;

}

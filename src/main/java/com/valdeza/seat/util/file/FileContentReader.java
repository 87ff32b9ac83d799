/*
 * Reads a whole file into memory in 8 KB chunks and returns its bytes as Base64 text; the finally
 * block closes the stream even when reading throws.
 */
package com.valdeza.seat.util.file;

import com.valdeza.seat.model.newuserinfo.user.basecode.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取本地文件内容，转为Base64文本用于上传
 */
public class FileContentReader {

    public static String read(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file; only the first len bytes of each chunk are valid, so
            // only those are copied.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole file is held in memory twice (buffer copy and encoded text), so very large
            // files cost a lot of heap.
            return Base64.encode(out.toByteArray());
        } finally {
            in.close();
        }
    }
}

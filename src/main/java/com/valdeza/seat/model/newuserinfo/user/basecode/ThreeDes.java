package com.valdeza.seat.model.newuserinfo.user.basecode;

import java.util.Arrays;

/**
 * 3DES签名：用交换秘钥加密动态盐值
 */
public class ThreeDes {

    /**
     * @param keyBytes 秘钥，取前24字节（不足补0）
     * @param src      明文
     * @return 密文(base64字符串)
     */
    public static String encryptMode(byte[] keyBytes, String src) {
        return Base64.encode(TripleDES.encryptMode(Arrays.copyOf(keyBytes, 24), src.getBytes()));
    }
}

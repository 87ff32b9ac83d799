package com.valdeza.seat.model.newuserinfo.user.basecode;

/**
 * 3DES签名：用交换秘钥加密动态盐值
 */
public class ThreeDes {

    /**
     * @param keyBytes 秘钥
     * @param src      明文
     * @return 密文(base64字符串)
     */
    public static String encryptMode(byte[] keyBytes, String src) {
        return Base64.encode(TripleDES.encryptMode(keyBytes, src.getBytes()));
    }
}

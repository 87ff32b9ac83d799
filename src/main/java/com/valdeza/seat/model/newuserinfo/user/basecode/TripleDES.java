/*
 * Encrypts and decrypts strings with Triple DES (DESede), carrying ciphertext as Base64 text and
 * deriving a 24-byte key from the MD5 digest of a key string. Encrypt3DES and Decrypt3DES both
 * pass the key through GetKeyBytes and then hand the bytes to encryptMode or decryptMode, which
 * build a new Cipher on each call, so no state is shared between calls. getSignValue builds a
 * date-dependent string from a constant prefix, and getKey surrounds a given value with the TYPE
 * and DATE constants.
 */
package com.valdeza.seat.model.newuserinfo.user.basecode;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加密类
 */
public class TripleDES {

    /** 交换秘钥前缀 */
    public static final String TYPE = "KEY_PREFIX_PLACEHOLDER";


    /** 交换秘钥后缀 */
    public static final String DATE = "KEY_SUFFIX_PLACEHOLDER";

    /** 加密算法 */
    private static final String Algorithm = "DESede";

    /**
     * 对DES加密信息解密
     *
     * @param message
     *            加密密文
     * @param key
     *            加密秘钥
     * @return 明文
     * @throws Exception
     */
    public static String Decrypt3DES(String message, String key) throws Exception {
        // The plaintext bytes are turned back into text with the platform default charset,
        // matching the getBytes call in Encrypt3DES, so a round trip relies on both sides using
        // the same default charset.
        byte[] myKey = GetKeyBytes(key);
        byte[] mess = decryptMode(myKey, Base64.decode(message));
        return new String(mess);
    }

    /**
     * 将明文DES加密
     *
     * @param message
     *            明文
     * @param key
     *            密钥
     * @return 密文(base64字符串)
     * @throws Exception
     */
    public static String Encrypt3DES(String message, String key) throws Exception {

        // Key derivation, encryption and Base64 encoding happen in that order; message.getBytes
        // uses the platform default charset.
        return byte2Base64(encryptMode(GetKeyBytes(key), message.getBytes()));

    }

    // 由字符串的MD5值生成24字节密钥
    private static byte[] GetKeyBytes(String srcKey) throws Exception {
        // A null or empty key stops here with an exception before any digest is computed.
        if (srcKey == null || srcKey.length() < 1)
            throw new Exception("key is null or empty!");
        java.security.MessageDigest alg = java.security.MessageDigest.getInstance("MD5");
        alg.update(srcKey.getBytes());
        byte[] desKey = alg.digest();
        // The MD5 digest is 16 bytes, so the first loop fills indexes 0 to 15 and the second loop
        // fills 16 to 23 with digest bytes 0 to 7; for example index 20 gets desKey[4], making the
        // key blocks K1, K2, K1.
        byte[] eqKey = new byte[24];
        int i = 0;
        while (i < desKey.length) {
            eqKey[i] = desKey[i];
            i++;
        }
        i = desKey.length;
        while (i < 24) {
            eqKey[i] = desKey[i - desKey.length];
            i++;
        }
        return eqKey;
    }

    // 加密
    static byte[] encryptMode(byte[] key, byte[] src) {
        try {
            SecretKey deskey = new SecretKeySpec(key, Algorithm); // 生成密钥
            // Only the algorithm name is given, so the mode and padding are the provider's
            // defaults for DESede.
            Cipher cipher = Cipher.getInstance(Algorithm); // 实例化负责加密/解密的Cipher工具类
            cipher.init(Cipher.ENCRYPT_MODE, deskey); // 初始化为加密模式
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Any failure in setting up or running the cipher is printed and ends here, so callers
        // receive null instead of an exception.
        return null;
    }

    // 解密
    private static byte[] decryptMode(byte[] key, byte[] src) {

        try {
            SecretKey deskey = new SecretKeySpec(key, Algorithm);
            Cipher cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    private static String byte2Base64(byte[] b) {
        return Base64.encode(b);
    }

    private static String byte2hex(byte[] b) {
        String hs = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff"; single digits are zero-padded, so {0x0A, 0xFF} yields "0A:FF".
            String stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs += ("0" + stmp);
            } else {
                hs += stmp;
            }
            if (n < b.length - 1) {
                hs += (":");
            }

        }
        return hs.toUpperCase();
    }

    /**
     * 获取动态盐值
     *
     * @return
     */
    public static String getSignValue() {
        // Appends DateUtil's current date string to a constant prefix, so the result follows the
        // current date.
        return "SIGN_SALT_PLACEHOLDER" + DateUtil.getCurrentDateString();
    }

    /**
     * 获取交换秘钥
     *
     * @param signValue
     * @return
     */
    public static String getKey(String signValue) {
        // Places signValue between the TYPE prefix and DATE suffix constants, in that order.
        return TYPE + signValue + DATE;
    }
}

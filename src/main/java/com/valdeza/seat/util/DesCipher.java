/*
 * Triple-DES encryption of a byte array with a key derived from a fixed string. toFixedKeyBytes
 * fits the string's UTF-8 bytes to 24, and encrypt3Des uses the provider's default DESede mode and
 * padding.
 */
package com.valdeza.seat.util;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

  public static byte[] encrypt3Des(byte[] b) {
    try {
      SecretKeySpec key =
          new SecretKeySpec(toFixedKeyBytes("YOUR_DESEDE_KEY"), "DESede");
      Cipher cipher = Cipher.getInstance("DESede");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return cipher.doFinal(b);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Every failure is logged and yields null, so callers must check the result.
    return null;
  }

  public static byte[] toFixedKeyBytes(String input)
      throws UnsupportedEncodingException {
    // Keys are 24 bytes: a 10-byte input leaves 14 trailing zeros, while a 30-byte input keeps
    // only its first 24.
    byte[] bytes = new byte[24];
    byte[] originBytes = input.getBytes("UTF-8");

    if (bytes.length > originBytes.length)
      System.arraycopy(originBytes, 0, bytes, 0, originBytes.length);
    else
      System.arraycopy(originBytes, 0, bytes, 0, bytes.length);
    return bytes;
  }
}

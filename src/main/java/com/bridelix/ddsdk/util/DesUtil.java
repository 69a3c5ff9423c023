/*
 * Encrypts report parameters with DES and returns Base64 text.
 */
package com.bridelix.ddsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 上报参数的 DES 加密（ECB/PKCS5Padding，密钥取前 8 字节，结果 Base64）
 */
public class DesUtil {
    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            // NO_WRAP keeps the Base64 output on one line with no newlines.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.log("加密失败");
            return "";
        }
    }
}

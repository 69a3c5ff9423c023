/*
 * Produces a request check value by hashing a string.
 */
package com.bridelix.ddsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求校验值：字符串的 MD5（小写十六进制）
 */
public class CheckKeyUtil {
    public static String getCheckKey(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // The 16 digest bytes become 32 hex digits. %02x prints each byte unsigned and
                // zero-padded, so byte -1 gives ff and 5 gives 05.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Hashes text with MD5 and swaps the hex halves: the private md5 builds the 32-digit hex string,
 * and md5Shuffled rearranges it.
 */
package com.pelvivel.geekmall.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private Md5Utils() {
    }

    /**
     * The MD5 digest of the UTF-8 text as 32 lower-case hex digits, shuffled by swapping its two
     * 16-digit halves (so md5Shuffled("a") is the second half of md5("a") followed by the first).
     * A null text stays null.
     */
    public static String md5Shuffled(String text) {
        if (text == null) {
            return null;
        }
        String hex = md5(text);
        return hex.substring(16) + hex.substring(0, 16);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes negative bytes print as two digits, so byte -1 prints as
                // ff, not ffffffff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen; it is
            // rethrown unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}

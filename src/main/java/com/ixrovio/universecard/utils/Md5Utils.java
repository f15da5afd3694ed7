/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if MD5 is
 * unavailable.
 */
package com.ixrovio.universecard.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * md5加密
     *
     * @param password
     * @return
     */
    public static String encryptedByMd5(String password) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on devices with different defaults.
            messageDigest.update(password.getBytes());
            byte[] byteDigest = messageDigest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < byteDigest.length; i++) {
                int bt = byteDigest[i];
                // Java bytes are signed, so adding 256 maps them to 0–255; example: byte -1
                // becomes 255, which is written as ff.
                if (bt < 0) {
                    bt += 256;
                }
                // Pads values below 16 to two digits; example: 10 becomes 0a, which keeps the
                // output at 32 characters.
                if (bt < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(bt));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}

/*
 * Produces the hex string the signup call sends as its data field: encrypt gives the ciphertext
 * bytes and bytesToHex spells them out.
 */
package com.prinofen.businessworld.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the sign-up request for the API server: AES in CBC mode with PKCS#5 padding, under the
 * key and IV below, which the server holds too.
 */
public class MCrypt_Out {

    public static final String IV = "bw5iv0x7Qm2pL9tz";
    public static final String SECRET_KEY = "bw4ccs1Gb6lD1nUe";

    public byte[] encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        // PKCS#5 pads to whole 16-byte blocks, always adding at least one byte, so 5 bytes of text
        // give 16 out and 16 bytes give 32.
        return cipher.doFinal(text.getBytes("UTF-8"));
    }

    // Lower-case hex, two digits a byte
    public static String bytesToHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Formatter treats a negative byte as unsigned, so -1 becomes ff and 10 becomes 0a;
            // the output is always twice the input's length.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

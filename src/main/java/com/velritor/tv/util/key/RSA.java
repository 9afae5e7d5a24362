/*
 * Encrypts a string with a fixed public key and returns the ciphertext as single-line Base64.
 */
package com.velritor.tv.util.key;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts for the video SDK with the app's RSA public key (1024 bits, X.509, Base64).
 */
public class RSA {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDD/MuXazbA1+eRkwHTnrDQqCOAoOrDCKgYtWQIjvEl9HVaZ2hQ/sShyke2usaDJeGkGHOo8ftRLkHBR0RZ/w5eOQiXYAE/6vKP8LFeyQ18lpFM9twIJvPiMGQBru6sbDE6Kfh3BtW4dtw1oeykHWNn87fNSpsU9s09gUa7OJl+hwIDAQAB";

    public static String encrypt(String text) throws Exception {
        // The key is parsed from its Base64 X.509 form on every call.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding is random, so the same text gives different output each time. With a
        // 1024-bit key the input is limited to 117 UTF-8 bytes, and longer text throws.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

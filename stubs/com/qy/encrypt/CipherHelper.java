package com.qy.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the com.qy.encrypt library (not served): a reversible cipher on javax.crypto.
 * AES/CBC with the key's SHA-256 as key and the seed's MD5 as IV; the text is
 * "seed.base64url(ciphertext)", safe to put in a URL query.
 */
public class CipherHelper {

    private final SecretKeySpec key;

    public CipherHelper(char[] key) {
        this.key = new SecretKeySpec(digest("SHA-256", new String(key)), "AES");
    }

    public String encrypt(String plain, char[] seeds) {
        String seed = new String(seeds);
        byte[] data = run(Cipher.ENCRYPT_MODE, seed, plain.getBytes(StandardCharsets.UTF_8));
        return seed + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    public String decrypt(String text) {
        int dot = text.indexOf('.');
        if (dot < 0) {
            throw new IllegalArgumentException("not an encrypted text");
        }
        byte[] data = Base64.getUrlDecoder().decode(text.substring(dot + 1));
        return new String(run(Cipher.DECRYPT_MODE, text.substring(0, dot), data), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, String seed, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, new IvParameterSpec(digest("MD5", seed)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

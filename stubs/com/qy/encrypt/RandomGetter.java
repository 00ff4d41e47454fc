package com.qy.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the com.qy.encrypt library (not served): hands out the app's 64-byte cipher key.
 * The key here is this stand-in's own: the hex SHA-256 of a fixed label, 64 ASCII bytes, so that
 * new String(bytes) gives the same chars under any charset.
 */
public class RandomGetter {

    public byte[] get64Bytes1() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest("com.qy.encrypt.standin.key".getBytes(StandardCharsets.US_ASCII));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().getBytes(StandardCharsets.US_ASCII);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

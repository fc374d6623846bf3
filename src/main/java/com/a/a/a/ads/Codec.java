package com.a.a.a.ads;

/**
 * The cipher of the strategy and placement requests. The first commit does not show its
 * algorithm, so this is its plainest form: the text passes unchanged and the keys are not used.
 * The stand-in server (stubs.server.StrategyServer) reads and writes the same plain text.
 */
public class Codec {
    public static String encrypt(String plain, String secret, String publicKey) {
        return plain;
    }

    public static String decrypt(String cipher, String key, String iv) {
        return cipher;
    }

    public static String encode(String plain, String endpoint, String apiKey) {
        return plain;
    }
}

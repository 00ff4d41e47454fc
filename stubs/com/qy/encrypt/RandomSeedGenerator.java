package com.qy.encrypt;

import java.security.SecureRandom;

/**
 * Stand-in for the com.qy.encrypt library (not served): draws the per-message seed, a run of
 * chars picked at random from the key's own alphabet.
 */
public class RandomSeedGenerator {

    private final char[] alphabet;

    public RandomSeedGenerator(char[] alphabet) {
        this.alphabet = alphabet.clone();
    }

    public char[] generate(SecureRandom random, int length) {
        char[] seeds = new char[length];
        for (int i = 0; i < length; i++) {
            seeds[i] = alphabet[random.nextInt(alphabet.length)];
        }
        return seeds;
    }
}

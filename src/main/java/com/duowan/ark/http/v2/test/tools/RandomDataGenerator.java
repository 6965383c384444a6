/*
 * At class load, builds a shared Random seeded from the clock and a 62-character pool of digits,
 * lowercase and uppercase letters.
 */
package com.duowan.ark.http.v2.test.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomDataGenerator {

    private static final Random random = new Random();

    private static final List<Character> charPool = new ArrayList<>();

    static {
        random.setSeed(System.currentTimeMillis());

        // The pool holds digits at indices 0–9, lowercase letters at 10–35 and uppercase letters
        // at 36–61.
        for (char c = '0'; c <= '9'; c++) {
            charPool.add(c);
        }

        for (char c = 'a'; c <= 'z'; c++) {
            charPool.add(c);
        }

        for (char c = 'A'; c <= 'Z'; c++) {
            charPool.add(c);
        }
    }


}

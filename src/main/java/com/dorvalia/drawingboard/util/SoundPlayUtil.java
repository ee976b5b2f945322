/*
 * Holds an eagerly created singleton that has no behaviour of its own.
 */
package com.dorvalia.drawingboard.util;

public class SoundPlayUtil {
    private static SoundPlayUtil instance = new SoundPlayUtil();

    public static SoundPlayUtil getInstance() {
        return instance;
    }
}

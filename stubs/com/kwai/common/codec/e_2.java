/*
 * Stand-in for the maker's common library codec helper (com.kwai.common.codec.e_2), not in
 * src/main/java and served by no registry. Only f, which Digester calls: the bytes as lower-case
 * hexadecimal, two digits a byte.
 */
package com.kwai.common.codec;

public final class e_2 {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private e_2() {
    }

    public static String f(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}

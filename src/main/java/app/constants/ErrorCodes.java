/*
 * Integer error codes from -1 to -17, with each ERROR_n equal to -n. Every code is negative, so a
 * result of zero or above is never one of these codes.
 */
package app.constants;

public interface ErrorCodes {
    public static final int ERROR_1 = -1;
    public static final int ERROR_2 = -2;
    public static final int ERROR_3 = -3;
    public static final int ERROR_4 = -4;
    public static final int ERROR_5 = -5;
    public static final int ERROR_6 = -6;
    public static final int ERROR_7 = -7;
    public static final int ERROR_8 = -8;
    public static final int ERROR_9 = -9;
    public static final int ERROR_10 = -10;
    public static final int ERROR_11 = -11;
    public static final int ERROR_12 = -12;
    public static final int ERROR_13 = -13;
    public static final int ERROR_14 = -14;
    public static final int ERROR_15 = -15;
    public static final int ERROR_16 = -16;
    public static final int ERROR_17 = -17;
}

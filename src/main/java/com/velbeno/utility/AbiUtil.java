package com.velbeno.utility;

import android.os.Build;
import android.os.Process;

/**
 * Which ABI this process runs under, and whether the device could run arm64 code.
 */
public final class AbiUtil {

    public enum Abi {
        ARMEABI_V7A, ARM64_V8A, X86, X86_64, UNKNOWN
    }

    private static volatile Abi sAbi;

    private AbiUtil() {
    }

    /** The ABI of this process: the first of the device's ABIs of the process's word size. */
    public static Abi a() {
        if (sAbi == null) {
            String[] abis = Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
            sAbi = abis != null && abis.length > 0 ? fromName(abis[0]) : Abi.UNKNOWN;
        }
        return sAbi;
    }

    public static Abi getAbi() {
        return a();
    }

    /** Whether this process runs arm64 code. */
    public static boolean b() {
        return a() == Abi.ARM64_V8A;
    }

    /** Whether the device can run arm64 code, whatever this process runs. */
    public static boolean c() {
        return isArm64Supported();
    }

    public static boolean isArm64Supported() {
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        if (abis != null) {
            for (String abi : abis) {
                if ("arm64-v8a".equals(abi)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean is64Bit() {
        return Process.is64Bit();
    }

    static Abi fromName(String name) {
        if ("arm64-v8a".equals(name)) {
            return Abi.ARM64_V8A;
        }
        if ("armeabi-v7a".equals(name) || "armeabi".equals(name)) {
            return Abi.ARMEABI_V7A;
        }
        if ("x86_64".equals(name)) {
            return Abi.X86_64;
        }
        if ("x86".equals(name)) {
            return Abi.X86;
        }
        return Abi.UNKNOWN;
    }
}

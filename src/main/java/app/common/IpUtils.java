/*
 * Turns dotted IPv4 text into four bytes and packs them into a big-endian int. ipToInt chains
 * ipToBytes into bytesToInt, and bytesToInt places each byte with shiftBytes. Before running their
 * own bodies, the methods that parse or pack first consult PatchProxy and return its answer when
 * it is not the PatchProxyResult.class sentinel.
 */
package app.common;

import androidx.annotation.Size;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class IpUtils {
    public static final int ADDRESS_BYTES = 4;
    public static final int MAX_BYTE_INDEX = ADDRESS_BYTES - 1;
    public static final int ZERO_INDEX = 0;
    public static final int FIRST_INDEX = 1;
    public static final int SECOND_INDEX = 2;
    public static final int BYTE_MASK = 0xFF;
    public static final boolean SHIFT_LEFT = true;
    public static final boolean SHIFT_RIGHT = false;

    public static byte[] ipToBytes(String ipAddress) {
        Object result = PatchProxy.applyOneRefs(ipAddress, null, IpUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        // Only the first four dot-separated parts are read, so "1.2.3.4.5" yields 1,2,3,4; each
        // part keeps only its low eight bits, so 192 is stored as the byte -64.
        byte[] bytes = new byte[ADDRESS_BYTES];
        try {
            String[] ipAddressInArray = ipAddress.split("\\.");
            for (int i = 0; i < ADDRESS_BYTES; i++) {
                int ip = Integer.parseInt(ipAddressInArray[i]);
                bytes[i] = (byte) (ip & BYTE_MASK);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(ipAddress + " is invalid IP");
        }
        return bytes;
    }

    public static int ipToInt(String ipAddress) {
        Object result = PatchProxy.applyOneRefs(ipAddress, null, IpUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        try {
            return bytesToInt(ipToBytes(ipAddress));
        } catch (Exception e) {
            throw new IllegalArgumentException(ipAddress + " is invalid IP");
        }
    }

    public static int bytesToInt(@Size(ADDRESS_BYTES) byte[] bytes) {
        Object result = PatchProxy.applyOneRefs(bytes, null, IpUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return bytes[MAX_BYTE_INDEX] & BYTE_MASK
                | shiftBytes(bytes[SECOND_INDEX] & BYTE_MASK, FIRST_INDEX, SHIFT_LEFT)
                | shiftBytes(bytes[FIRST_INDEX] & BYTE_MASK, SECOND_INDEX, SHIFT_LEFT)
                | shiftBytes(bytes[ZERO_INDEX] & BYTE_MASK, MAX_BYTE_INDEX, SHIFT_LEFT);
    }

    // Shifts the value by whole bytes, at most three.
    public static int shiftBytes(int value, int howMuch, boolean isLeft) {
        // A count of zero or less returns the value unchanged.
        if (howMuch < 1) {
            return value;
        }
        // The count is taken modulo 4, so a count of 4 shifts nothing and 5 shifts one byte.
        howMuch = howMuch % ADDRESS_BYTES;
        while ((howMuch--) > 0) {
            // The right shift uses >>>, so the vacated top bits fill with zeros rather than copies
            // of the sign bit.
            if (isLeft == SHIFT_LEFT) {
                value <<= Byte.SIZE;
            } else {
                value >>>= Byte.SIZE;
            }
        }
        return value;
    }
}

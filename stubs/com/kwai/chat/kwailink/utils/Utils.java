/*
 * Stand-in for the link SDK's parcel helper (com.kwai.chat.kwailink.utils is not in src/main/java
 * and no registry serves it): writes a byte array as its length and bytes, and reads it back only
 * while the length is within the given limit.
 */
package com.kwai.chat.kwailink.utils;

import android.os.Parcel;

public final class Utils {
    private Utils() {
    }

    /**
     * A null or over-long array is written as length -1 and reads back as null.
     */
    public static void writeByteArray(Parcel out, byte[] data, int limit) {
        if (data == null || data.length > limit) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(data.length);
        out.writeByteArray(data);
    }

    public static byte[] readByteArray(Parcel in, int limit) {
        int length = in.readInt();
        if (length < 0 || length > limit) {
            return null;
        }
        byte[] data = new byte[length];
        in.readByteArray(data);
        return data;
    }

    /**
     * Looks at the next length without reading it.
     */
    public static boolean dataSizeValid(Parcel in, int limit) {
        int position = in.dataPosition();
        int length = in.readInt();
        in.setDataPosition(position);
        return length <= limit;
    }
}

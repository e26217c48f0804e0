/*
 * Implements VersionedParcel over an Android Parcel, writing each field as two header ints, total
 * size and then field id, followed by its data. setOutputField reserves the header with size 0,
 * and closeField later seeks back to patch in the real size, so the last field's size is only
 * filled in when closeField runs again. On reading, readField walks the headers from readOffset,
 * using each size to jump to the next one, until it meets the requested id or passes it. Typed
 * reads and writes go straight to the Parcel at its current position.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.VersionedParcel;

import java.util.HashMap;

import java.lang.reflect.Method;

/**
 * A {@link VersionedParcel} for a {@link Parcel}.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelVersionedParcel extends VersionedParcel {

    public static final String PARCEL_NAME = "VersionedParcelParcel";

    public static final boolean DEBUG = false;

    /**
     * Maps each written field id to the Parcel position of its size slot, so closeField can go
     * back and fill it in.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    public final Parcel parcel;
    /**
     * startPosition and parcelSize bound the region readField scans; parcelSize is an end
     * position, not a length.
     */
    public final int startPosition;
    public final int parcelSize;
    public final String prefix;

    /**
     * fieldId is the field being written (-1 before any), readOffset is where the next unread
     * header starts, and nextId is the id of the last header read (-1 before any).
     */
    public int fieldId = -1;
    public int readOffset = 0;
    public int nextId = -1;

    /**
     * Create a ParcelVersionedParcel.
     *
     * @param p The Parcel to read from or write to,
     */
    public ParcelVersionedParcel(Parcel p) {
        // The readable region runs from the current data position to the Parcel's data size, with
        // fresh method and class caches.
        this(p, p.dataPosition(), p.dataSize(), "",
                new HashMap<String, Method>(),
                new HashMap<String, Method>(),
                new HashMap<String, Class>());
    }

    /**
     * Create a ParcelVersionedParcel.
     *
     * @param parcel         The Parcel to read from or write to,
     * @param start          The first readable byte in the Parcel.
     * @param end            The first byte that cannot be read from the Parcel
     * @param prefix         The prefix to be appended to all debug messages
     * @param readCache      a cache of read methods
     * @param writeCache     a cache of write methods
     * @param readAllowedCache a cache of classes
     */
    public ParcelVersionedParcel(
            Parcel parcel, int start, int end, String prefix,
            HashMap<String, Method> readCache,
            HashMap<String, Method> writeCache,
            HashMap<String, Class> readAllowedCache) {
        super(readCache, writeCache, readAllowedCache);
        this.parcel = parcel;
        this.startPosition = start;
        this.parcelSize = end;
        // Reading begins at the first header of the region.
        readOffset = this.startPosition;
        this.prefix = prefix;
    }

    /**
     * The child shares this Parcel and its caches and starts at the current position. Its end is
     * readOffset once this parcel has read a header, otherwise this parcel's end. If readField
     * found a field whose header sits at 100 with size 40, readOffset is 140 and the child stops
     * there. Its debug prefix gains two spaces.
     */
    @Override
    public VersionedParcel createSubParcel() {
        // Reuse our parcel and settings
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                readOffset == startPosition ? parcelSize : readOffset, prefix + "  ", mReadCache,
                mWriteCache, mParcelizerCache);
    }

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        this.fieldId = fieldId;
        // Records where the header starts, then writes placeholder size 0 and the id. The size
        // later counts from the header start, so it includes the 8 header bytes: a field holding
        // one int gets size 12.
        offsets.put(fieldId, parcel.dataPosition());
        writeInt(0); // Size is initially 0
        writeInt(fieldId);
    }

    @Override
    public void closeField() {
        // Does nothing before the first field. A second call for the same field with no writes in
        // between rewrites the same size.
        if (fieldId >= 0) {
            final int i = offsets.get(fieldId);
            final int pos = parcel.dataPosition();
            // Seeks back to the size slot, writes the span, and restores the position so later
            // writes continue after the data.
            parcel.setDataPosition(i);
            parcel.writeInt(pos - i); // The size of the data is at the registered pos
            parcel.setDataPosition(pos);
        }
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true; writeBoolean stores only 1 or 0.
        return 0 != parcel.readInt();
    }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public void writeBundle(Bundle val) {
        parcel.writeBundle(val);
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        // A negative length marks a null array, which writeByteArray stores as -1.
        if (length < 0) {
            return null;
        } else {
            // The Parcel's own array encoding follows the length prefix written here, so
            // readByteArray fills an array sized from that prefix.
            byte[] bytes = new byte[length];
            parcel.readByteArray(bytes);
            return bytes;
        }
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            // Only len bytes from offset are written, and the prefix records len, so readByteArray
            // sizes its array to match.
            parcel.writeInt(len);
            parcel.writeByteArray(b, offset, len);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public CharSequence readCharSequence() {
        // Pairs with TextUtils.writeToParcel in writeCharSequence, which uses the framework's
        // CharSequence format.
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public void writeDouble(double val) {
        parcel.writeDouble(val);
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public void writeFloat(float val) {
        parcel.writeFloat(val);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public void writeLong(long val) {
        parcel.writeLong(val);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelables load with this class's class loader, and writeParcelable uses flags 0.
        return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        parcel.writeStrongInterface(val);
    }

    @Override
    public boolean readField(int fieldId) {
        boolean found = false;
        // Ids are compared as decimal strings, so the early exit relies on fields being stored in
        // that string order. Looking for 2 after reading id 10 keeps scanning, because "10" sorts
        // before "2", while looking for 10 after reading 2 gives up. The initial -1 sorts before
        // any non-negative id.
        while (readOffset < parcelSize) {
            // On a match, the Parcel position is just past that field's header, at the start of
            // its data.
            if (nextId == fieldId) {
                // We're in the wrong spot now due to the read
                return true;
            } else if (String.valueOf(nextId).compareTo(String.valueOf(fieldId)) > 0) {
                // The field we're looking for isn't here, exit
                return false;
            } else {
                // Each pass seeks to readOffset, reads size and id, and advances readOffset by
                // size, so headers are visited once each in stored order.
                parcel.setDataPosition(readOffset);
                int size = parcel.readInt();
                nextId = parcel.readInt();
                readOffset += size;
            }
        }
        // When the scan hits the end, the field still counts as found if the last header read was
        // the requested one; otherwise the result is false.
        if (nextId == fieldId) {
            found = true;
        }
        return found;
    }
}

/*
 * Encodes Java values into one tag-prefixed byte stream through a DirectBufferWriter, for exchange
 * with a V8 runtime. writeValues is the top-level entry point: it writes a value count, then sends
 * each value through writeValue, which picks a tagged writer by type and recurses into maps, lists
 * and Gson JSON trees. Short strings are copied into a pooled char buffer and referenced by start
 * and length. Longer strings, and every top-level string, are held in parameter slots exposed
 * through the getters. V8-side objects are written as 8-byte handles, and any JSON proxies created
 * along the way are kept in weakList. A writer must be attached through initBufferWriter before
 * any write, and reset must run between messages so that proxies, string slots, char positions and
 * the pooled buffer start clean.
 */
package com.gardatro.v8.serializer;

import com.google.gson.internal.LazilyParsedNumber;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.BuildConfig;
import com.gardatro.v8.NativeObjectWrapper;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8JSONProxy;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.V8ObjectProxy;
import com.gardatro.v8.V8OneTimeObject;
import com.gardatro.v8.V8Trace;
import com.gardatro.v8.V8Value;
import com.gardatro.v8.serializer.v8serializer.compatible.V8Serializer;
import com.gardatro.v8.utils.ArrayBuffer;
import com.gardatro.v8.utils.TypedArray;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import json.CanvasTouchEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 序列化 Serializer 的导出数据
 */
public class SerializerImp {
    public static final String TAG = "SerializerImp";
    /**
     * Capacity in chars of the shared inline string buffer. With 16000 chars already used, a
     * 500-char string gives 16500, which is over 16384, so it is passed as a string parameter
     * instead.
     */
    public static final int CHAR_SIZE = 16 * 1024;
    /**
     * Holds the chars of every inline string back to back; the byte stream refers to each one by a
     * start index and a length. It is taken from CharArrayPool on the first inline string and
     * returned to the pool by reset.
     */
    public char[] mStringData;


    public V8 mV8;
    public V8Serializer mV8Serializer;
    public DirectBufferWriter mDirectBufferWriter;

    /**
     * Count of top-level values from the last writeValues call, or 0 when that call got null or an
     * empty array.
     */
    public int mParams;
    /**
     * The first two strings passed out of line; their tag-28 entries carry slot number 1 or 2.
     */
    public String mStringParam1 = null;
    public String mStringParam2 = null;
    /**
     * Third and later out-of-line strings; their tag-29 entries carry the index into this array.
     * It is created with length 3 and doubled when full.
     */
    public String[] mStrings = null;
    public int mStringsIndex = 0;

    /**
     * V8 values created during writing that reset must close or weaken; only
     * writeNativeObjectWrapper adds to it.
     */
    public List<Object> weakList = new LinkedList<>();

    public List<Object> pendingList = new LinkedList<>();

    /**
     * Next free position in mStringData, which is also the number of inline chars written since
     * the last reset.
     */
    public int stringCharsIndex = 0;

    /**
     * Doubles the array and keeps each entry at its old index, so indexes already written to the
     * stream stay valid. Sizes go 3, 6, 12, and so on.
     */
    public final void enlargeStrings() {
        // If PatchProxy supplies a replacement for this method, the body is skipped. Every
        // non-trivial method here opens with the same check, and non-void ones return the
        // replacement's value whenever it is not PatchProxyResult.class.
        if (PatchProxy.applyVoid(null, this, SerializerImp.class, "19")) {
            return;
        }
        String[] old = mStrings;
        mStrings = new String[old.length * 2];
        System.arraycopy(old, 0, mStrings, 0, old.length);
    }

    public int getBufferIndex() {
        Object obj = PatchProxy.apply(null, this, SerializerImp.class, "11");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        // Returns 0 when no writer is attached, unlike getOffset, which dereferences the writer
        // directly.
        return mDirectBufferWriter != null ? mDirectBufferWriter.getBufferIndex() : 0;
    }

    public int getOffset() {
        Object obj = PatchProxy.apply(null, this, SerializerImp.class, "1");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        return mDirectBufferWriter.getOffset();
    }

    public char[] getStringData() {
        return mStringData;
    }

    public String getStringParam1() {
        return mStringParam1;
    }

    public String getStringParam2() {
        return mStringParam2;
    }

    public String[] getStringParams() {
        return mStrings;
    }

    /**
     * The buffer writer is attached separately through initBufferWriter; until then, every write
     * method would dereference a null writer.
     */
    public SerializerImp(V8 v8) {
        this.mV8 = v8;
    }

    public void initBufferWriter(DirectBufferWriter writer) {
        this.mDirectBufferWriter = writer;
    }

    /**
     * weakObject runs first so that the V8 objects from the previous message are released before
     * the state is cleared. Once the char array goes back to the pool, getStringData returns null
     * until the next inline string acquires a buffer.
     */
    public void reset() {
        if (PatchProxy.applyVoid(null, this, SerializerImp.class, "27")) {
            return;
        }
        weakObject();
        if (mDirectBufferWriter != null) {
            mDirectBufferWriter.reset();
        }
        pendingList.clear();
        mStringParam1 = null;
        mStringParam2 = null;
        mStrings = null;
        mStringsIndex = 0;
        stringCharsIndex = 0;
        if (this.mStringData != null) {
            CharArrayPool.getInstance().release(this.mStringData);
            this.mStringData = null;
        }
    }

    /**
     * Closes one-time objects and hands JSON proxies to V8.weakJSONProxy. Entries of any other
     * type are dropped from the list without action, and an empty list returns at once.
     */
    public final void weakObject() {
        if (PatchProxy.applyVoid(null, this, SerializerImp.class, "26")) {
            return;
        }
        if (weakList.isEmpty()) {
            return;
        }
        Iterator iterator = weakList.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof V8OneTimeObject) {
                V8OneTimeObject oneTimeObject = (V8OneTimeObject) object;
                oneTimeObject.close();
            } else if (object instanceof V8JSONProxy) {
                V8JSONProxy proxy = (V8JSONProxy) object;
                mV8.weakJSONProxy(proxy);
            }
        }
        weakList.clear();
    }

    /**
     * Writes tag 38 and reserves a 4-byte length. It then lets V8Serializer write its header and
     * the value, and patches the length afterwards. For example, if the reservation starts at byte
     * 100 and writing ends at byte 140, the stored length is 140 - 100 - 4 = 36. The serializer is
     * created lazily and rebound to the current writer on each call, and it is reset before
     * returning.
     */
    public final boolean writeDataBySerializer(Object data) {
        Object obj = PatchProxy.applyOneRefs(data, this, SerializerImp.class, "4");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        if (mV8Serializer == null) {
            mV8Serializer = new V8Serializer();
        }
        mV8Serializer.setWriter(mDirectBufferWriter);
        writeTag(38);
        int bytesLengthIndex = mDirectBufferWriter.getByteIndex();
        mDirectBufferWriter.writeInt(0);
        mV8Serializer.writeHeader();
        boolean ret = mV8Serializer.writeValue(data);
        int offset = mDirectBufferWriter.getByteIndex() - bytesLengthIndex - 4; //实际写入的数据大小
        mDirectBufferWriter.writeIntWithPos(offset, bytesLengthIndex);
        mV8Serializer.reset();
        return ret;
    }

    public final boolean writeJsonElement(JsonElement element) {
        Object obj = PatchProxy.applyOneRefs(element, this, SerializerImp.class, "6");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        // A null reference and a JSON null are both written as tag 0 followed by a zero byte, the
        // same encoding writeValue uses for null.
        if (element == null || element.isJsonNull()) {
            return writeByteWithTag(0, (byte) 0);
        }
        if (element.isJsonObject()) {
            return writeJsonObject(element.getAsJsonObject());
        } else if (element.isJsonPrimitive()) {
            return writeJsonPrimitive(element.getAsJsonPrimitive());
        } else if (element.isJsonArray()) {
            return writeJsonArray(element.getAsJsonArray());
        } else if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            V8Trace.logD("Zalnedex_Serializer", "unsupport json: " + element.getClass());
        }
        return false;
    }

    public final boolean writeJsonPrimitive(JsonPrimitive primitive) {
        Object obj = PatchProxy.applyOneRefs(primitive, this, SerializerImp.class, "5");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        // Numbers are dispatched on their runtime class, and a Float is widened to a double. Any
        // other Number class, such as a BigInteger, throws IllegalStateException rather than
        // returning false.
        if (primitive.isNumber()) {
            Number number = primitive.getAsNumber();
            //double类型或float类型会被识别为LazilyParsedNumber，这里进行特殊处理
            if (number instanceof LazilyParsedNumber) {
                // Tag 37 precedes the nested tagged int or double, so a lazily parsed number costs
                // one byte more than a plain Integer or Double.
                writeTag(37);
                double value = number.doubleValue();
                // NaN fails the equality test and is written as a double. A whole finite value
                // within the int range, such as 2.0, is written as an int.
                if (Math.floor(value) == value && !Double.isInfinite(value)
                        && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                    return writeIntWithTag((int) value);
                } else {
                    return writeDoubleWithTag(value);
                }
            } else if (number instanceof Integer) {
                return writeIntWithTag(number.intValue());
            } else if (number instanceof Long) {
                return writeLongWithTag(number.longValue());
            } else if (number instanceof Double) {
                return writeDoubleWithTag(number.doubleValue());
            } else if (number instanceof Float) {
                return writeDoubleWithTag(number.doubleValue());
            } else {
                throw new IllegalStateException("parse json primitive error, type is " + number.getClass().getName());
            }
        } else if (primitive.isBoolean()) {
            return writeBooleanWithTag(primitive.getAsBoolean());
        } else {
            // Any primitive that is neither a number nor a boolean is a string and goes through
            // the inline string path.
            return writeStringChar(primitive.getAsString());
        }

    }

    /**
     * Writes tag 34, then the element count as an int, then each element, then tag 35. A failing
     * element returns false at once, and the bytes already written stay in the buffer.
     */
    public final boolean writeJsonArray(CanvasTouchEvent canvasTouchEvent) {
        Object obj = PatchProxy.applyOneRefs(canvasTouchEvent, this, SerializerImp.class, "7");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(34);
        mDirectBufferWriter.writeInt(canvasTouchEvent.size());
        for (int i = 0; i < canvasTouchEvent.size(); i++) {
            if (!writeJsonElement(canvasTouchEvent.get(i))) {
                return false;
            }
        }
        writeTag(35);
        return true;
    }

    /**
     * Writes tag 30, then alternating key strings and values, then tag 31. No entry count is
     * written, so the end of the object is marked only by tag 31.
     */
    public final boolean writeJsonObject(JsonObject jsonObject) {
        Object obj = PatchProxy.applyOneRefs(jsonObject, this, SerializerImp.class, "8");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(30);
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (!writeStringChar(entry.getKey())) {
                return false;
            }
            if (!writeJsonElement(entry.getValue())) {
                return false;
            }
        }
        writeTag(31);
        return true;
    }

    /**
     * Converts the buffer into a V8 ArrayBuffer and writes tag 10 followed by its 8-byte handle,
     * which is why 9 bytes are checked. The converted value is not added to weakList.
     */
    public boolean writeArrayBuffer(ArrayBuffer buffer) {
        Object obj = PatchProxy.applyOneRefs(buffer, this, SerializerImp.class, "10");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }

        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(10);
        V8Value v8ArrayBuffer = V8ObjectUtilsQuick.toV8ArrayBuffer(mV8, buffer, null);
        long handle = v8ArrayBuffer.getHandle();
        mDirectBufferWriter.writeLong(handle);
        return true;
    }

    public boolean writeBooleanWithTag(boolean b) {
        // PatchProxy is consulted only when isSupport reports it active for this class.
        if (PatchProxy.isSupport(SerializerImp.class)) {
            Object obj = PatchProxy.applyOneRefs(b, this, SerializerImp.class, "25");
            if (obj != PatchProxyResult.class) {
                return (Boolean) obj;
            }
        }

        // Two bytes are needed: one for the tag and one for the boolean.
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(3);
        mDirectBufferWriter.writeBoolean(b);
        return true;
    }

    /**
     * Used for null with tag 0 and value 0. The tag and the byte need 2 bytes in total.
     */
    public boolean writeByteWithTag(int tag, byte b) {
        if (PatchProxy.isSupport(SerializerImp.class)) {
            Object obj = PatchProxy.applyTwoRefs(tag, b, this, SerializerImp.class, "20");
            if (obj != PatchProxyResult.class) {
                return (Boolean) obj;
            }
        }
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(tag);
        mDirectBufferWriter.writeByte(b);
        return true;
    }

    public final boolean writeIntWithTag(int i) {
        if (PatchProxy.isSupport(SerializerImp.class)) {
            Object obj = PatchProxy.applyOneRefs(i, this, SerializerImp.class, "21");
            if (obj != PatchProxyResult.class) {
                return (Boolean) obj;
            }
        }
        // Five bytes are needed: one tag byte and a 4-byte int.
        if (!mDirectBufferWriter.checkSize(5)) {
            return false;
        }
        writeTag(1);
        mDirectBufferWriter.writeInt(i);
        return true;
    }

    public boolean writeLongWithTag(long param) {
        if (PatchProxy.isSupport(SerializerImp.class)) {
            Object obj = PatchProxy.applyOneRefs(param, this, SerializerImp.class, "22");
            if (obj != PatchProxyResult.class) {
                return (Boolean) obj;
            }
        }

        // Nine bytes are needed: tag 23 plus an 8-byte long.
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(23);
        mDirectBufferWriter.writeLong(param);
        return true;
    }

    /**
     * Writes only the id of a SerializableMap that already holds serializer data, so the map's
     * contents are not encoded again.
     */
    public boolean writeSerializedMapWithTag(long serialId) {
        if (PatchProxy.isSupport(SerializerImp.class)) {
            Object obj = PatchProxy.applyOneRefs(serialId, this, SerializerImp.class, "23");
            if (obj != PatchProxyResult.class) {
                return (Boolean) obj;
            }
        }
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(39);
        mDirectBufferWriter.writeLong(serialId);
        return true;
    }

    public boolean writeDoubleWithTag(double param) {
        if (PatchProxy.isSupport(SerializerImp.class)) {
            Object obj = PatchProxy.applyOneRefs(param, this, SerializerImp.class, "24");
            if (obj != PatchProxyResult.class) {
                return (Boolean) obj;
            }
        }

        // Nine bytes are needed: tag 2 plus an 8-byte double. Float values reach this method
        // already widened.
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(2);
        mDirectBufferWriter.writeDouble(param);
        return true;
    }

    /**
     * Uses the same 30...31 framing as writeJsonObject, but values go through writeValue, so
     * nested maps and lists recurse.
     */
    public boolean writeMap(Map<String, Object> map) {
        Object obj = PatchProxy.applyOneRefs(map, this, SerializerImp.class, "15");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(30);
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (!writeStringChar(entry.getKey())) {
                return false;
            }
            if (!writeValue(entry.getValue())) {
                return false;
            }
        }

        writeTag(31);
        return true;
    }

    /**
     * Uses the same framing as a JSON array: tag 34, then the count from list.size(), then each
     * value, then tag 35.
     */
    public boolean writeList(List list) {
        Object obj = PatchProxy.applyOneRefs(list, this, SerializerImp.class, "14");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(34);
        mDirectBufferWriter.writeInt(list.size());
        Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (!writeValue(iterator.next())) {
                return false;
            }
        }
        writeTag(35);
        return true;
    }

    /**
     * Wraps the native object in a JSON proxy and writes tag 18 with the proxy's handle. The proxy
     * is added to weakList so that the next reset can release it.
     */
    public boolean writeNativeObjectWrapper(NativeObjectWrapper nativeObject) {
        Object obj = PatchProxy.applyOneRefs(nativeObject, this, SerializerImp.class, "9");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(18);
        V8Value value = V8JSONProxy.createProxyForWrapper(mV8, nativeObject);
        weakList.add(value);
        long handle = value.getHandle();
        mDirectBufferWriter.writeLong(handle);
        return true;
    }

    /**
     * Writes tag 36 followed by a start index and a length into mStringData. For example, "abc"
     * written first gives start 0 and length 3. A following "de" then gives start 3 and length 2,
     * leaving stringCharsIndex at 5.
     */
    public boolean writeStringChar(String param) {
        Object obj = PatchProxy.applyOneRefs(param, this, SerializerImp.class, "16");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(36);
        int startIndex = stringCharsIndex;
        int newIndex = stringCharsIndex + param.length();
        // A string that ends exactly at CHAR_SIZE still fits; only a string that goes past it is
        // redirected.
        if (newIndex > CHAR_SIZE) {
            // drop the tag just written and pass the string as a separate parameter
            mDirectBufferWriter.resetByteIndex(mDirectBufferWriter.getByteIndex() - 1);
            return writeStringParam(param);
        }
        // The pool may return null, in which case a fresh array is allocated. reset releases
        // whichever array is held back to the pool.
        if (mStringData == null) {
            mStringData = CharArrayPool.getInstance().acquire();
            if (mStringData == null) {
                mStringData = new char[CHAR_SIZE];
            }
        }
        param.getChars(0, param.length(), mStringData, stringCharsIndex);
        stringCharsIndex += param.length();

        mDirectBufferWriter.writeInt(startIndex);
        mDirectBufferWriter.writeInt(param.length());
        return true;
    }

    /**
     * Each entry writes a tag, the string length, and then a slot number or index. The first two
     * strings use tag 28 with slot 1 or 2, and later strings use tag 29 with an index into
     * mStrings. For example, the fifth string stored this way gets index 2, and a sixth would find
     * the length-3 array full at index 3 and double it to 6.
     */
    public boolean writeStringParam(String param) {
        Object obj = PatchProxy.applyOneRefs(param, this, SerializerImp.class, "18");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        if (mStringParam1 == null) {
            mStringParam1 = param;
            writeTag(28);
            mDirectBufferWriter.writeInt(param.length());
            mDirectBufferWriter.writeInt(1);
        } else if (mStringParam2 == null) {
            mStringParam2 = param;
            writeTag(28);
            mDirectBufferWriter.writeInt(param.length());
            mDirectBufferWriter.writeInt(2);
        } else {
            if (mStrings == null) {
                mStrings = new String[3];
            }
            if (mStringsIndex >= mStrings.length) {
                enlargeStrings();
            }
            writeTag(29);
            mDirectBufferWriter.writeInt(param.length());
            mDirectBufferWriter.writeInt(mStringsIndex);
            mStrings[mStringsIndex++] = param;
        }
        return true;
    }

    /**
     * Writes the low 8 bits of the tag as a single byte and does no size check of its own.
     */
    public final void writeTag(int i) {
        if (PatchProxy.isSupport(SerializerImp.class)
                && PatchProxy.applyVoidOneRefs(i, this, SerializerImp.class, "13")) {
            return;
        }
        mDirectBufferWriter.writeByte((byte) i);
    }

    /**
     * Converts the array into a V8 typed array and writes tag 8 with its 8-byte handle. As with
     * array buffers, the result is not tracked in weakList.
     */
    public boolean writeTypedArray(TypedArray array) {
        Object obj = PatchProxy.applyOneRefs(array, this, SerializerImp.class, "12");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }

        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(8);
        V8Value v8TypedArray = V8ObjectUtilsQuick.toV8TypedArray(mV8, array, null);
        long handle = v8TypedArray.getHandle();
        mDirectBufferWriter.writeLong(handle);
        return true;
    }

    public boolean writeV8Value(V8Value value) {
        Object obj = PatchProxy.applyOneRefs(value, this, SerializerImp.class, "17");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }

        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }

        // These types are tested first, so a proxy, one-time object or function is always passed
        // by handle, even if it is also a V8Object.
        if (value instanceof V8ObjectProxy || value instanceof V8OneTimeObject || value instanceof V8Function) {
            writeTag(18);
            long handle = value.getHandle();
            mDirectBufferWriter.writeLong(handle);
        } else if (value instanceof V8Object) {
            // Any other V8Object is copied by value, with getAll's entries written through the map
            // framing.
            return writeMap(((V8Object) value).getAll());
        } else {
            // V8 values that are not objects are passed by handle under the same tag 18.
            writeTag(18);
            long handle = value.getHandle();
            mDirectBufferWriter.writeLong(handle);
        }
        return true;
    }

    public boolean writeValue(Object value) {
        Object obj = PatchProxy.applyOneRefs(value, this, SerializerImp.class, "3");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        // Type checks run in order and the first match wins. A value matching no branch is logged
        // only when analysis is enabled, and the method returns false.
        if (value == null) {
            return writeByteWithTag(0, (byte) 0);
        } else if (value instanceof Integer) {
            return writeIntWithTag((Integer) value);
        } else if (value instanceof Boolean) {
            return writeBooleanWithTag((Boolean) value);
        } else if (value instanceof Long) {
            return writeLongWithTag((Long) value);
        } else if (value instanceof Double) {
            return writeDoubleWithTag((Double) value);
        } else if (value instanceof Float) {
            return writeDoubleWithTag(((Float) value));
        } else if (value instanceof String) {
            return writeStringChar((String) value);
        } else if (value instanceof V8Value) {
            // Without an attached V8 runtime, values that need a handle are written as null (tag
            // 0) instead.
            return mV8 == null ? writeByteWithTag(0, (byte) 0) : writeV8Value((V8Value) value);
        } else if (value instanceof Map) {
            if (value instanceof SerializableMap) {
                SerializableMap sMap = (SerializableMap) value;
                // A SerializableMap without valid serializer data falls through and is encoded
                // entry by entry like any other map.
                if (sMap.hasValidSerializerData()) {
                    return writeSerializedMapWithTag(sMap.getSerialId());
                }
            }
            return writeMap((Map) value);
        } else if (value instanceof List) {
            return writeList((List) value);
        } else if (value instanceof JsonElement) {
            return writeJsonElement((JsonElement) value);
        } else if (value instanceof TypedArray) {
            return mV8 == null ? writeByteWithTag(0, (byte) 0) : writeTypedArray((TypedArray) value);
        } else if (value instanceof ArrayBuffer) {
            return mV8 == null ? writeByteWithTag(0, (byte) 0) : writeArrayBuffer((ArrayBuffer) value);
        } else if (value instanceof NativeObjectWrapper) {
            return mV8 == null ? writeByteWithTag(0, (byte) 0) : writeNativeObjectWrapper((NativeObjectWrapper) value);
        } else {
            if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
                V8Trace.logD("Zalnedex_Serializer", "unsupport param: " + value.getClass());
            }
        }
        return false;
    }

    /**
     * Writes the value count as an int, then each value. Top-level strings always go out of line
     * through writeStringParam, whatever their length. For example, ["a", 1] becomes count 2, then
     * tag 28 with length 1 and slot 1, then tag 1 with int 1.
     */
    public boolean writeValues(Object[] values) {
        Object obj = PatchProxy.applyOneRefs(values, this, SerializerImp.class, "2");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }

        // A null or empty array still writes a count of 0 and counts as success.
        if (values == null || values.length == 0) {
            mParams = 0;
            mDirectBufferWriter.writeInt(0);
            return true;
        }

        mParams = values.length;
        mDirectBufferWriter.writeInt(mParams);

        boolean result = true;
        for (Object value : values) {
            if (value instanceof String) {
                result = writeStringParam((String) value);
            } else {
                result = writeValue(value);
            }
            // Stops at the first failed value and returns false, while mParams keeps the full
            // array length.
            if (!result) {
                break;
            }
        }

        return result;
    }
}

/*
 * Holds camera parameters as an insertion-ordered string map whose serialized form is
 * "key=value;key=value". Typed reads and writes go through CameraKey, which pairs a map name with
 * a TypeToken2; get and set fetch the Marshaler registered for that token in ParameterMarshalers
 * to convert between the typed value and its string. parse replaces the whole map from a
 * serialized string and serialize produces the reverse. set goes through setValidated, which drops
 * any key or value containing '=', ';' or NUL, since '=' and ';' are the separators serialize and
 * parse rely on.
 */
package camera3;

import android.text.TextUtils;
import android.util.Size;

import java.util.LinkedHashMap;
import java.util.Map;

import logging.SdkLog;

/**
 * 这个相当于参数的提取类
 */
public final class CameraParams {
    public static final String TAG = "SEC_SDK/" + CameraParams.class.getSimpleName();

    /**
     * 按插入顺序保存的参数 key-value 表
     */
    public final Map<String, String> params = new LinkedHashMap<>();


    /**
     * Assigned in the static block at the end of the class; the names given there are the strings
     * used as map keys.
     */
    public static final CameraKey<Size[]> streamSizesKey;
    public static final CameraKey<Size[]> stillSizesKey;
    public static final CameraKey<int[]> stillOutputFormatsKey;
    public static final CameraKey<int[]> stillInputFormatsKey;
    public static final CameraKey<String[]> availableKeysKey;

    /**
     * Single-value int keys are built on Integer.TYPE, so they resolve to the marshaler registered
     * under the primitive int token.
     */
    public static final CameraKey<Integer> cameraIdKey;
    public static final CameraKey<Integer> streamFormatKey;
    public static final CameraKey<Integer> beautyLevelKey;
    public static final CameraKey<Integer> stillInputFormatKey;
    public static final CameraKey<Integer> stillOutputFormatKey;
    public static final CameraKey<Size> stillSizeKey;
    public static final CameraKey<Size> streamSizeKey;

    //拿到Map 的序列化
    public String serialize() {
        // Each entry is appended as key=value plus ';' in insertion order, so {a=1, b=2} first
        // builds "a=1;b=2;".
        StringBuilder builder = new StringBuilder(128);
        for (String key : params.keySet()) {
            builder.append(key);
            builder.append("=");
            builder.append(params.get(key));
            builder.append(";");
        }
        // The trailing ';' is removed only when something was appended; on an empty map
        // deleteCharAt(-1) would throw, and the result is "".
        if (!params.isEmpty()) {
            builder.deleteCharAt(builder.length()-1);
        }

        return builder.toString();
    }


    /**
     * 这个是进行参数的获取
     */
    public <T> T get(CameraParams.CameraKey<T> k) {
        Preconditions.checkNotNullWithMessage(k, "key must not null");
        String key = k.getName();

        String value = this.params.get(key);
        SdkLog.Logger.debug(TAG, "Key: " + key + " Value: " + value);
        // An absent key yields null without touching any marshaler; for a present key, parse
        // errors from the marshaler (for example NumberFormatException for a non-numeric int)
        // propagate to the caller.
        if (value == null) {
            return null;
        } else {
            // Lookup needs the exact token, and both Integer.TYPE and Integer.class are
            // registered, so int keys of either kind resolve.
            ParameterMarshalers.Marshaler<T> marshaler = ParameterMarshalers.getMarshaler(k.getTypeToken());
            SdkLog.Logger.debug(TAG, "Marshaler: " + marshaler);
            if (marshaler != null) {
                return marshaler.unmarshal(value);
            } else {
                throw new UnsupportedOperationException("Could not find marshaler that matches the requested type reference " + k.getTypeToken());
            }
        }

    }

    /**
     * Stores the pair exactly as given with no character checks; set uses the checked setValidated
     * path instead.
     */
    public final void setRaw(String key, String value) {
        // 先删除，使该 key 移到插入顺序的末尾
        this.params.remove(key);
        this.params.put(key, value);
    }

    public final void removeRaw(String key) {
        this.params.remove(key);
    }

    public final void setValidated(String key, String value) {
        // Both key and value must avoid '=', ';' and '\0'; on a violation only an error is logged,
        // no exception is thrown and the map stays as it was.
        if (key.indexOf('=') == -1 && key.indexOf(';') == -1 && key.indexOf(0) == -1) {
            if (value.indexOf('=') == -1 && value.indexOf(';') == -1 && value.indexOf(0) == -1) {
                this.setRaw(key, value);
            } else {
                SdkLog.Logger.error(TAG, "Value \"" + value + "\" contains invalid character (= or ; or \\0)");
            }
        } else {
            SdkLog.Logger.error(TAG, "Key \"" + key + "\" contains invalid character (= or ; or \\0)");
        }

    }


    /**
     * 序列化后存入参数，值为 null 时删除该参数
     */
    public <T> void set(CameraParams.CameraKey<T> k, T t) {
        Preconditions.checkNotNullWithMessage(k, "key must not null");

        if (t == null) {
            removeRaw(k.getName());
        } else {
            //参数序列化，把参数通过其类型存入 params的 Map<String,String>中
            ParameterMarshalers.Marshaler<T> marshaler = ParameterMarshalers.getMarshaler(k.getTypeToken());
            // The marshaled string, for example "640x480" for a Size, still passes through
            // setValidated, so a string containing '=' or ';' is logged and not stored.
            this.setValidated(k.getName(), marshaler.marshal(t));
        }

    }

    /**
     * Clears first, so keys missing from the input are gone afterwards; each ';' piece is split at
     * its first '=', so "a=1;b=x=y;c" gives a=1 and b="x=y" and drops "c". A repeated key keeps
     * its first position in the map but ends with the last value.
     */
    public void parse(String deserializeString) {
        params.clear();
        final TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(';');
        splitter.setString(deserializeString);
        for (String kv : splitter) {
            // Find the 1st '=' in this string, assume everything before this '=' key,
            // and everything after the '=' is the value.
            int pos = kv.indexOf('=');
            if (pos == -1) {
                continue;
            }
            String k = kv.substring(0, pos);
            String v = kv.substring(pos + 1);
            params.put(k, v);
        }
    }

    /**
     * A key's identity is its name plus value class; the hash is computed once from the name and
     * the type token and cached.
     */
    public static final class CameraKey<TValue> {
        public final String name;
        public final Class<TValue> valueClass;
        public final TypeToken2<TValue> typeToken;
        public final int hash;


        /**
         * The token is built from the class as given, so a key made with Integer.TYPE matches the
         * marshaler registered under TypeToken2.of(Integer.TYPE).
         */
        public CameraKey(String name, Class<TValue> valueClass) {
            this.valueClass = valueClass;
            this.typeToken = TypeToken2.of(valueClass);
            this.name = name;
            this.hash = name.hashCode() ^ this.typeToken.hashCode();
        }


        /**
         * For generic value types such as Range<Integer>; valueClass comes from the token's raw
         * type through an unchecked cast.
         */
        public CameraKey(String name, TypeToken2<TValue> typeToken) {
            this.name = name;
            this.valueClass = (Class<TValue>) typeToken.getRawType();
            this.typeToken = typeToken;
            this.hash = name.hashCode() ^ typeToken.hashCode();
        }

        public static TypeToken2 typeTokenOf(CameraKey k) {
            return k.getTypeToken();
        }

        public final String getName() {
            return this.name;
        }

        public final TypeToken2<TValue> getTypeToken() {
            return this.typeToken;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null && this.hashCode() == other.hashCode()) {
                if (!(other instanceof CameraParams.CameraKey)) {
                    return false;
                } else {
                    boolean result = true;
                    CameraParams.CameraKey otherKey = (CameraParams.CameraKey)other;
                    if (!this.name.equals(otherKey.name)) {
                        result = false;
                    } else if (!this.valueClass.equals(otherKey.valueClass)) {
                        result = false;

                    }

                    return result;
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            return this.hash;
        }
    }

    static {
        // Raw CameraKey construction lets each field take the generic type of its declaration; the
        // element type of each Class literal must agree with that declared type, or get and set
        // would use a marshaler for the wrong type.
        streamSizesKey = new CameraParams.CameraKey("stream-size-list", Size[].class);
        stillSizesKey = new CameraParams.CameraKey("still-size-list", Size[].class);
        stillOutputFormatsKey = new CameraParams.CameraKey("still-output-format-list", int[].class);
        stillInputFormatsKey = new CameraParams.CameraKey("still-input-format-list", int[].class);
        availableKeysKey = new CameraParams.CameraKey("available-key-list", String[].class);
        cameraIdKey = new CameraParams.CameraKey("camera-id", Integer.TYPE);
        streamFormatKey = new CameraParams.CameraKey("stream-format", Integer.TYPE);
        beautyLevelKey = new CameraParams.CameraKey("beauty-level", Integer.TYPE);
        stillInputFormatKey = new CameraParams.CameraKey("still-input-format", Integer.TYPE);
        stillOutputFormatKey = new CameraParams.CameraKey("still-output-format", Integer.TYPE);
        stillSizeKey = new CameraParams.CameraKey("still-size", Size.class);
        streamSizeKey = new CameraParams.CameraKey("stream-size", Size.class);
    }
}

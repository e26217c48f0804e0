/*
 * Creates camera2 CaptureRequest keys by name and type through PkFragmentBuilder, or wraps an
 * existing key, pairing each with a label; enableMeteringRegion uses it to set a vendor key from
 * its string name. Equality and hashing follow the wrapped key when present and fall back to the
 * label otherwise.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import camera3.TypeToken2;

import requestkey.PkFragmentBuilder;

/**
 * Wraps a CaptureRequest.Key together with a display name. toString uses only the name, and
 * hashCode follows equals.
 */
public class SamsungExtendRequestKey<T> {

    public static final String TAG = "ExtendRequestKey";
    public final CaptureRequest.Key<T> key;
    public String name;

    /**
     * Here name is only the label; the key itself is created from keyName, which may differ.
     */
    public SamsungExtendRequestKey(String name, String keyName) {
        this.name = name;
        this.key = PkFragmentBuilder.createKeyByName(keyName);
    }

    /**
     * Below LOLLIPOP the name stays null, so toString prints it as null.
     */
    public SamsungExtendRequestKey(CaptureRequest.Key<T> key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            name = key.getName();
        }
        this.key = key;
    }


    public SamsungExtendRequestKey(String name, Class<T> cls) {
        this.name = name;
        this.key = PkFragmentBuilder.createKey(name, TypeToken2.of(cls));
    }

    public SamsungExtendRequestKey(String name, TypeToken2<T> typeToken) {
        this.name = name;
        this.key = PkFragmentBuilder.createKey(name, typeToken);
    }

    public CaptureRequest.Key<T> getKey() {
        return key;
    }

    public String getName(){
        return name;
    }

    @Override
    public final boolean equals(Object other) {
        Object o = PatchProxy.applyOneRefs(other, this, SamsungExtendRequestKey.class, "2");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Without a key, two instances are equal when their names match, two null names included;
        // with a key, the other must hold an equal non-null key.
        if (key == null) {
            return other instanceof SamsungExtendRequestKey && TextUtils.equals(((SamsungExtendRequestKey<?>) other).name, name);
        }

        return other instanceof SamsungExtendRequestKey && ((SamsungExtendRequestKey<?>) other).key != null && ((SamsungExtendRequestKey<?>) other).key.equals(key);
    }

    @Override
    public final int hashCode() {
        Object o = PatchProxy.apply(null, this, SamsungExtendRequestKey.class, "1");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // Mirrors equals so equal instances hash alike: the key's hash if present, otherwise the
        // name's.
        return key != null ? key.hashCode() : name.hashCode();

    }

    @Override
    public String toString() {
        Object o = PatchProxy.apply(null, this, SamsungExtendRequestKey.class, "3");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        return String.format("SamsungExtendRequestKey(%s)", name);
    }
}

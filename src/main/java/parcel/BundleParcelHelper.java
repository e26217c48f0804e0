package parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;

/**
 * Converts a {@link VersionedObject} into a {@link Bundle} and restores it later.
 */
public class BundleParcelHelper {
    /**
     * This is the key inside the inner bundle; readFromBundle and writeToBundle must agree on it.
     */
    public static final String KEY = "a";

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static <T extends VersionedObject> T unwrapParcel(Parcelable parcelable) {
        // Only a ParcelImpl can be unwrapped; any other Parcelable, including null, throws
        // IllegalArgumentException.
        if (parcelable instanceof ParcelImpl) {
            return ((ParcelImpl) parcelable).getVersionedParcel();
        }
        throw new IllegalArgumentException("Invalid parcel");
    }

    /**
     * Reads the contents from a given bundle.
     *
     * @param bundle Bundle that contents should be retrieved from.
     * @param key    Key to retrieve the data from.
     * @param <T>    The type of the {@link VersionedObject} to read.
     * @return VersionedParcelable stored in the bundle object, or null if key is not found
     * or the stored data cannot be read.
     */
    @Nullable
    public static <T extends VersionedObject> T readFromBundle(
            @NonNull Bundle bundle, @NonNull String key) {
        try {
            // The value under key is itself a Bundle that holds the wrapped parcel under KEY.
            Bundle input = bundle.getParcelable(key);
            if (input == null) {
                return null;
            }
            // The class loader is set before the nested getParcelable so the wrapped classes
            // resolve with this loader.
            input.setClassLoader(BundleParcelHelper.class.getClassLoader());
            return unwrapParcel(input.getParcelable(KEY));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Writes the VersionedParcelable into a Bundle and associates it with a key.
     *
     * @param bundle        Bundle object to pass the contents to.
     * @param key           Key to map the contents to. It can be retrieved from the bundle
     *                      using {@link #readFromBundle(Bundle, String)}.
     * @param versionedParcel   {@link VersionedObject} object that should be written into a bundle.
     */
    public static void writeToBundle(
            @NonNull Bundle bundle, @NonNull String key,
            @Nullable VersionedObject versionedParcel) {
        // A null object leaves the bundle untouched, so a later readFromBundle for this key
        // returns null.
        if (versionedParcel == null) {
            return;
        }
        Bundle output = new Bundle();
        output.putParcelable(KEY, wrapParcelable(versionedParcel));
        bundle.putParcelable(key, output);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Parcelable wrapParcelable(VersionedObject versionedParcel) {
        return new ParcelImpl(versionedParcel);
    }
}

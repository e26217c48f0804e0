/*
 * Immutable serialized result of a bundle check; its result field is derived from whether an error
 * message is present.
 */
package app.upload.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import yoda.open.CloseFunction.ConstructorMarker;

public final class BundleCheckResult {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 0;
    public static final EmptyMarker EMPTY = new EmptyMarker(null);

    public static final class EmptyMarker {
        public EmptyMarker() {
        }

        public EmptyMarker(ConstructorMarker constructorMarker) {
            this();
        }
    }

    @SerializedName("BundleId")
    public final String bundleId;
    @SerializedName("BundleVersionCode")
    public final Integer bundleVersionCode;
    @SerializedName("error")
    public final String error;
    @SerializedName("result")
    public final int result;

    /**
     * result is computed, not passed in: error null gives RESULT_SUCCESS (1), and error "bad
     * version" gives RESULT_FAILURE (0), whatever bundleId and bundleVersionCode hold.
     */
    public BundleCheckResult(@Nullable String bundleId, @Nullable Integer bundleVersionCode, @Nullable String error) {
        this.bundleId = bundleId;
        this.bundleVersionCode = bundleVersionCode;
        this.error = error;
        // success unless an error message is present
        this.result = error == null ? 1 : 0;
    }
}

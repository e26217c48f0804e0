/*
 * Copies a fixed set of EXIF tags between ExifInterface objects through a plain serializable
 * holder, ExifInfo. parseExif reads each tag as a string into the holder, and saveExif writes the
 * holder back tag by tag through setAttribute. saveExifToFile chains the two to move tags from one
 * ExifInterface into the file at a path, then saves that file. Only non-null values are written,
 * so tags absent from the source leave the target's values as they were. SerializedName is a
 * runtime-retained annotation that gives each holder field a snake_case key.
 */
package com.kwai.camerasdk.videoCapture;

import android.media.ExifInterface;

import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ExifHelper {
    /**
     * Returns null for a null source. Otherwise every holder field is set, to null where
     * getAttribute finds no value for that tag.
     */
    public static ExifInfo parseExif(ExifInterface exifInterface) {
        Object patchResult = PatchProxy.applyOneRefs(exifInterface, null, ExifHelper.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (ExifInfo) patchResult;
        }
        if (exifInterface == null) {
            return null;
        }
        ExifInfo exifInfo = new ExifInfo();
        exifInfo.mOrientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        exifInfo.mDatetime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
        exifInfo.mMake = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
        exifInfo.mModel = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
        exifInfo.mFlash = exifInterface.getAttribute(ExifInterface.TAG_FLASH);
        exifInfo.mImageWidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
        exifInfo.mImageLength = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
        exifInfo.mGpsLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        exifInfo.mGpsLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        exifInfo.mGpsLatitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        exifInfo.mGpsLongitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        exifInfo.mExposureTime = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
        exifInfo.mAperture = exifInterface.getAttribute(ExifInterface.TAG_APERTURE);
        exifInfo.mIso = exifInterface.getAttribute(ExifInterface.TAG_ISO);
        exifInfo.mGpsAltitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE);
        exifInfo.mGpsAltitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF);
        exifInfo.mGpsTimestamp = exifInterface.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);
        exifInfo.mGpsDatestamp = exifInterface.getAttribute(ExifInterface.TAG_GPS_DATESTAMP);
        exifInfo.mWhiteBalance = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
        exifInfo.mFocalLength = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
        exifInfo.mGpsProcessingMethod = exifInterface.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD);
        return exifInfo;
    }

    /**
     * Writes the same tags that parseExif reads. Only the in-memory ExifInterface changes here;
     * nothing reaches disk until saveAttributes is called on it.
     */
    public static void saveExif(ExifInterface exifInterface, ExifInfo exifInfo) {
        if (PatchProxy.applyVoidTwoRefs(exifInterface, exifInfo, null, ExifHelper.class, "2")) {
            return;
        }
        // If either side is null the whole call does nothing, which is how saveExifToFile ends up
        // handling a null source.
        if (exifInterface == null || exifInfo == null) {
            return;
        }
        setAttribute(exifInterface, ExifInterface.TAG_ORIENTATION, exifInfo.mOrientation);
        setAttribute(exifInterface, ExifInterface.TAG_DATETIME, exifInfo.mDatetime);
        setAttribute(exifInterface, ExifInterface.TAG_MAKE, exifInfo.mMake);
        setAttribute(exifInterface, ExifInterface.TAG_MODEL, exifInfo.mModel);
        setAttribute(exifInterface, ExifInterface.TAG_FLASH, exifInfo.mFlash);
        setAttribute(exifInterface, ExifInterface.TAG_IMAGE_WIDTH, exifInfo.mImageWidth);
        setAttribute(exifInterface, ExifInterface.TAG_IMAGE_LENGTH, exifInfo.mImageLength);
        setAttribute(exifInterface, ExifInterface.TAG_EXPOSURE_TIME, exifInfo.mExposureTime);
        setAttribute(exifInterface, ExifInterface.TAG_APERTURE, exifInfo.mAperture);
        setAttribute(exifInterface, ExifInterface.TAG_ISO, exifInfo.mIso);
        setAttribute(exifInterface, ExifInterface.TAG_WHITE_BALANCE, exifInfo.mWhiteBalance);
        setAttribute(exifInterface, ExifInterface.TAG_FOCAL_LENGTH, exifInfo.mFocalLength);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_LATITUDE, exifInfo.mGpsLatitude);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_LONGITUDE, exifInfo.mGpsLongitude);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_LATITUDE_REF, exifInfo.mGpsLatitudeRef);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_LONGITUDE_REF, exifInfo.mGpsLongitudeRef);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_ALTITUDE, exifInfo.mGpsAltitude);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_ALTITUDE_REF, exifInfo.mGpsAltitudeRef);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_TIMESTAMP, exifInfo.mGpsTimestamp);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_DATESTAMP, exifInfo.mGpsDatestamp);
        setAttribute(exifInterface, ExifInterface.TAG_GPS_PROCESSING_METHOD, exifInfo.mGpsProcessingMethod);
    }

    /**
     * Returns true once the file's tags are saved. Returns false on an IOException from opening or
     * saving, after printing the stack trace.
     */
    public static boolean saveExifToFile(String filePath, ExifInterface exifInterface) {
        Object patchResult = PatchProxy.applyTwoRefs(filePath, exifInterface, null, ExifHelper.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return ((Boolean) patchResult).booleanValue();
        }
        try {
            // Opens the file's own EXIF, so its existing tags are kept unless a copied value
            // overwrites them.
            ExifInterface fileExif = new ExifInterface(filePath);
            // A null exifInterface parses to null and saveExif then does nothing. The file is
            // re-saved with its tags unchanged, and the method still returns true.
            saveExif(fileExif, parseExif(exifInterface));
            Log.d("ExifHelper", "saveExif : " + fileExif.toString());
            // Writes the tags back into the file at filePath; before this call the changes exist
            // only in fileExif.
            fileExif.saveAttributes();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null value is skipped rather than passed on, so a missing tag in the holder never clears
     * that tag on the target.
     */
    public static void setAttribute(ExifInterface exifInterface, String tag, String value) {
        if (PatchProxy.applyVoidThreeRefs(exifInterface, tag, value, null, ExifHelper.class, "3") || value == null) {
            return;
        }
        exifInterface.setAttribute(tag, value);
    }

    /**
     * Holds each tag as the raw string ExifInterface returns, with no parsing or unit conversion,
     * so values round-trip unchanged.
     */
    public static final class ExifInfo implements Serializable {
        /**
         * Fixed stream version for Java serialization; changing it makes previously serialized
         * holders unreadable.
         */
        public static final long serialVersionUID = 1;
        @SerializedName("aperture")
        public String mAperture;
        @SerializedName("datetime")
        public String mDatetime;
        @SerializedName("exposure_time")
        public String mExposureTime;
        @SerializedName("flash")
        public String mFlash;
        @SerializedName("focal_length")
        public String mFocalLength;
        @SerializedName("gps_altitude")
        public String mGpsAltitude;
        @SerializedName("gps_altitude_ref")
        public String mGpsAltitudeRef;
        @SerializedName("gps_datestamp")
        public String mGpsDatestamp;
        @SerializedName("gps_latitude")
        public String mGpsLatitude;
        @SerializedName("gps_latitude_ref")
        public String mGpsLatitudeRef;
        @SerializedName("gps_longitude")
        public String mGpsLongitude;
        @SerializedName("gps_longitude_ref")
        public String mGpsLongitudeRef;
        @SerializedName("gps_processing_method")
        public String mGpsProcessingMethod;
        @SerializedName("gps_timestamp")
        public String mGpsTimestamp;
        @SerializedName("image_length")
        public String mImageLength;
        @SerializedName("image_width")
        public String mImageWidth;
        @SerializedName("iso")
        public String mIso;
        @SerializedName("make")
        public String mMake;
        @SerializedName("model")
        public String mModel;
        @SerializedName("orientation")
        public String mOrientation;
        @SerializedName("white_balance")
        public String mWhiteBalance;
    }

    /**
     * Retained at runtime so the key names can be read from the fields by reflection.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.METHOD})
    public @interface SerializedName {
        // Extra key names for the same field, empty by default; value is required.
        String[] alternate() default {};

        String value();
    }
}

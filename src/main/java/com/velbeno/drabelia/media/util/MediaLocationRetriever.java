/*
 * Reads a geographic location for the media file at a path, first from its EXIF GPS tags and, when
 * those yield nothing, from the container's location metadata via MediaMetadataRetriever. Both
 * readers write the same latitude, longitude and availability fields, and a failure in either
 * leaves those fields unchanged. Callers construct it with a path, call retrieve(), then check
 * isAvailable() before reading the coordinates, which stay 0.0 otherwise.
 */
package com.velbeno.drabelia.media.util;

import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;


import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaLocationRetriever {
    private static final String LATITUDE_NORTH = "N";
    private static final String LONGITUDE_EAST = "E";

    private double mLongitude;
    private double mLatitude;
    private boolean mIsAvailable;
    private String mPath;

    public MediaLocationRetriever(String path) {
        mPath = path;
    }

    /**
     * The fallback runs only when EXIF did not mark the location available, so an EXIF result
     * takes precedence over container metadata.
     */
    public void retrieve() {
        System.currentTimeMillis();
        retrieveFromExif();

        if (!isAvailable()) {
            retrieveByMetadataRetriever();
        }
    }

    /**
     * The location is set only when all four GPS tags are non-empty; otherwise, or on IOException
     * or a malformed value, the object stays unavailable.
     */
    private void retrieveFromExif() {
        try {
            ExifInterface exifInterface = new ExifInterface(mPath);
            String lat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String lon = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String latRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lonRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            if (!TextUtils.isEmpty(lat) &&
                    !TextUtils.isEmpty(lon) &&
                    !TextUtils.isEmpty(latRef) &&
                    !TextUtils.isEmpty(lonRef)) {
                double latValue = convertToDegree(lat);
                double lonValue = convertToDegree(lon);
                // Any reference other than N, ignoring case, negates the value: latRef "S" with a
                // parsed 40.446 gives -40.446, and likewise any lonRef other than E gives a
                // negative longitude.
                mLatitude = LATITUDE_NORTH.equalsIgnoreCase(latRef) ? latValue : -latValue;
                mLongitude = LONGITUDE_EAST.equalsIgnoreCase(lonRef) ? lonValue : -lonValue;
                mIsAvailable = true;
            }
        } catch (IOException | RuntimeException e) {
        }
    }

    /**
     * Parses an EXIF rational triple degrees,minutes,seconds and sums it as decimal degrees:
     * "40/1,26/1,4614/100" gives 40 + 26/60 + 46.14/3600, about 40.44615. Fewer than three parts,
     * a missing slash or a non-numeric part throws a RuntimeException, which retrieveFromExif
     * catches.
     */
    private double convertToDegree(String gpsInfo) {
        double result = 0;
        String[] parts = gpsInfo.split(",", 3);
        String[] degreeParts = parts[0].split("/", 2);
        result += Double.parseDouble(degreeParts[0]) / Double.parseDouble(degreeParts[1]);
        String[] minuteParts = parts[1].split("/", 2);
        result += (Double.parseDouble(minuteParts[0]) / Double.parseDouble(minuteParts[1])) / 60.0;
        String[] secondParts = parts[2].split("/", 2);
        result += (Double.parseDouble(secondParts[0]) / Double.parseDouble(secondParts[1])) / 3600.0;
        return result;
    }

    private void retrieveByMetadataRetriever() {
        FileInputStream fis = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            fis = new FileInputStream(mPath);
            retriever.setDataSource(fis.getFD());
            String latlon = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            if (TextUtils.isEmpty(latlon)) {
                return;
            }
            // Matches two signed decimals written back to back. For "+37.4219-122.0840/" it gives
            // latitude 37.4219 and longitude -122.084. Each number needs a sign and a dot, and a
            // value that does not match leaves the location unavailable.
            String patternString = "([+-]\\d*\\.\\d*)" + "([+-]\\d*\\.\\d*)";
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(latlon);
            if (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    mLatitude = Double.parseDouble(matcher.group(1));
                    mLongitude = Double.parseDouble(matcher.group(2));
                    mIsAvailable = true;
                }
            }
        } catch (Throwable ex) {
        } finally {
            // Runs on every exit, including the early return for empty metadata, so the stream is
            // closed and the retriever released. An exception from release is ignored.
            VPUtils.closeQuietly(fis);
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
        }
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    /**
     * Both coordinates are 0.0 until one of the readers succeeds, so check isAvailable() first.
     */
    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    /**
     * Formatted with String.valueOf, so -122.084 becomes "-122.084", and an unavailable location
     * gives "0.0".
     */
    public String getLongitudeText() {
        return String.valueOf(mLongitude);
    }

    public String getLatitudeText() {
        return String.valueOf(mLatitude);
    }
}

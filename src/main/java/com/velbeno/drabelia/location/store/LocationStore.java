/*
 * Persists the last known location as JSON under one preferences key and rebuilds it through a
 * factory the caller supplies, so the caller chooses the concrete GeoLocation subtype. Both
 * directions quietly do nothing when the host supplies no preferences.
 */
package com.velbeno.drabelia.location.store;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velbeno.drabelia.location.GeoLocation;
import com.velbeno.drabelia.location.LocationHostHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationStore {
    public static <T extends GeoLocation> T loadLocation(LocationFactory<T> factory) {
        SharedPreferences preferences = LocationHostHolder.getHost().getPreferences();
        if (preferences == null) {
            return null;
        }
        try {
            GeoLocation location = null;
            // Gson writes field names, so the keys read below must match GeoLocation's fields
            // mLatitude, mLongitude and mAddress. Renaming those fields stops stored data from
            // loading.
            String json = preferences.getString("last_location", "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // A missing coordinate comes back as NaN, which isIllegalLocation later flags; a
                // missing address comes back as an empty string.
                location = factory.create(
                        jsonObject.optDouble("mLatitude"),
                        jsonObject.optDouble("mLongitude"),
                        jsonObject.optString("mAddress")
                );
            }
            // Unchecked cast: the result is whatever the factory built, or null when nothing is
            // stored.
            return (T) location;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveLocation(GeoLocation location) {
        SharedPreferences preferences = LocationHostHolder.getHost().getPreferences();
        if (preferences == null) {
            return;
        }
        preferences.edit().putString("last_location", new Gson().toJson(location)).apply();
    }

    public interface LocationFactory<T extends GeoLocation> {
        T create(double latitude, double longitude, String address);
    }
}

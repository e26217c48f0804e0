/*
 * Exposes the push SharedPreferences as string key-value pairs through a ContentProvider, so
 * callers reach them through the content resolver. The static helpers readValue and putValue build
 * the provider URI from the package name and pass the key as a query parameter. Any resolver
 * failure becomes a logged channel exception and a fallback result. On the provider side, query
 * returns a one-column cursor named after the key, insert and update write every entry, and delete
 * removes the key named in the URI.
 */
package com.velbeno.drabelia.push;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Locale;

public class PushProvider extends ContentProvider {
    public static Uri getContentUri(Context context) {
        // The authority is "PUSH_PROVIDER." plus the package name. The manifest must declare the
        // same authority, or every resolver call here fails.
        return Uri.parse(String.format(Locale.US, "content://PUSH_PROVIDER.%s", context.getPackageName()));
    }

    private static Cursor queryValue(Context context, String key) {
        Uri uri = getContentUri(context)
                .buildUpon()
                .appendQueryParameter("key", key)
                .build();
        Cursor cursor;
        try {
            // Any exception is logged under UNKNOWN and reported as a null cursor, which readValue
            // turns into the default.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Exception e) {
            KwaiPushManager.getInstance().getPushListener().logChannelException(PushChannel.UNKNOWN, e);
            cursor = null;
        }
        return cursor;
    }

    static String readValue(Context context, String key, String defaultValue) {
        String re = defaultValue;
        Cursor cursor = queryValue(context, key);
        if (cursor == null) {
            return re;
        }

        // At most one row is read; an empty cursor or an empty value keeps the default.
        if (cursor.moveToNext()) {
            String tmp = cursor.getString(0);
            if (!TextUtils.isEmpty(tmp)) {
                re = tmp;
            }
        }
        cursor.close();
        return re;
    }

    private static Uri insertValues(Context context, ContentValues values) {
        try {
            return context.getContentResolver().insert(getContentUri(context), values);
        } catch (Exception e) {
            KwaiPushManager.getInstance().getPushListener().logChannelException(PushChannel.UNKNOWN, e);
        }
        return null;
    }

    /**
     * A null value reaches putValues as a removal of the key, not as a stored null.
     */
    static Uri putValue(Context context, String key, String value) {
        ContentValues values = new ContentValues(1);
        values.put(key, value);
        return insertValues(context, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String key = uri.getQueryParameter("key");
        String value = null;
        if (!TextUtils.isEmpty(key)) {
            value = getValue(key, null);
        }
        return buildCursor(key, value);
    }

    protected Cursor buildCursor(String key, String value) {
        // The column is named after the key, and a row is added only for a non-empty value, so
        // readers see an empty cursor when the entry is absent or empty.
        MatrixCursor cursor = new MatrixCursor(new String[]{key}, 1);
        if (!TextUtils.isEmpty(value)) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values != null && values.size() > 0) {
            putValues(values);
        }
        // Returns the request URI unchanged, not a per-row URI.
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values != null && values.size() > 0) {
            putValues(values);
            // Reports the number of entries supplied, including any skipped for an empty key.
            return values.size();
        }
        return 0;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        String key = null;
        // The key is read only when a non-null selection is passed, so delete(uri, null, null)
        // removes nothing and returns 0.
        if (s != null) {
            key = uri.getQueryParameter("key");
        }
        if (!TextUtils.isEmpty(key)) {
            removeValue(key);
            return 1;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    protected SharedPreferences getPreferences() {
        return PushPreferences.getInstance(getContext()).getPreferences();
    }

    protected String getValue(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    protected void putValues(ContentValues values) {
        Iterator<String> keys = values.keySet().iterator();
        SharedPreferences.Editor editor = getPreferences().edit();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = values.getAsString(key);
            // Entries with an empty key are skipped; a null value removes the key.
            if (!TextUtils.isEmpty(key)) {
                if (value != null) {
                    editor.putString(key, value);
                } else {
                    editor.remove(key);
                }
            }
        }
        // commit writes synchronously, so the change is stored before insert or update returns to
        // the resolver call.
        editor.commit();
    }

    protected void removeValue(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        editor.commit();
    }
}

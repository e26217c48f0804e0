/*
 * Implements MsaServiceClient against one content provider. isSupported checks that the package
 * manager can resolve the provider authority, and requestOaid queries that provider and reports
 * the value through the callback. A null context makes isSupported return false and requestOaid
 * return silently, as does a null callback. Any failure during the query, such as a null cursor or
 * an empty value, is reported through onFailure.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import oaid.MsaCallback;
import oaid.MsaServiceClient;

import java.util.Objects;

public class MeizuOaidProvider implements MsaServiceClient {
    public final Context context;

    public MeizuOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // 检测是否有Flyme系统
        Object apply = PatchProxy.apply(null, this, MeizuOaidProvider.class, "1");
        if (apply != PatchProxyResult.class) return ((Boolean)apply).booleanValue();

        Context context = this.context;
        if (context == null) {
            return false;
        }
        try {
            // Any exception from the package manager lookup counts as unsupported.
            return context.getPackageManager().resolveContentProvider(
                    "com.meizu.flyme.openidsdk", 0
            ) != null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void requestOaid(MsaCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, MeizuOaidProvider.class, "2")) return;

        Context context = this.context;
        if (context == null || callback == null) {
            return;
        }
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        // The request key goes in as selectionArgs, with null projection and selection.
        // try-with-resources closes the cursor on every path out of the block.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{"oaid"}, null)) {
            Objects.requireNonNull(cursor);
            cursor.moveToFirst();
            String result = cursor.getString(cursor.getColumnIndex("value"));
            if (result == null || result.length() == 0) {
                throw new IllegalStateException("OAID query failed");
            }
            callback.onSuccess(result);
        } catch (Throwable e) {
            // Throwable is caught, so errors reach onFailure as well as exceptions. The message
            // may be null, for example from the bare NullPointerException that requireNonNull
            // throws on a null cursor.
            callback.onFailure(e.getMessage());
        }
    }

}

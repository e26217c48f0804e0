// Stand-in for the middleware SDK's base CommonParams (outside code, not served). resolveIntent
// opens the uri inside the app when one of the app's activities takes it, else answers null.
package com.kwai.middleware.azeroth.configs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class DefaultCommonParams implements CommonParams {
    @Override
    public Intent resolveIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        return context.getPackageManager().resolveActivity(intent, 0) != null ? intent : null;
    }
}

/*
 * Image sources for a share; each channel chooses which field to use.
 */
package com.kuaishou.athena.share;

import android.graphics.Bitmap;
import android.net.Uri;

class ShareImage {

    String url;
    String localPath;
    Bitmap bitmap;
    Uri uri;
    int resId;
}

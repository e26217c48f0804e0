// Stand-in for the ClipKit SDK's post-production manager (outside code, not served). It keeps the
// application context it is given and runs no post-production.
package com.kwai.video.clipkit.post;

import android.content.Context;

public final class ClipPostManager {
    private static final ClipPostManager INSTANCE = new ClipPostManager();
    private Context mContext;

    private ClipPostManager() {
    }

    public static ClipPostManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}

// Stand-in for the React Native container's (KRN) debug settings page, com.kuaishou.krn.debug.KrnDebugActivity:
// an outside engine's page that no registry serves and that is not rebuilt here. start opens it; it
// shows an empty page (the engine's debug switches are not rebuilt).
package com.kuaishou.krn.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class KrnDebugActivity extends Activity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, KrnDebugActivity.class));
    }
}

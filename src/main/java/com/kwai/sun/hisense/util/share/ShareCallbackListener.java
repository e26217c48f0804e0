/*
 * Resumes the global player when a share finishes, whether it succeeded or was cancelled; the
 * passed object is ignored.
 */
package com.kwai.sun.hisense.util.share;

import com.kuaishou.athena.share.ShareCallback;
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager;

final class ShareCallbackListener implements ShareCallback {
    @Override
    public void onSuccess(Object o) {
        GlobalPlayerManager.getInstance().resume();
    }

    @Override
    public void onCancel(Object o) {
        GlobalPlayerManager.getInstance().resume();
    }
}

/*
 * Bridges upload callbacks to EditUserInfoActivity: a result's CDN URL, file size and extra string
 * go to the activity's static handleAvatarUploaded, and onUploadFinished passes this listener to
 * UploadUtils.attachListener.
 */
package login;

import com.kwai.sun.hisense.ui.login.EditUserInfoActivity;

import app.upload2.UploadListener;
import app.upload2.UploadUtils;

public final class EditUserInfoCallback implements UploadListener {

    public final EditUserInfoActivity activity;

    public EditUserInfoCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override  // app.upload2.UploadListener
    public final void onUploadResult(String cdnUrl, long fileSize, String extra) {
        EditUserInfoActivity.handleAvatarUploaded(activity, cdnUrl, fileSize, extra);
    }

    @Override  // app.upload2.UploadListener
    public void onUploadFinished() {
        UploadUtils.attachListener(this);
    }
}

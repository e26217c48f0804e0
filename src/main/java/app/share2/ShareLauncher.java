/*
 * Sends a ShareInfo's picture or video to one named package using an ACTION_SEND intent. With no
 * ShareInfo, it simply opens that package at its launch activity. Nothing happens when the package
 * is not installed. A path that cannot be turned into a Uri ends with a file-missing toast.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kuaishou.athena.share.PicShareInfo;
import com.kuaishou.athena.share.ShareInfo;
import com.kuaishou.athena.share.VideoShareInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

public class ShareLauncher {

    public static void launchShare(Context context, ShareInfo shareInfo, String packageName) {
        if (PatchProxy.applyVoidThreeRefs(context, shareInfo, packageName, null, ShareLauncher.class, "2")) {
            return;
        }
        if (ShareUtils.isAppInstalled(context, packageName)) {
            if (shareInfo != null) {
                Uri imageUri;
                Intent share = new Intent(Intent.ACTION_SEND);
                // Empty defaults cover a ShareInfo that is neither picture nor video. The intent
                // then gets no type and no stream, but it is still sent to the package.
                String type = "";
                String path = "";
                if (shareInfo.isPicType()) {
                    path = ((PicShareInfo) shareInfo).getImageUrl();
                    type = "image/*";
                } else if (shareInfo.isVideoType()) {
                    path = ((VideoShareInfo) shareInfo).getVideoPath();
                    type = "video/*";
                }
                imageUri = ShareUtils.getFileUri(context, path);
                // A null URI for a non-empty path stops here with the file-missing toast, before any intent is sent.
                if (imageUri == null && !TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(context.getResources().getString(R.string.share_file_not_exit_prompt));
                    return;
                }

                // An empty type or path leaves that field off the intent.
                if (!TextUtils.isEmpty(type)) {
                    share.setType(type);
                }
                if (!TextUtils.isEmpty(path)) {
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                }
                // setPackage limits resolution to packageName. If no activity there accepts the
                // intent, startActivity throws, and DouyinShareTarget catches that for its
                // fallback.
                share.setPackage(packageName);
                context.startActivity(share);

            } else {
                // A null shareInfo just starts the app at its launch activity.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
                context.startActivity(launch);
            }
        }
    }
}

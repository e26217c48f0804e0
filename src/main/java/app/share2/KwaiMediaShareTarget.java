/*
 * A ShareTarget for GIFMAKER_PACKAGE that routes a ShareInfo by its kind. A single picture or a
 * video goes through KwaiIntentShare along with a tag. The tag is the info's own tag, or
 * getDefaultTag when that tag is empty. A picture info with an image list is not sent at all; its
 * paths are handed to AppFeatureApi.saveToAlbum, obtained from ServiceLocator. Info that is
 * neither picture nor video is ignored.
 */
package app.share2;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.kuaishou.athena.share.PicShareInfo;
import com.kuaishou.athena.share.ShareInfo;
import com.kuaishou.athena.share.VideoShareInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;

import app.bridge6.AppFeatureApi;
import service.ServiceLocator;
import app.util6.CollectionUtils2;
import app.util8.AppContextHolder;

public class KwaiMediaShareTarget extends ShareTarget {


    @Override
    public String getPlatformId() {
        return "Kwai";
    }

    @Override
    public String getChannel() {
        return "kuaishou";
    }


    @Override
    public String getLabel(Context context) {
        return "快手";
    }

    @Override
    public int getIconRes() {
        // -1 means no override was stored, so the bundled icon is used.
        return iconRes != -1 ? iconRes : R.drawable.icon_share_button_kuaishou;
    }

    @Override
    public boolean isInstalled() {
        Object patchResult = PatchProxy.apply(null, this, KwaiMediaShareTarget.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // Installation is judged by GIFMAKER_PACKAGE alone, whereas KwaiSdkShareTarget also
        // accepts NEBULA_PACKAGE.
        return ShareUtils.isAppInstalled(AppContextHolder.getAppContext(), ShareUtils.GIFMAKER_PACKAGE);
    }

    @Override
    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public void share(Context context, ShareInfo shareInfo) {
        if (PatchProxy.applyVoidTwoRefs(context, shareInfo, this, KwaiMediaShareTarget.class, "1")) {
            return;
        }
        // The picture flag is tested first. The cast to PicShareInfo relies on isPicType matching
        // the runtime class.
        if (shareInfo.isPicType()) {
            PicShareInfo picShareInfo = (PicShareInfo) shareInfo;
            // An empty image list means a single picture at getImageUrl. For example, a list of
            // three paths skips the intent and saves those three paths under the label "KWAI".
            if (CollectionUtils2.isListEmpty(picShareInfo.getImageList())) {
                //直接分享
                String tag = TextUtils.isEmpty(picShareInfo.getTag()) ? getDefaultTag() : picShareInfo.getTag();
                KwaiIntentShare.shareImage(context,
                        picShareInfo.getImageUrl(),
                        tag,
                        picShareInfo.getM2uExtraInfo(),
                        picShareInfo.isGoHomeAfterPost());
            } else {
                // The paths are copied into a new ArrayList, so saveToAlbum never receives the
                // info's own list object.
                ArrayList<String> paths = new ArrayList<>();
                paths.addAll(picShareInfo.getImageList());
                ServiceLocator.getInstance().get(AppFeatureApi.class).saveToAlbum(context, paths, "KWAI");
            }
        } else if (shareInfo.isVideoType()) {
            VideoShareInfo shareVideo = (VideoShareInfo) shareInfo;
            // The same empty-tag rule as for pictures: a null or empty tag becomes getDefaultTag.
            String tag = TextUtils.isEmpty(shareVideo.getTag()) ? getDefaultTag() : shareVideo.getTag();
            KwaiIntentShare.shareVideo(context, shareVideo.getVideoPath(), tag, shareVideo.getM2uExtraInfo(), shareVideo.isGoHomeAfterPost());
        }

    }

    public final String getDefaultTag() {
        return "回森";
    }
}

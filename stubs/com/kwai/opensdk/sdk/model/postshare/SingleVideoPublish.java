// Stand-in for the Kuaishou open SDK's single-video publish request (com.kwai.opensdk.sdk.model.postshare), outside
// code that no registry serves: the video to post with its caption map, written to a Bundle; valid when every asset
// is a video file on disk.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import com.kwai.opensdk.sdk.constants.KwaiOpenSdkCmdEnum;
import com.kwai.opensdk.sdk.model.base.BaseReq;

import java.io.File;

public class SingleVideoPublish {

    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public KwaiOpenSdkCmdEnum getCommand() {
            return KwaiOpenSdkCmdEnum.CMD_SINGLE_VIDEO_PUBLISH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            Bundle mediaBundle = PostShareMediaInfo.Builder.toBundle(mediaInfo);
            super.toBundle(mediaBundle);
            bundle.putAll(mediaBundle);
        }

        @Override
        public boolean checkArgs() {
            if (mediaInfo == null || !mediaInfo.checkArgs()) {
                return false;
            }
            if (mediaInfo.isUseMediaUri()) {
                return true;
            }
            for (String path : mediaInfo.mMultiMediaAssets) {
                if (!FileTypeUtil.isVideoFile(path) || !new File(path).exists()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String getBundleKey() {
            return getCommand().getBundleKey();
        }
    }
}

// Stand-in for the Kuaishou open SDK's multi-picture edit request (com.kwai.opensdk.sdk.model.postshare), outside code
// that no registry serves: the pictures to post, written to a Bundle; valid when every asset is an image file on disk.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import com.kwai.opensdk.sdk.constants.KwaiOpenSdkCmdEnum;
import com.kwai.opensdk.sdk.model.base.BaseReq;

import java.io.File;

public class MultiPictureEdit {

    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public KwaiOpenSdkCmdEnum getCommand() {
            return KwaiOpenSdkCmdEnum.CMD_MULTI_PICTURE_EDIT;
        }

        @Override
        public void toBundle(Bundle bundle) {
            Bundle mediaBundle = PostShareMediaInfo.Builder.toBundle(mediaInfo);
            super.toBundle(mediaBundle);
            bundle.putAll(mediaBundle);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            mediaInfo = PostShareMediaInfo.Builder.fromBundle(bundle);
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
                if (!FileTypeUtil.isImageFile(path) || !new File(path).exists()) {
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

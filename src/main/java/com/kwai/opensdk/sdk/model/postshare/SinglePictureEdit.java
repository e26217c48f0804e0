/*
 * Describes a request that opens the receiving app's single-picture edit page, and a response tied
 * to the same command. Req packs its media, base fields, target page and optional plc binding into
 * one Bundle, and reads the media and binding back. checkArgs accepts a request that uses a media
 * URI, or a non-empty list of local paths that are all images and all exist on disk. Each Req
 * method except getPage runs its own body only when PatchProxy does not handle the call first.
 */
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import com.kwai.opensdk.sdk.constants.KwaiOpenSdkCmdEnum;
import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.postshare.plc.AbstractPlcBindInfo;
import com.kwai.opensdk.sdk.model.postshare.plc.PlcBindInfoFactory;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

/**
 * 发布图片的单图编辑页接口。
 */
public class SinglePictureEdit {

    /**
     * 发布图片的单图编辑页请求
     */
    public static class Req extends BaseReq {
        /**
         * 跳转的目标页，单图编辑页为第2页。
         */
        public int mPage = 2;

        /**
         * 媒体数据
         **/
        public PostShareMediaInfo mediaInfo;


        /**
         * plc绑定信息
         */
        public AbstractPlcBindInfo mPlcBindInfo;


        public Req() {
            super();
        }

        /**
         * Field initializers run before this body, so mPage keeps its default of 2, because
         * fromBundle never reads "targetPage" back.
         */
        public Req(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public KwaiOpenSdkCmdEnum getCommand() {
            return KwaiOpenSdkCmdEnum.CMD_SINGLE_PICTURE_EDIT;
        }

        @Override
        public void toBundle(Bundle bundle) {
            if (PatchProxy.applyVoidOneRefs(bundle, this, Req.class, "1")) {
                return;
            }

            // Base fields go into the media bundle after the media keys, so a base key replaces a
            // media key of the same name. putAll then copies everything out, and targetPage and
            // the plc keys are written last, so they win over any earlier entry.
            Bundle bundleForMediaInfo = PostShareMediaInfo.Builder.toBundle(mediaInfo);
            super.toBundle(bundleForMediaInfo);
            bundle.putAll(bundleForMediaInfo);

            // 指定跳转页
            bundle.putInt("targetPage", mPage);

            if (mPlcBindInfo != null) {
              mPlcBindInfo.toBundle(bundle);
            }
        }

        @Override
        public void fromBundle(Bundle bundle) {
            if (PatchProxy.applyVoidOneRefs(bundle, this, Req.class, "2")) {
                return;
            }

            // Only the base fields, the media info and the plc binding are restored; mPage is not
            // touched.
            super.fromBundle(bundle);

            mediaInfo = PostShareMediaInfo.Builder.fromBundle(bundle);

            mPlcBindInfo = PlcBindInfoFactory.fromBundle(bundle);
        }

        @Override
        public boolean checkArgs() {
            // Any value other than the PatchProxyResult.class sentinel means PatchProxy answered
            // the call, and that Boolean is returned in place of the checks below.
            Object result = PatchProxy.apply(null, this, Req.class, "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }

            // A null mediaInfo fails first, so the file checks never see it, and a true
            // isUseMediaUri skips them. Example: two image paths with the second missing give
            // isMediaFile true, isMediaFileExist false, so the request fails.
            return mediaInfo != null && mediaInfo.checkArgs() && (mediaInfo.isUseMediaUri() || (isMediaFile() && isMediaFileExist()));
        }

        @Override
        public String getBundleKey() {
            Object result = PatchProxy.apply(null, this, Req.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }

            return getCommand().getBundleKey();
        }

        public int getPage() {
            return mPage;
        }

        /*
         * 判断全部为图片文件
         * */
        public final boolean isMediaFile() {
            Object result = PatchProxy.apply(null, this, Req.class, "5");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }

            // The caller must ensure mediaInfo is non-null; a null or empty asset list counts as
            // failure.
            if (mediaInfo.mMultiMediaAssets == null ||
                    0 == mediaInfo.mMultiMediaAssets.size()) {
                return false;
            }

            if (mediaInfo.mMultiMediaAssets != null &&
                    mediaInfo.mMultiMediaAssets.size() > 0) {
                // The loop returns false at the first path that FileTypeUtil does not accept as an
                // image.
                for (String path : mediaInfo.mMultiMediaAssets) {
                    if (!FileTypeUtil.isImageFile(path)) {
                        return false;
                    }
                }
            }
            return true;
        }

        /*
         * 判断文件存在
         * */
        public final boolean isMediaFileExist() {
            Object result = PatchProxy.apply(null, this, Req.class, "6");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }

            if (mediaInfo.mMultiMediaAssets == null ||
                    0 == mediaInfo.mMultiMediaAssets.size()) {
                return false;
            }
            if (mediaInfo.mMultiMediaAssets != null &&
                    mediaInfo.mMultiMediaAssets.size() > 0) {
                for (String path : mediaInfo.mMultiMediaAssets) {
                    // This only tests existence through File.exists; the first missing path ends
                    // the check with false.
                    if (!new File(path).exists()) {
                        return false;
                    }
                }
            }
            return true;
        }

    }

    /**
     * 发布图片的单图编辑页响应
     */
    public static class Resp extends BaseResp {
        public Resp() {

        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public KwaiOpenSdkCmdEnum getCommand() {
            return KwaiOpenSdkCmdEnum.CMD_SINGLE_PICTURE_EDIT;
        }

        @Override
        public boolean checkArgs() {
            // The response has no fields of its own to validate, so it always passes.
            return true;
        }
    }
}

// Stand-in for the Kuaishou open SDK's command list (com.kwai.opensdk.sdk.constants.KwaiOpenSdkCmdEnum), outside
// code that no registry serves: the commands the project's share requests name, each with the bundle key its
// request is filed under.
package com.kwai.opensdk.sdk.constants;

public enum KwaiOpenSdkCmdEnum {
    CMD_SINGLE_PICTURE_EDIT("single_picture_edit"),
    CMD_MULTI_PICTURE_EDIT("multi_picture_edit"),
    CMD_SINGLE_VIDEO_EDIT("single_video_edit"),
    CMD_SINGLE_VIDEO_PUBLISH("single_video_publish"),
    CMD_SINGLE_VIDEO_CLIP("single_video_clip"),
    CMD_SINGLE_PICTURE_PUBLISH("single_picture_publish");

    private final String bundleKey;

    KwaiOpenSdkCmdEnum(String bundleKey) {
        this.bundleKey = bundleKey;
    }

    public String getBundleKey() {
        return bundleKey;
    }
}

package com.kuaishou.athena.share;

import androidx.annotation.DrawableRes;

import com.kwai.robust.PatchProxy;

import java.util.List;

public class PicShareInfo extends ShareInfo {
    public String tag;
    public String m2uExtraInfo;
    public List<String> imageList;
    public String imagePath;
    /**
     * 图片路径，支持如下协议：
     * <p>1.http(/https)://...</p>
     * <p>2.file://...</p>
     * <p>3.纯数字</p>
     */
    public String imageUrl;
    public boolean goHomeAfterPost;

    /**
     * The type is set here and is never changed by this class, so the PIC routing always holds.
     */
    public PicShareInfo() {
        this.type = Type.PIC;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getM2uExtraInfo() {
        return m2uExtraInfo;
    }

    public String getTag() {
        return tag;
    }

    public boolean isGoHomeAfterPost() {
        return goHomeAfterPost;
    }

    public void setGoHomeAfterPost(boolean goHomeAfterPost) {
        this.goHomeAfterPost = goHomeAfterPost;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * When PatchProxy reports support and applyVoidOneRefs returns true, the method returns early
     * and imageUrl stays unchanged. Otherwise the id is turned into its decimal text, so 42
     * becomes "42". ShareChannel.sharePic later sees that the text is numeric and turns it back
     * into a resource id with Integer.parseInt.
     */
    public void setImageRes(@DrawableRes int res) {
        if (PatchProxy.isSupport(PicShareInfo.class) && PatchProxy.applyVoidOneRefs(res, this, PicShareInfo.class, "1")) {
            return;
        }
        this.imageUrl = res + "";
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setM2uExtraInfo(String m2uExtraInfo) {
        this.m2uExtraInfo = m2uExtraInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

package com.kwai.hisense.features.social.im.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg;
import com.zalmevik.framework.common.model.UrlManifest;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.util.List;

import app.crash.CrashReporter;
import serialization.GsonProvider;

/**
 * 队长欢迎新成员 (message type 1045): the band captain's welcome to a member who just joined the band
 * group, with quick-reply stickers the group can answer with.
 */
@Keep
public class BandCaptainWelcomeNewMemberMsg extends KwaiDataMsg {
    /**
     * Null until handleContent parses a payload.
     */
    public WelcomeInfo data;

    public BandCaptainWelcomeNewMemberMsg(IMessageData iMessageData) {
        super(iMessageData);
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public String getSummary() {
        return data == null || data.welcomeText == null ? "[欢迎新成员]" : data.welcomeText;
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            data = GsonProvider.gson.fromJson(new String(content), WelcomeInfo.class);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    public static class WelcomeInfo extends IMBaseItem {
        @SerializedName("newMemberId")
        public long newMemberId;
        @SerializedName("newMemberName")
        public String newMemberName;
        /** The line shown to the new member. */
        @SerializedName("greetText")
        public String greetText;
        /** The captain's welcome shown to the group; it mentions the new member by name. */
        @SerializedName("welcomeText")
        public String welcomeText;
        @SerializedName("quickEmojiList")
        public List<ImStickerInfo> quickEmojiList;
    }

    /** A quick-reply sticker: sent as an emotion when it has a GIF, else its name is sent as text. */
    public static class ImStickerInfo extends IMBaseItem {
        @SerializedName("stickerId")
        public String stickerId;
        @SerializedName("stickerName")
        public String stickerName;
        @SerializedName("stickerCover")
        public UrlManifest stickerCover;
        @SerializedName("stickerGif")
        public UrlManifest stickerGif;
        /** A drawable of the app shown instead of a fetched picture; 0 for none. */
        public transient int localRes;

        @Nullable
        public String getDisplayUrl() {
            String cover = firstUrl(stickerCover);
            return cover != null ? cover : firstUrl(stickerGif);
        }

        @Nullable
        public String getGifUrl() {
            return firstUrl(stickerGif);
        }

        public EmotionPackage.EmotionInfo toEmotionInfo() {
            EmotionPackage.EmotionInfo info = new EmotionPackage.EmotionInfo();
            info.setEmotionId(stickerId);
            info.setEmotionName(stickerName);
            info.setEmotionCover(stickerCover);
            info.setEmotionGif(stickerGif);
            return info;
        }

        @Nullable
        private static String firstUrl(@Nullable UrlManifest manifest) {
            if (manifest == null || manifest.urls == null || manifest.urls.isEmpty()) {
                return null;
            }
            return manifest.urls.get(0);
        }
    }
}

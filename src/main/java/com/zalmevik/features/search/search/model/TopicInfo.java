/*
 * Topic model whose iconList marks it as new, hot or gift through fixed codes; it also formats
 * video and participant counts into display text and nests a button description.
 */
package com.zalmevik.features.search.search.model;

import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import model.PkFragmentBuilder;

public class TopicInfo extends BaseItem implements PkFragmentBuilder {
    /**
     * Codes looked up in iconList; a topic may carry several at once.
     */
    public static final int ICON_TYPE_NEW = 1;
    public static final int ICON_TYPE_HOT = 2;
    public static final int ICON_TYPE_GIFT = 3;
    public long id;
    public String name;
    public List<CDNUrl> background;
    public long videoCount;
    public long userCount;
    public List<Integer> iconList;
    public ButtonInfo buttonInfo;

    /**
     * A null iconList gives false rather than throwing; e.g. iconList [2, 3] makes isNew false
     * while isHot and isGift are true.
     */
    public boolean isNew() {
        // Each method here first lets PatchProxy.apply replace its result when it returns
        // something other than the PatchProxyResult.class marker.
        Object result = PatchProxy.apply(null, this, TopicInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return iconList != null && iconList.contains(ICON_TYPE_NEW);
    }

    public boolean isHot() {
        Object result = PatchProxy.apply(null, this, TopicInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return iconList != null && iconList.contains(ICON_TYPE_HOT);
    }

    public boolean isGift() {
        Object result = PatchProxy.apply(null, this, TopicInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return iconList != null && iconList.contains(ICON_TYPE_GIFT);
    }

    public String getTopicInfo() {
        Object result = PatchProxy.apply(null, this, TopicInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Builds "<videos>个作品 · <users>人参与" (works · participants), with each count first passed
        // through UiStringUtils.formatWanCount.
        return String.format("%s个作品 · %s人参与",
                UiStringUtils.formatWanCount(videoCount), UiStringUtils.formatWanCount(userCount));
    }

    public String getMiniTopicInfo() {
        Object result = PatchProxy.apply(null, this, TopicInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Shorter form showing the video count only.
        return String.format("%s个作品",
                UiStringUtils.formatWanCount(videoCount));
    }

    /**
     * Button text, type and link URL for a topic, with two link type codes defined alongside.
     */
    public static class ButtonInfo extends BaseItem{
        // 0 普通网页，1 歌单页
        public static final int LINK_TYPE_LINK = 0;
        public static final int LINK_TYPE_SONG_LIST = 1;
        public int buttonType;
        public String buttonText;
        public String linkUrl;
    }
}

/*
 * A style template that Gson fills from JSON and that Parceler can write to a Parcel. Its query
 * methods turn styleType, templateType, minCreatorLevel and the download state into yes/no checks
 * for features such as scoring, voice energy and lyric groups. equals and hashCode use only
 * styleId, so two copies of one template with different download progress are equal and collapse
 * in hash-based collections. Gson skips the transient download fields, and the parcel wrapper does
 * not write them, so a restored copy starts at STATE_INVALID with progress 0.
 */
package com.zalmevik.framework.common.model.produce;

import com.google.gson.annotations.SerializedName;

import display.FileUtils2;
import display.ScreenUtils;

import org.parceler.Parcel;

/**
 * 视频样式数据
 */
@Parcel
public class VideoStyleTemplate {
    /**
     * Resolved once at class load. The default avatar and duet image paths below are built from
     * it.
     */
    public static final String CACHE_DIR = FileUtils2.getExternalFilesPath("styleEffect");
    public static final String CACHE_DEFAULT_AVATAR_USER = VideoStyleTemplate.CACHE_DIR + "/common/default_avatar_user.png";
    public static final String CACHE_DEFAULT_AVATAR_TARGET = VideoStyleTemplate.CACHE_DIR + "/common/default_avatar_target.png";
    public static final String CACHE_DEFAULT_DUET_JOIN_TARGET = VideoStyleTemplate.CACHE_DIR + "/common/template_duet_default_join.png";

    public static int TEMPLATE_RESOURCE_ID_DEFAULT = 0; // 默认效果模板id
    public static int TEMPLATE_RESOURCE_ID_MORE = -1;

    public static int TEMPLATE_TYPE_NORMAL = 0; // 单人唱歌模版
    public static int TEMPLATE_TYPE_SCORE = 1; // 单人唱歌模版（带分数）
    public static int TEMPLATE_TYPE_SCORE_DETAIL = 3; // 单人带分析
    public static int TEMPLATE_TYPE_VOICE_ENERGY = 4; // 音能
    public static int TEMPLATE_TYPE_DUET = 2; // 双人合唱
    public static int TEMPLATE_TYPE_OFFLINE_DUET = 5; // 离线合唱
    public static int TEMPLATE_TYPE_LYRICS_GROUP = 6;      //逐句歌词

    public static int STATE_INVALID = 0;
    public static int STATE_DOWNLOADING = 1;
    public static int STATE_TEMPLATE_DOWNLOADED = 2;
    public static int STATE_DOWNLOADED = 3;
    public static int STATE_DOWNLOAD_FAILED = 4;
    /**
     * 264dp is converted to pixels once at class load, so the value reflects the screen density at
     * that moment.
     */
    public static int SCORE_DETAIL_IMAGE_WIDTH = ScreenUtils.dpToPx(264.0F);
    public static int SCORE_DETAIL_IMAGE_HEIGHT = ScreenUtils.dpToPx(264.0F);
    // 样式名称
    @SerializedName("templateName")
    public String styleName;

    // 样式id
    @SerializedName("templateId")
    public int styleId;

    // 样式文件
    public String templatePath;

    // 预览图片
    @SerializedName("iconUrl")
    public String iconUrl;

    // 样式下载地址
    @SerializedName("resourceUrl")
    public String resourceUrl;

    // 数据权重
    @SerializedName("rankWeight")
    public int rankWeight = 0;

    // 模板类型
    @SerializedName("templateType")
    public int templateType;

    // 样式类型
    @SerializedName("styleType")
    public int styleType;

    /**
     * Has no key annotation, so Gson matches it by field name. The parcel wrapper writes it with
     * Java serialization.
     */
    public InstrumentalTemplateInfo instrumentalTemplateInfo;

    @SerializedName("fontChangeType")
    public int fontChangeType;
    public long fontId;        // 字体id
    public String fontUrl;     // 字体url
    public String fontPath;    // 字体文件路径

    // 模板是否支持换图
    @SerializedName("supportImage")
    public int supportImage;

    // 新标识
    @SerializedName("showNewTag")
    public boolean showNewTag;

    // 是否支持变声配音
    @SerializedName("supportDubbing")
    public Boolean supportDubbing;

    // 热门标签
    @SerializedName("showHotTag")
    public boolean showHotTag;

    // 是否显示头像
    @SerializedName("hasAvatar")
    public int hasAvatar;

    // 最小创作等级
    @SerializedName("minCreatorLevel")
    public int minCreatorLevel = 0;

    @SerializedName("lyricLineType")
    public int lyricLineType;

    // 不持久化
    // 下载进度
    public transient int downloadProgress;

    // 是否下载
    public transient int templateState = STATE_INVALID;

    /**
     * Checks styleType, not templateType, against the value 4.
     */
    public boolean enableVoiceEnergy() {
        return styleType == TEMPLATE_TYPE_VOICE_ENERGY;
    }

    public boolean enableLyricsGroup(){
        return styleType == TEMPLATE_TYPE_LYRICS_GROUP;
    }
    public boolean enableScore() {
        // styleType 1 or 3 enables scoring, so every template with detailed scoring also counts as
        // scored.
        return styleType == TEMPLATE_TYPE_SCORE || styleType == TEMPLATE_TYPE_SCORE_DETAIL;
    }

    /**
     * A minCreatorLevel of 0 or less means there is no gate. For example, with a minimum of 3,
     * level 2 gives false and level 3 gives true.
     */
    public boolean enableByBenefitLevel(int benefitLevel) {
        if (minCreatorLevel <= 0) {
            return true;
        }
        return benefitLevel >= minCreatorLevel;
    }

    public boolean enableScoreDetail() {
        return styleType == TEMPLATE_TYPE_SCORE_DETAIL;
    }

    public VideoStyleTemplate() {
    }

    public boolean templateResourceReady() {
        // State 2 or 3 counts as ready; states 0, 1 and 4 do not.
        return templateState == STATE_TEMPLATE_DOWNLOADED || templateState == STATE_DOWNLOADED;
    }

    public boolean isMultiType() {
        // Compares templateType with the literal 2, which is the value of TEMPLATE_TYPE_DUET.
        return templateType == 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return styleId == TEMPLATE_RESOURCE_ID_DEFAULT; //默认效果，styleId是0
        }
        if (!(obj instanceof VideoStyleTemplate)) {
            return false;
        }
        VideoStyleTemplate item = (VideoStyleTemplate) obj;
        // Only styleId decides equality; names, URLs, flags and download state are ignored.
        return styleId == item.styleId;
    }

    /**
     * Returns styleId itself, which matches equals: equal templates always give the same hash.
     */
    @Override
    public int hashCode() {
        return styleId;
    }
}

/*
 * Holds the extra settings of one chat as a Gson-mapped model. Each property is bound to a JSON
 * key, and the nested classes model the sub-objects for bubbles, shortcut buttons, two
 * intimacy-level payloads and level progress. Nothing here computes or validates values. A
 * property keeps its declared default when its key is missing, so readers must handle those
 * defaults.
 */
package com.kwai.hisense.features.social.im.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.UserRelationLabelInfo
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiImExtraInfo

class ChatExtraInfoResponse : BaseItem() {

    /**
     * Nullable flags such as this one stay null when the key is absent, so callers can tell "not
     * sent" apart from false; the non-null Boolean properties collapse both cases into false.
     */
    @SerializedName("botChatLimit")
    var botChatLimit: Boolean? = null

    @SerializedName("botChatLimitExp")
    var botChatLimitExp: Boolean? = null

    @SerializedName("meetSrc")
    var meetSrc: String? = null

    @SerializedName("shouldRequestLeavePage")
    var shouldRequestLeavePage: Boolean = false

    @SerializedName("sayHiStickers")
    var sayHiStickers: List<EmotionPackage.EmotionInfo> = mutableListOf()
        set(value) {
            field = value
        }

    @SerializedName("shortcutButtons")
    var shortcutButtons: List<ShortcutButton> = mutableListOf()
        set(value) {
            field = value
        }

    @SerializedName("botVoiceTimeLeft")
    var botVoiceTimeLeft : Boolean? = null

    /**
     * chatBackground and ownerHeadUrl start as empty strings, so an absent key yields "" while an
     * explicit JSON null still yields null; callers must check both.
     */
    @SerializedName("chatBackground")
    var chatBackground: String? = ""

    @SerializedName("starUpCount")
    var starUpCount: Int? = null

    @SerializedName("intimateGrowthDetail")
    var intimateGrowthDetail: RobotFriendIntimacyLevel? = null

    /**
     * The JSON key differs from the property name, so renaming either side breaks the mapping
     * without error; quickReplyEmojis below works the same way.
     */
    @SerializedName("assistIntimateGrowthDetail")
    var aiAgentLevel: AiAgentLevel? = null

    @SerializedName("bubble")
    var bubble: Bubble? = null

    @SerializedName("hiddenOnline")
    var hiddenOnline: Boolean = false

    @SerializedName("companionTag")
    var companionTag: UserRelationLabelInfo? = null

    @SerializedName("ownerHeadUrl")
    var ownerHeadUrl: String? = ""

    @SerializedName("targetTags")
    var targetTags: List<String> = mutableListOf()
        set(value) {
            field = value
        }

    @SerializedName("isShowMsgTemplate")
    var isShowMsgTemplate: Boolean = false

    var zaizaiStatus: ZaizaiImExtraInfo? = null

    var enableDalviNexReport: Boolean? = false

    @SerializedName("levelProgress")
    var levelProgress: LevelProgress? = null

    @SerializedName("noteQuickReplyEmojis")
    var quickReplyEmojis: List<EmotionPackage.EmotionInfo>? = null

    /**
     * Image and colour values are kept as raw strings, with no parsing or format check here.
     */
    class Bubble : BaseItem() {
        @SerializedName("targetBubbleImg")
        var targetBubbleImg: String? = null

        @SerializedName("selfBubbleImg")
        var selfBubbleImg: String? = null

        @SerializedName("targetTextColor")
        var targetTextColor: String? = null

        @SerializedName("selfTextColor")
        var selfTextColor: String? = null
    }


    /**
     * One entry of shortcutButtons: type is an unchecked integer code, and sticker, targetBottle
     * and icon are all nullable, so which of them are filled depends only on the payload.
     */
    class ShortcutButton : BaseItem() {
        @SerializedName("type")
        var type: Int? = null

        @SerializedName("label")
        var label: String? = null

        // Filled only by deserialization
        @SerializedName("icon")
        var icon: UrlManifest? = null
            private set

        @SerializedName("sticker")
        var sticker: EmotionPackage.EmotionInfo? = null

        @SerializedName("targetBottle")
        var targetBottle: TargetBottle? = null

        @SerializedName("authorized")
        var authorized: Boolean = false

        /**
         * Identifies a bottle by an itemId and a Long version, both nullable and unchecked.
         */
        class TargetBottle: BaseItem()  {
            @SerializedName("itemId")
            var itemId: String? = null

            @SerializedName("bottleVersion")
            var bottleVersion: Long? = null
        }
    }

    class RobotFriendIntimacyLevel : BaseItem(){
        var levelScore = 0
        var userScore = 0
        var futureName : String? = ""
        var levelIcon : String? = ""
        var growthName : String? = ""
        var growthIcon : String? = ""
        var beforeIcon : String? = ""
        var toastTitle : String? = ""
        var toastContent : String? = ""
        var toastRemark : String? = ""
        var toastButtonName : String? = ""
        var toastButtonUrl : String? = ""
    }

    class AiAgentLevel : BaseItem(){
        var levelScore = 0
        var userScore = 0
        var futureName : String? = ""
        var levelIcon : String? = ""
        var growthName : String? = ""
        var growthIcon : String? = ""
        var imLevelIcon : String? = ""
        var beforeIcon : String? = ""
        var toastTitle : String? = ""
        var toastContent : String? = ""
        var toastRemark : String? = ""
        var toastButtonName : String? = ""
        var toastButtonUrl : String? = ""
    }

    /**
     * Both progress values are plain Ints defaulting to 0, so totalProgress can be 0. A ratio
     * built from them, for example 3 of 10 giving 0.3, needs a guard against division by zero.
     */
    class LevelProgress : BaseItem() {
        @SerializedName("currentProgress")
        var currentProgress = 0

        @SerializedName("totalProgress")
        var totalProgress = 0

        @SerializedName("companionId")
        var companionId: String? = null

        /**
         * incrScore defaults to 0 but is nullable, so an explicit JSON null replaces that default.
         */
        @SerializedName("incrScore")
        var incrScore: Int? = 0

        @SerializedName("awardName")
        var awardName: String? = null
    }
}

/*
 * Describes one room card in a feed as a BaseItem subclass, with nested display settings, and is
 * annotated for Gson. JSON keys come from @SerializedName where it is given and from the property
 * name otherwise. isHot judges the item from the nested CardDisplayInfo marks when they exist and
 * from the flat feedMark string otherwise. Several setters, and isHot, first ask PatchProxy and
 * then skip or replace their normal behaviour when it answers.
 */
package com.zalmevik.framework.common.model.ktv

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Keep stops code shrinking from removing or renaming this class. Gson needs that because it
 * matches JSON keys to fields by reflection.
 */
@Keep
open class JalvoFenInfo : BaseItem() {
    @SerializedName("cardDisplayInfo")
    var cardDisplayInfo: CardDisplayInfo? = null
    /**
     * Still filled from the cornerMark key; the deprecation points new code to cardDisplayInfo
     * instead.
     */
    @SerializedName("cornerMark")
    @Deprecated("New feed not using it", ReplaceWith("CardDisplayInfo"))
    var roomCardCornerMark: RoomCardCornerMark? = null
    @SerializedName("cid")
    var cid: Int = 0
    @SerializedName("dataType")
    var dataType: Int = 0
    @SerializedName("feedDesc")
    var feedDesc: JalvoFenDesc? = null
    @SerializedName("feedImage")
    var feedImage: IxreNixImage? = null
    @SerializedName("hotScore")
    var hotScore: Long = 0
    @SerializedName("liveCoverImages")
    var liveCoverImages: List<UrlManifest>? = null
    /**
     * Properties without SerializedName, like this one, take their JSON key from the property name
     * itself.
     */
    var room: JalvoFenDetail? = null
    var description: String? = ""
    var onlineCnt: String? = ""
    var userIcons: List<String>? = null
    var roomTag: String? = ""
    var onlineNum: Int? = 0
    var karaMusic: String? = ""
    var roomTagImage: UrlManifest? = null
    @SerializedName("tagColorBegin")
    var tagColorBegin: String? = ""
    @SerializedName("tagColorEnd")
    var tagColorEnd: String? = ""
    var activityInfo: Map<Int, String>? = null
    @SerializedName("llsid")
    var llsid: String? = null
    var liveType: RoomType? = null
    var privacyType: Int? = null

    @SerializedName("feedIdx")
    var feedIdx: Int? = 0

    @SerializedName("feedMark")
    var feedMark: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, JalvoFenInfo::class.java, "1")) {
                return
            }
            field = value
        }

    /**
     * Open, so subclasses can report a different item type; the base class reports 1.
     */
    open fun getItemType(): Int {
        return 1
    }

    fun isHot(): Boolean {
        val patched = PatchProxy.apply(null, this, JalvoFenInfo::class.java, "2")
        if (patched != PatchProxyResult::class.java) {
            return patched as Boolean
        }

        val topRight = cardDisplayInfo?.topRightMarks
        // The nested info wins whenever it exists. With cardDisplayInfo null and feedMark "HOT"
        // the result is true, but with cardDisplayInfo present and no marks, feedMark is ignored
        // and the result is false.
        if (cardDisplayInfo == null) {
            return feedMark == "HOT"
        }
        // The comparison with true turns a null list into false. Marks of types 1 and 0 give true;
        // a type 1 mark alone gives false.
        return topRight?.any { it.markType == 0 } == true
    }

    /**
     * Each string field starts empty. Its setter consults PatchProxy with its own index, 1 through
     * 8, and drops the assignment when that call returns true.
     */
    class CardDisplayInfo : BaseItem() {
        @SerializedName("backgroundColorBegin")
        var backgroundColorBegin: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "1")) {
                    return
                }
                field = value
            }
        @SerializedName("backgroundColorEnd")
        var backgroundColorEnd: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "2")) {
                    return
                }
                field = value
            }
        @SerializedName("backgroundIcon")
        var backgroundIcon: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "3")) {
                    return
                }
                field = value
            }
        @SerializedName("topLeftIcon")
        var topLeftIcon: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "4")) {
                    return
                }
                field = value
            }
        /**
         * Starts as an empty list when the key is absent. A null is still allowed, and isHot reads
         * it as having no marks.
         */
        @SerializedName("topRightMarks")
        var topRightMarks: MutableList<TopRightMark>? = mutableListOf()
        @SerializedName("shadowImage")
        var shadowImage: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "5")) {
                    return
                }
                field = value
            }
        @SerializedName("textColor")
        var textColor: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "6")) {
                    return
                }
                field = value
            }
        @SerializedName("bottomLeftText")
        var bottomLeftText: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "7")) {
                    return
                }
                field = value
            }
        @SerializedName("bottomLeftIcon")
        var bottomLeftIcon: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, CardDisplayInfo::class.java, "8")) {
                    return
                }
                field = value
            }

        /**
         * Defaults to -1 rather than 0 when the key is absent, as does the height below.
         */
        @SerializedName("bottomLeftIconWidth")
        var bottomLeftIconWidth: Int = -1

        @SerializedName("bottomLeftIconHeight")
        var bottomLeftIconHeight: Int = -1

        /**
         * markType 0 is the value isHot looks for. The iconUrl setter uses the same PatchProxy
         * guard as the outer classes.
         */
        class TopRightMark: BaseItem() {
            @SerializedName("markType")
            var markType: Int = 0

            @SerializedName("iconUrl")
            var iconUrl: String = ""
                set(value) {
                    if (PatchProxy.applyVoidOneRefs(value, this, TopRightMark::class.java, "1")) {
                        return
                    }
                    field = value
                }
        }
    }
}

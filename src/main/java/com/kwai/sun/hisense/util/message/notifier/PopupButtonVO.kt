/*
 * Holds one popup button as Gson maps it from JSON: border color, a two-stop gradient, jump
 * target, style and text.
 */
package com.kwai.sun.hisense.util.message.notifier

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import app.action.TextWithSegments

/**
 * Popup 按钮vo
 */
class PopupButtonVO : BaseItem(){
    @SerializedName("boardColor")
    var boardColor: String? = null

    /**
     * Gson writes fields directly, so this setter runs only on assignment from code. If PatchProxy
     * reports the call handled, the value is left unchanged.
     */
    @SerializedName("colorF")
    var colorF: String = "#00000000"
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value,this,PopupButtonVO::class.java,"1"))return
            field = value
        } // 渐变色， 左侧颜色(包含透明度)

    @SerializedName("colorT")
    var colorT: String = "#00000000"
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value,this,PopupButtonVO::class.java,"2"))return
            field = value
        } // 渐变色， 右侧颜色(包含透明度)

    @SerializedName("jumpLink")
    var jumpLink: String? = null //  跳转链接

    @SerializedName("jumpToken")
    var jumpToken: String? = null // 跳转token

    /**
     * Stays 0 when the JSON has no "jumpType"; the same holds for style.
     */
    @SerializedName("jumpType")
    var jumpType = 0 // 跳转类型

    @SerializedName("style")
    var style = 0 // 按钮样式

    @SerializedName("text")
    var text: TextWithSegments? = null // 按钮文案信息
}

/*
 * Lists the beauty effects, each with a string id, a Chinese label and a deform flag. fromBeautyId
 * maps an id string back to its constant, and toString prints the constant name, the id and the
 * label.
 */
package com.kwai.camera.service.feature.beauty

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 美颜道具
 */
enum class BeautyID(val beautyId: String, val desc: String, val deform: Boolean) {
    // 美颜类
    ID_SOFTEN("soften", "美肤",  false),       // 磨皮
    ID_BRIGHT("bright", "美白",  false),         // 美白
    ID_HAIR("hair", "柔发",  false),           // 柔发
    ID_TEETH("teeth", "白牙",  false),          // 白牙
    ID_EYE_BRIGHT("eye_bright", "亮眼",  false), // 亮眼
    ID_NASOLABIAL("nasolabial", "去法令纹",  false), //去法令纹
    ID_DARK_CIRCLES("dark_circles", "去黑眼圈",  false), //去黑眼圈
    ID_EVEN_SKIN("even_skin", "匀肤",  false),  // 匀肌
    ID_CLARITY("clarity", "清晰度",  false), // 清晰度
    ID_DYE_HAIR("dye_hair", "染发",  false),// 染发


    // 重建类
    ID_JAW("jaw", "下巴",  true),      // 下巴
    /**
     * From ID_JAW on, every constant sets deform to true; every constant before it sets false.
     */
    ID_SMALL_FACE("small_face", "小脸",  true),    // 小脸
    ID_NARROW_FACE("narrow_face", "窄脸",  true),    // 窄脸
    ID_SKINNY_HUMERUS("skinny_humerus", "瘦颧骨",  true),    // 瘦颧骨
    ID_THIN_JAW("thin_jaw", " 瘦下颌骨",  true),    // 瘦下颌骨
    ID_EYE_DISTANCE("eye_distance", "眼距",  true),   // 眼距
    ID_EYE_CORNERS("eye_corners", "眼角",  true),    // 眼角
    ID_POINTED_CHIN("pointed_chin", "尖下巴",  true),    // 尖下巴
    ID_THIN_NOSE("thin_nose", "瘦鼻",  true),    // 瘦鼻子
    ID_LONG_NOSE("long_nose", "长鼻",  true),    // 长鼻子
    ID_LIP_SHAPE("lip_shape", "嘴型",  true),    // 嘴型
    ID_THICK_LIP("thick_lip", "唇厚",  true),   // 唇厚
    ID_HAIR_LINE("hair_line", "发际线",  true), // 发际线
    ID_EYE("eye", "大眼",  true),       // 眼睛
    ID_FACE("face", "自动瘦脸",  true);    // 瘦脸
    companion object {
        @JvmStatic
        fun fromBeautyId(beautyId: String): BeautyID? {
            // If the patch proxy returns anything other than the PatchProxyResult class marker,
            // that value is returned in place of the lookup below.
            val result = PatchProxy.applyOneRefs(beautyId, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as BeautyID?
            }
            // This is a linear scan over values() with exact, case-sensitive matching, so "Soften"
            // returns null while "soften" returns ID_SOFTEN.
            for(id in values()) {
                if (id.beautyId == beautyId) {
                    return id
                }
            }
            // An unknown or empty id returns null.
            return null
        }
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, BeautyID::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // For example, this gives "ID_SOFTEN(beautyId=soften;desc=美肤)".
        return "${name}(beautyId=${beautyId};desc=${desc})"
    }
}

/*
 * Mutable record offset settings with defaults, extending BaseItem. The companion names the
 * recordType codes in pairs: Java and OpenSL each come in wired, Bluetooth and no-device variants.
 * It also names three sceneType codes. Nothing in the class restricts recordType or sceneType to
 * these constants.
 */
package com.zalmevik.component.feature.record.data

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class RecordOffsetInfo(
    var defaultOffset: Boolean = true,
    var offset: Int = 0,
    var recordType: Int = 0,
    var sceneType: Int = 0,
    var confidenceLevel: Int = 5
) :BaseItem(){

    companion object{
        // 有线状态
        const val RECORD_TYPE_JAVA_WIRED_ON = 1
        const val RECORD_TYPE_OPEN_SL_WIRED_ON = 2
        // 蓝牙状态
        const val RECORD_TYPE_JAVA_BLUETOOTH = 3
        const val RECORD_TYPE_OPEN_SL_BLUETOOTH = 4
        // 无蓝牙无有线
        const val RECORD_TYPE_JAVA_OFF = 5
        const val RECORD_TYPE_OPEN_SL_OFF = 6

        // 录制场景
        const val RECORD_SCENE_KTV = 1
        const val RECORD_SCENE_BARRAGE = 2
        const val RECORD_SCENE_ROOM = 3
    }
}

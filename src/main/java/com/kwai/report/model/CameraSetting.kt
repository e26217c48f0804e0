package com.kwai.report.model

import androidx.annotation.Keep

/**
 * 当前相机拍摄页面相机设置相关内容
 * 属性：flash、night_shoot、grid、hd、mirror、freckle、block_detect、auto_save、man_makeup_adj
 */
@Keep
class CameraSetting {

    /**
     * All settings are strings that default to empty, so unset ones report as empty.
     */
    var flash: String = ""//闪光灯
    var night_shoot: String = ""//夜景模式
    var grid: String = ""//九宫格
    var hd: String = ""//高清
    var mirror: String = ""//俯拍镜像
    var freckle: String = ""//美颜
    var auto_save: String = ""//自动保存
    var block_detect: String = ""//饰物检测
    var man_makeup_adj: String = ""//人工微调
}

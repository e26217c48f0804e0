/*
 * Base report model whose act_id stays empty unless a constructor sets it.
 */
package com.kwai.report.model

import androidx.annotation.Keep

/**
 * 上报数据模型基类
 */
@Keep
open class BaseReportData {

    var act_id: String = ""


    constructor()

    constructor(act_id: String) {
        this.act_id = act_id
    }


}

/*
 * Holds one history entry for a caption edit: the clip after the operation, the clip before it
 * where one is given, and an integer type code. Builder makes a single record when it is
 * constructed, and one setter fills the fields and sets the code. build returns that same
 * instance, so a setter called after build still changes the record already handed out. The codes
 * are initial 0, single 1, replace 2, remove 3, restore 4 and move 5; the code stays -1 until a
 * setter runs.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history

import app.editor.segment.TimelineClip
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

open class CaptionHistoryRecord : IModel() {
    ///操作后的数据
    var data: TimelineClip? = null

    ///操作前的数据
    var lastData: TimelineClip? = null

    ///当前操作的类型，主要是确定数据的语意
    var currentType = -1

    open class Builder {
        //创建一条操作记录
        private val record: CaptionHistoryRecord

        //创建一条记录
        init {
            record = CaptionHistoryRecord()
        }

        //返回构建好的记录
        fun build(): CaptionHistoryRecord {
            return record
        }

        //当前是初始状态 只有修改的数据 和 修改之前的数据能还原到上次的状态
        fun setInitial(config: TimelineClip, lastData: TimelineClip): Builder {
            record.data = config
            record.lastData = lastData
            record.currentType = 0
            return this
        }

        //单一操作，只有修改的数据 。修改之前的数据已经存在
        fun setSingle(config: TimelineClip): Builder {
            // Only data and the type change here; lastData keeps its earlier value, which is null
            // on a fresh builder.
            record.data = config
            record.currentType = 1
            return this
        }

        //代表是替换操作 只能记录当前的数据和不能还原删除的数据
        fun setReplace(config: TimelineClip, lastData: TimelineClip): Builder {
            record.data = config
            record.lastData = lastData
            record.currentType = 2
            return this
        }

        //代表还原操作
        fun setRestore(data: TimelineClip, lastData: TimelineClip): Builder {
            record.data = data
            record.lastData = lastData
            record.currentType = 4
            return this
        }

        //代表remove操作
        fun setRemove(data: TimelineClip, lastData: TimelineClip): Builder {
            record.data = data
            record.lastData = lastData
            record.currentType = 3
            return this
        }

        //代表move操作
        fun setMove(data: TimelineClip, lastData: TimelineClip): Builder {
            record.data = data
            record.lastData = lastData
            record.currentType = 5
            return this
        }
    }
}

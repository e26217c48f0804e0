/*
 * Mutable, serializable settings for a barrage view (id, name, size, start position and two
 * speeds), each with a default.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin

import com.kwai.robust.PatchProxy
import java.io.Serializable

/**
 *弹幕View相关设置配置信息
 */
open class BarrageSkin : Serializable {

  /**
   * id
   */
  var id: Int = 1

  /**
   * 类型名称
   */
  var name: String = ""
    set(value) {
      // When PatchProxy reports the call handled, the assignment is skipped and name keeps its old
      // value.
      if (PatchProxy.applyVoidOneRefs(value, this, BarrageSkin::class.java, "1")) return
      field = value
    }

  /**
   * 宽
   */
  var mWidth: Int = 0

  /**
   * 高
   */
  var mHeight: Int = 0

  /**
   * 开始位置
   */
  var x = 0f
  var y = 0f

  var mSpeed = 1f

  var mSpeedIn = 2f

}

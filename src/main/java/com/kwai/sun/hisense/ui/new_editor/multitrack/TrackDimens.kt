package com.kwai.sun.hisense.ui.new_editor.multitrack

import com.kwai.common.android.DensityUtils
import com.kwai.module.component.common.utils.GlobalData

/**
 * Pixel sizes converted from dp once, when first used.
 */
val lineWidth = run {
  DensityUtils.dp2px(GlobalData.app(),
      1.5f)
}

val labelSize = run {
  DensityUtils.dp2px(GlobalData.app(),
      13f)
}

/*
 * Top-level pixel sizes for line width (1.5dp) and label text (13dp), computed once on first
 * access.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

import com.velbeno.utility.DensityUtil

import com.kwai.module.component.common.utils.GlobalData

val lineWidth = run {
  DensityUtil.dpToPx(GlobalData.app(),
      1.5f)
}

val labelSize = run {
  DensityUtil.dpToPx(GlobalData.app(),
      13f)
}

/*
 * Shows a debug screen whose single switch mirrors and edits the sticker beauty flag in the shared
 * AppFeatureConfig instance. onCreate sets the layout, loads the current flag into the switch,
 * then writes each later toggle back.
 */
package com.caltetix.android

import android.os.Bundle
import appconfig.AppFeatureConfig
import com.zalmevik.framework.common.ui.ui.view.perference.PreferenceItem
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

class DebugActivity : BaseActivity() {

    /**
     * Resolved on first use, so it must not be read before setContentView runs.
     */
    private val beautyItem: PreferenceItem by lazy {
        findViewById<PreferenceItem>(R.id.beauty_item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_debug)
        // Set before the listener is attached, so loading the initial state writes nothing back.
        beautyItem.setSwitchChecked(AppFeatureConfig.getInstance().isStickerBeautyEnabled())
        beautyItem.setOnCheckedChangeListener { isChecked ->
            AppFeatureConfig.getInstance().setStickerBeautyEnabled(isChecked)
        }
    }
}

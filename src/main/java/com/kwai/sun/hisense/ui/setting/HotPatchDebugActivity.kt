/*
 * Applies or rolls back a Robust hot patch from values typed on a debug screen. The use button
 * reads three text fields, builds a Patch with the app's own robust id and applies it. The reset
 * button asks Robust to roll back. Two text views show what getJavaText and getKotlinText return
 * when onCreate runs.
 */
package com.kwai.sun.hisense.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.Patch
import com.kwai.robust.Robust
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle

class HotPatchDebugActivity : BaseActivity() {

    val buttonUsePatch: View by lazy { findViewById(R.id.button_use_patch) }
    val buttonResetPatch: View by lazy { findViewById(R.id.button_reset_patch) }
    val textDebug: TextView by lazy { findViewById(R.id.text_debug) }
    val textDebugKotlin: TextView by lazy { findViewById(R.id.text_debug_kotlin) }
    val editRobustId: EditText by lazy { findViewById(R.id.edit_robust_id) }
    val editPatchMd5: EditText by lazy { findViewById(R.id.edit_patch_md5) }
    val editPath: EditText by lazy { findViewById(R.id.edit_path) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_patch_debug)
        buttonUsePatch.setOnClickListener {
            // Taps that come within ClickThrottle's short interval are dropped, so a quick double
            // tap does not apply the same patch twice.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            // Only surrounding whitespace is trimmed. Empty fields still reach the builder,
            // because nothing here checks them.
            val id = editRobustId.text.toString().trim()
            val md5 = editPatchMd5.text.toString().trim()
            val path = editPath.text.toString().trim()
            val patch: Patch = Patch.Builder
                .patch()
                .withId(id)
                .withMd5(md5)
                .withLocalPath(path)
                .withRobustId(Robust.get().getRobustId(this@HotPatchDebugActivity))
                .build()
            Robust.get().applyPatch(this@HotPatchDebugActivity, patch)
        }

        buttonResetPatch.setOnClickListener {
            // Unlike the apply button, rollback has no click throttle.
            Robust.get().rollbackPatch(this@HotPatchDebugActivity, "")
        }
        // The texts are set only once, so the view does not change after a patch until the
        // activity is created again.
        textDebug.text = getJavaText()
        textDebugKotlin.text = getKotlinText()
    }

    fun getJavaText(): String {
        return "测试Java热修复" + "修复前"
    }

    fun getKotlinText(): String {
        return "测试Kotlin热修复" + "修复前"
    }

    fun getMyText2(): String {
        return "修复后aaa22222" + 111
    }

    fun getMyText3(): String {
        return "修复后b" + 99
    }
}

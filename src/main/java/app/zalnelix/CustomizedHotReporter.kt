/*
 * Sends one CUSTOMIZED_PART_HOT operation event through KanasReporter with the click type under
 * hot_type, unless PatchProxy reports true first.
 */
package app.zalnelix

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.robust.PatchProxy

object CustomizedHotReporter {
    fun reportClick(clickType: String) {
        if (PatchProxy.applyVoidOneRefs(clickType, this, CustomizedHotReporter::class.java, "1")) return;
        val extras = Bundle()
        extras.putString("hot_type", clickType)
        KanasReporter.reportOperationTaskWithParams("CUSTOMIZED_PART_HOT", extras)
    }
}

/*
 * Data holder for one memory sample; @SerializedName fixes the JSON keys, so renaming a property
 * leaves them unchanged. Each of the three string setters runs a PatchProxy check first and leaves
 * the field unchanged when that check returns true.
 */
package memoryprofile

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy

open class MemorySnapshot {
    @SerializedName("pss")
    var pss: Long = 0

    @SerializedName("tagId")
    var tagId: Int = 0

    @SerializedName("viewManagerName")
    var viewManagerName: String = ""
        set(viewManagerName) {
            // Gson fills fields by reflection, so these setters run only for assignments made in
            // code.
            if (PatchProxy.applyVoidOneRefs(viewManagerName, this, MemorySnapshot::class.java, "1")) {
                return
            }
            field = viewManagerName
        }

    @SerializedName("props")
    var props: String = ""
        set(props) {
            if (PatchProxy.applyVoidOneRefs(props, this, MemorySnapshot::class.java, "2")) {
                return
            }
            field = props
        }

    @SerializedName("screenShot")
    var screenShot: String = ""
        set(screenshot) {
            if (PatchProxy.applyVoidOneRefs(screenshot, this, MemorySnapshot::class.java, "3")) {
                return
            }
            field = screenshot
        }
}

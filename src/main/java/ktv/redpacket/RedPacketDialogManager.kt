/*
 * Tracks at most one red-packet dialog (the list or a result) in shared object state: a weak
 * reference plus an id. Showing either kind dismisses whatever was tracked before and tracks the
 * new one. dismissRedPacketDialog closes the dialog only when the id matches, while
 * dismissCurrentDialog closes it without checking. Both dismiss calls clear the tracking.
 */
package ktv.redpacket

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.logging2.Logger2
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.hisense.live.module.room.activity.redpackage.ui.KtvRedPacketListDialogFragment
import com.kwai.hisense.live.module.room.activity.redpackage.ui.KtvRedPacketResultDialogFragment
import com.kwai.robust.PatchProxy
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object RedPacketDialogManager {

    /**
     * A weak reference, so tracking alone does not keep a dialog alive; once it is collected,
     * get() returns null and the dismiss calls do nothing.
     */
    private var currentDialog: WeakReference<DialogFragment>? = null
    /**
     * Holds the fixed list-dialog id or a result dialog's redBagId as text; only
     * dismissRedPacketDialog reads it.
     */
    private var currentId: String? = null

    @JvmStatic
    fun showRedPacketListDialog(fragmentManager: FragmentManager, roomId: String) {
        if (PatchProxy.applyVoidTwoRefs(
                fragmentManager,
                roomId,
                null,
                RedPacketDialogManager::class.java,
                "2"
            )
        ) {
            return
        }
        Logger2.live.verbose(TAG, "showRedPacketListDialog")
        val dialogFragment =
            KtvRedPacketListDialogFragment.newInstance(fragmentManager, roomId)
        // The new dialog is shown before the previously tracked one gets dismissAllowingStateLoss(). Reassigning
        // currentDialog first would make dismissAllowingStateLoss() run on the new dialog instead.
        currentDialog?.get()?.dismissAllowingStateLoss()
        currentDialog = WeakReference(dialogFragment)
        // The list dialog always uses this constant, so passing the same string to
        // dismissRedPacketDialog targets it.
        currentId = "KtvRedPacketListDialogFragment"
    }

    @JvmStatic
    fun showRedPacketResultDialog(
        fragmentManager: FragmentManager,
        roomId: String,
        model: RedBagResultModel
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                fragmentManager,
                roomId,
                model,
                null,
                RedPacketDialogManager::class.java,
                "1"
            )
        ) {
            return
        }
        Logger2.live.verbose(TAG, "showRedPacketResultDialog : " + model.redBagId)
        val dialogFragment = KtvRedPacketResultDialogFragment.newInstance(fragmentManager, roomId, model)
        // As in showRedPacketListDialog, the previous dialog is dismissed before currentDialog is
        // pointed at the new one.
        currentDialog?.get()?.dismissAllowingStateLoss()
        currentDialog = WeakReference(dialogFragment)
        currentId = model.redBagId.toString()
    }

    @JvmStatic
    fun dismissRedPacketDialog(id: String) {
        if (PatchProxy.applyVoidOneRefs(
                id,
                null,
                RedPacketDialogManager::class.java,
                "3"
            )
        ) {
            return
        }
        Logger2.live.verbose(TAG, "dismissRedPacketDialog : $id")
        // dismissAllowingStateLoss() runs only on an id match, but tracking is cleared either way. A mismatched id
        // therefore drops the current dialog, and dismissCurrentDialog can no longer reach it.
        if (currentId == id) {
            currentDialog?.get()?.dismissAllowingStateLoss()
        }
        currentDialog = null
        currentId = null
    }

    @JvmStatic
    fun dismissCurrentDialog() {
        if (PatchProxy.applyVoid(null, null, RedPacketDialogManager::class.java, "4")) {
            return
        }
        // No id check here: whatever dialog is tracked gets dismissAllowingStateLoss().
        currentDialog?.get()?.dismissAllowingStateLoss()
        currentDialog = null
        currentId = null
    }


    /**
     * Tag used for every Logger2 verbose line in this object.
     */
    private const val TAG = "RedPacketDialogManager"
}

package app.liveroom.ext

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util6.AppContextHolder
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.main.ui.LiveRoomFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Helper for resolving [LiveRoomFragment] from an arbitrary host [Fragment].
 */
object LiveRoomOwnerHelper {

    private const val EXTENSION_NAME = "KtvViewModelExtension"

    /**
     * Walks the [Fragment] parent chain to find the nearest [LiveRoomFragment].
     * Returns null if not found.
     */
    fun resolveLiveRoomFragment(fragment: Fragment): Fragment? {
        return findLiveRoomFragment(fragment)
    }

    /**
     * Shows a debug toast when the ViewModel owner falls back to the Activity.
     * @param fragment The current host fragment
     * @param owner The resolved ViewModel owner (may be Activity)
     */
    fun reportOwnerFallback(fragment: Fragment, owner: Any?) {
        showOwnerFallbackToast(fragment, owner)
    }

    private fun findLiveRoomFragment(fragment: Fragment): Fragment? {
        val patchResult = PatchProxy.applyOneRefs(fragment, null, LiveRoomOwnerHelper::class.java, "1")
        // Any result other than the PatchProxyResult class sentinel replaces the body's result,
        // null included.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Fragment?
        }
        // The fragment passed in counts too, so a LiveRoomFragment resolves to itself without
        // walking parents.
        if (fragment is LiveRoomFragment) {
            return fragment
        }
        var parent = fragment.parentFragment
        // Stops at the first match, so with nested live-room fragments the innermost wins; a chain
        // ending at a fragment attached straight to the Activity gives null.
        while (parent != null) {
            if (parent is LiveRoomFragment) {
                return parent
            }
            parent = parent.parentFragment
        }
        return null
    }

    private fun showOwnerFallbackToast(fragment: Fragment, owner: Any?) {
        if (PatchProxy.applyVoidTwoRefs(fragment, owner, null, LiveRoomOwnerHelper::class.java, "2")) {
            return
        }
        // Only debuggable builds toast, and only when the owner is a LiveRoomActivity; any other
        // owner, null included, stays silent.
        if (!AppContextHolder.isDebuggable()) {
            return
        }
        if (owner is LiveRoomActivity) {
            val throwable = Exception("ViewModel owner fell back to Activity")
            val stack = Log.getStackTraceString(throwable)
            // The message is built but not written anywhere
            StringBuilder()
                .append("Unexpected ViewModel owner is Activity, expected LiveRoomFragment. Stack:\n")
                .append(stack)
            // A detached fragment has a null context; any throw is swallowed so this debug aid
            // never breaks the caller.
            try {
                Toast.makeText(
                    fragment.context,
                    "ViewModel owner is Activity, check findLiveRoomFragmentOwner",
                    Toast.LENGTH_LONG
                ).show()
            } catch (ignored: Throwable) {
                // Ignore UI errors
            }
        }
    }
}

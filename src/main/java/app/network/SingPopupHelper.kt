/*
 * Fetches one image pop-up action from the server and shows it as a SingGuideDialog when the user
 * enters the page that the action names. loadImagePopAction stores the response in companion
 * state, which every instance shares, and then checks the page that is open at that moment. Later
 * page entries are checked through onPageEntered. Each action id is marked as shown both in memory
 * and in MMKV, so its dialog is not shown again.
 */
package app.network

import android.annotation.SuppressLint
import android.app.Activity
import com.didi.drouter.annotation.Service
import com.zalmevik.features.common.activities.data.model.ImagePopActionResponse
import com.zalmevik.features.common.activities.module.sing.ui.SingGuideDialog
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.kanas.Kanas
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.kwai.editor.video_edit.autotune.AnalyticsReporter

@Service(function = [AnalyticsReporter::class], cache = 2)
class SingPopupHelper : AnalyticsReporter {

    override fun onPageEntered(page: String?) {
        if (pendingAction != null) {
            // Nothing happens until loadImagePopAction has stored an action, and a null or empty
            // page never matches.
            if (page.isNullOrEmpty() || page != pendingAction?.actionPage) return

            // A missing action id falls back to the empty string, so all such actions share one
            // shown flag.
            val actionId = pendingAction?.actionId ?: ""
            if (hasShownDialog(actionId)) return

            // With no current activity, or one that is finishing, the action stays pending and can
            // still show on a later entry of the same page.
            HisenseActivityManager.getCurrentActivity()?.let { activity: Activity ->
                if (!activity.isFinishing) {
                    val dialog = SingGuideDialog(activity)
                    dialog.setAction(pendingAction!!)
                        .show()
                    markDialogShown(pendingAction?.actionId ?: "")
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun loadImagePopAction() {
        // This flag is shared through the companion. After one successful response, later calls
        // send no request. A failed request leaves the flag false, so the next call retries, and
        // the error is otherwise dropped.
        if (dialogShown) return
        ServiceProvider.service
            .postCustomAction(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dialogShown = true
                pendingAction = it.imagePopAction
                // Checks the page that is already open, so the user does not have to enter it
                // again to see the dialog.
                this.onPageEntered(Kanas.get().currentPageName)
            }, { })
    }

    private val storeLazy = lazy {
        createStore()
    }

    private fun createStore(): MMKV {
        return MMKV.mmkvWithID("user_assist_info_helper")
    }

    private val store: MMKV
        get() = storeLazy.value

    /**
     * In-memory cache in front of the MMKV lookup, kept per instance, unlike the companion state.
     */
    private val shownActionIds: HashSet<String> = HashSet()

    private fun hasShownDialog(actionId: String): Boolean {
        if (shownActionIds.contains(actionId)) {
            return true
        }
        // Falls back to the persisted flag. For example, action id "a1" reads the key
        // "a1SingActivityDialog", so the mark lasts across restarts.
        return store.getBoolean("${actionId}SingActivityDialog", false)
    }

    private fun markDialogShown(actionId: String) {
        shownActionIds.add(actionId)
        store.putBoolean("${actionId}SingActivityDialog", true)
    }

    companion object {

        private var dialogShown = false
        private var pendingAction: ImagePopActionResponse.ImagePopAction? = null

    }
}

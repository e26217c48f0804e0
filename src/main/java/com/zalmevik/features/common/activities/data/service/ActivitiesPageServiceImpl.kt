/*
 * Fetches an image pop-up campaign and keeps it in companion state shared by all instances. It
 * shows the campaign as a guide dialog once the current page matches its target page. Each shown
 * action id is recorded in memory and in an MMKV store, so a shown action is not shown again, even
 * after restart.
 */
package com.zalmevik.features.common.activities.data.service

import activitiespage.ActivitiesPageService
import android.annotation.SuppressLint
import com.didi.drouter.annotation.Service
import com.zalmevik.features.common.activities.data.model.ImagePopActionResponse
import com.zalmevik.features.common.activities.module.sing.ui.SingActivityGuideDialog
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.kanas.Kanas
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Service(cache = 2, function = [ActivitiesPageService::class])
class ActivitiesPageServiceImpl : ActivitiesPageService {
    companion object {
        private var dialogShown = false
        private var imagePopAction: ImagePopActionResponse.ImagePopAction? = null
        fun setDialogShown(shown: Boolean) {
            dialogShown = shown
        }

        fun setImagePopAction(action: ImagePopActionResponse.ImagePopAction?) {
            imagePopAction = action
        }
    }

    override fun showDialogForPage(page: String?) {
        // Shows only when an action is loaded, the page equals its actionPage and the action was
        // not shown before.
        if (imagePopAction != null && !page.isNullOrEmpty() && page == imagePopAction?.actionPage && !isActionShown(
                imagePopAction?.actionId ?: ""
            )
        ) {
            // With no top activity, or one that is finishing, nothing is shown or marked, so a
            // later call for the page can still show it.
            HisenseActivityManager.getTopActivity()?.takeIf { !it.isFinishing }?.let { activity ->
                SingActivityGuideDialog(activity)
                    .bindAction(imagePopAction!!)
                    .show()
                markActionShown(imagePopAction?.actionId ?: "")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun loadActivityDialog() {
        // The flag is set only after a successful fetch; the error handler does nothing, so a
        // failed fetch is retried on the next call.
        if (dialogShown) {
            return
        }
        ActivitiesDataClient
            .dataClient
            .fetchImagePopAction(hashMapOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setDialogShown(true)
                setImagePopAction(it.imagePopAction)
                showDialogForPage(Kanas.get().currentPageName)
            }, {})
    }

    private val dataSet by lazy {
        MMKV.mmkvWithID("user_assist_info_helper")
    }

    private val shownActionIds = HashSet<String>()

    // An action counts as shown if it was shown in this session or was persisted earlier
    fun isActionShown(actionId: String): Boolean {
        return shownActionIds.contains(actionId) ||
                dataSet.getBoolean(actionId + "SingActivityDialog", false)
    }

    fun markActionShown(actionId: String) {
        shownActionIds.add(actionId)
        dataSet.putBoolean(actionId + "SingActivityDialog", true)
    }
}

/*
 * Implements UserService as a drouter service: its factory methods return new helper objects and a
 * tips fragment, and its dialog methods open or close chest dialogs. Chest entry visibility lives
 * in one field, which checkChestEntryChange refreshes from the chest API and isEntryVisible
 * returns, so callers see the last fetched flag, or true if none has arrived.
 */
package com.zalmevik.features.common.task.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import chest.ApiServiceHolder
import chest.ChestDialogManager
import com.didi.drouter.annotation.Service
import com.zalmevik.features.common.task.chest.dialog.CNYVipRightDialog
import com.zalmevik.features.common.task.chest.dialog.ChestPreviewDialog
import com.zalmevik.features.common.task.chest.event.ChestEntryChangeEvent
import com.zalmevik.features.common.task.chest.model.ChestEntryResponse
import com.zalmevik.features.common.task.chest.model.ChestRewardResponse
import com.zalmevik.features.common.task.chest.ui.ChestEntryTipsFragment
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.greenrobot.eventbus.EventBus
import taskhelper.ChestHelper
import taskhelper.RewardHelper
import taskhelper.TaskDialogHelper
import taskservice.UserService

@Service(function = [UserService::class], cache = 2)
class TaskServiceImpl : UserService {

    /**
     * Starts true, so the entry counts as visible until a fetch succeeds.
     */
    private var entryVisible: Boolean = true
    /**
     * Each factory call builds a new object typed as Any, so the caller must cast it to use its
     * members.
     */
    override fun createTaskDialog(): Any {
        return TaskDialogHelper()
    }

    override fun createRewardHelper(): Any {
        return RewardHelper()
    }

    @SuppressLint("CheckResult")
    override fun checkChestEntryChange() {
        // With no observeOn, the success lambda runs on an io thread, so the field write and the
        // event post happen there; on error the lambda does nothing and the previous flag stays.
        ApiServiceHolder.getInstance().chestApi.getChestEntry().subscribeOn(Schedulers.io()).subscribe(
                { res: ChestEntryResponse ->

                    entryVisible = res.show

                    // Subscribers get the whole response, not only the show flag.
                    EventBus.getDefault().post(ChestEntryChangeEvent(res))

                }, { e ->

        })
    }

    override fun isEntryVisible(): Boolean {
        return entryVisible
    }

    override fun createChestHelper(): Any {
        return ChestHelper()
    }

    override fun showVipRightDialog(context: Context, style: Int, callback: () -> Unit) {
        CNYVipRightDialog(context, callback).setStyle(style).show()
    }

    override fun createTipsFragment(): Fragment {
        return ChestEntryTipsFragment()
    }

    override fun showChestPreview(activity: Activity, raw: String) {
        try {
            // Any parse or dialog failure is caught and only printed, so the caller gets no error
            // and no dialog shows.
            var rewardInfo = Gson().fromJson(raw, ChestRewardResponse::class.java)
            var dialog = ChestPreviewDialog(activity)
            dialog.bind(rewardInfo, false).show()
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    override fun closeChestDialog(activity: Activity) {
        ChestDialogManager.instance.closeDialog(activity)
    }

}

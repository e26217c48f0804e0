/*
 * Acts as the FragmentHost service registered through DRouter, linking the chest feature to its
 * host. Binding an activity replays any pending chest popup. openPage parses a reward response and
 * shows a reward dialog. release fetches the chest entrance on an IO thread, stores whether the
 * entry should be visible and broadcasts the response as a ChestEntryChangeEvent. isReady reports
 * that stored flag. The remaining overrides return a new fragment, handler or dialog on each call.
 */
package app.chest2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.bridge6.FragmentHost
import app.taskbox.OpenPageEventHandler
import app.taskbox.TaskBoxHandler
import app.taskbox.TaskBoxUpdateHandler
import app.util6.JsonUtils
import com.didi.drouter.annotation.Service
import com.zalmevik.features.common.task.chest.event.ChestEntryChangeEvent
import com.zalmevik.features.common.task.chest.model.ChestEntryResponse
import com.zalmevik.features.common.task.chest.model.ChestRewardResponse
import com.zalmevik.features.common.task.chest.ui.ChestEntryTipsFragment
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import task.dialog.ChestRewardDialog
import task.dialog.CnyVipRightDialog

@Service(cache = 2, function = [FragmentHost::class])
class ChestEntryService : FragmentHost {

    override fun isReady(): Boolean {
        return entryVisible
    }

    /**
     * Starts as true, so isReady succeeds before any entrance response arrives. It is written from
     * the IO-thread callback in release.
     */
    private var entryVisible = true

    override fun bindActivity(activity: Activity) {
        BoxPopupManager.showPendingBox(activity)
    }

    override fun createFragment(): Fragment {
        return ChestEntryTipsFragment()
    }

    override fun openPage(activity: Activity, raw: String) {
        try {
            val response = JsonUtils.fromJson(raw, ChestRewardResponse::class.java)
            // A null parse result makes !! throw. The catch below then prints the trace, so no
            // dialog appears.
            ChestRewardDialog(activity).bind(response!!, false).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getHandler(): Any {
        return TaskBoxUpdateHandler()
    }

    override fun getConfig(): Any {
        return OpenPageEventHandler()
    }

    override fun getState(): Any {
        return TaskBoxHandler()
    }

    @SuppressLint("CheckResult")
    override fun release() {
        // A failed request reaches the empty error consumer, so entryVisible keeps its previous
        // value and no change event is posted.
        ChestApiProvider.getInstance().api.getEntrance()
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<ChestEntryResponse> {
                entryVisible = it.show
                EventBus.getDefault().post(
                    ChestEntryChangeEvent(it)
                )
            }, Consumer<Throwable> {})
    }

    override fun showDialog(context: Context, style: Int, callback: () -> Unit) {
        CnyVipRightDialog(context, callback).setStyle(style).show()
    }
}

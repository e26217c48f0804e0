/*
 * Holds the social-zone screen's settings, read from a Bundle, and sends two requests through
 * ImApiClient: one fetches extra user info and one saves a session note. Each request runs on the
 * io scheduler and delivers on the main thread. Fetch subscriptions go into a CompositeDisposable
 * that onCleared clears. Until readArguments is called, the flags keep their field defaults.
 */
package app.chat

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.dorrono.ConfigHelper
import app.chat.tracking.ImApiClient
import com.kwai.sun.hisense.util.util.ListUtils
import com.kwai.hisense.features.social.im.model.UserExtraInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 社交专区
 *
 */
class SocialZoneViewModel : ViewModel() {
    /**
     * Collects the fetchUserExtraInfo subscriptions so that onCleared can dispose them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * 是否展示房间入口
     */
    var showRoomEntrance: Boolean = true

    /**
     * 分类来源
     */
    var categoryId: Int = 0

    /**
     * 是否展示社交专区; the list's pal features (a row's long-press menu, the card reports) follow it.
     */
    var showSocialZone: Boolean = false

    /**
     * 分页
     */
    var pageIndex: Int = 0

    /**
     * 分页时需要使用,取模
     */
    var pageSize: Int = 50

    /**
     * 读取参数
     */
    fun readArguments(argument: Bundle) {
        showRoomEntrance = argument.getBoolean(showRoomEntranceKey, true)
        // The current categoryId (0 unless set earlier) is the default, so a Bundle without the
        // key leaves the field unchanged.
        categoryId = argument.getInt(categoryIdKey, categoryId)
        showSocialZone = argument.getBoolean(showSocialZoneKey, false)
    }

    /**
     * Pal features have no flag of their own and simply follow showSocialZone.
     */
    fun isPalEnabled(): Boolean = showSocialZone

    /**
     * Rounds an index down to the start of its page by integer division; with pageSize 50, index
     * 120 gives 2*50 = 100, and 49 gives 0.
     */
    fun floorToPageSize(tabIdx: Int) = (tabIdx / pageSize) * pageSize

    /**
     * 额外的用户信息
     */
    fun fetchUserExtraInfo(ids: List<Long>, label: Long?,
                           callBack: (Map<Long, UserExtraInfoResponse.ExtraInfo>) -> Unit) {
        // Returns early only when there are no ids and label is null; a label of 0 with no ids
        // still sends a request.
        if (ListUtils.isEmpty(ids) && label == null) {
            return
        }
        (HashMap<String?, Any?>()).run {
            if (!ListUtils.isEmpty(ids)) {
                put("userIds", ids)
            }
            // A label of 0 is treated like a missing one, so the band switch is not sent.
            if (label != null && label != 0L) {
                put("needBandExtraInfo", ConfigHelper.getSwitchBandExtraInfo())
            }
            val disposable = ImApiClient.getInstance().api.getUserExtraInfo(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    // callBack runs only when both the response and its responseMap are non-null;
                    // errors go to the empty handler, so callBack is not called then.
                    it?.responseMap?.let { responseMap ->
                        callBack.invoke(responseMap)
                    }
                },{})
            disposables.add(disposable)
        }
    }

    /**
     *提交备注信息
     */
    fun submitExtra(targetId: String, extra: String) {
        // The result and any error are ignored, and this subscription is not added to disposables,
        // so onCleared does not dispose it.
        HashMap<String?, Any?>().run {
            put("targetId", targetId.toString())
            put("extra", extra)
            ImApiClient.getInstance().api.updateSessionExtra(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                })
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes the pending fetches, so their callbacks no longer run once the ViewModel
        // is cleared.
        disposables.clear()
    }

    /**
     * Bundle keys read by readArguments, which the screen's creator fills.
     */
    companion object {
        /**
         * 外部 存入是否展示房间入口
         */
        const val showRoomEntranceKey = "KEY_SHOW_ROOM_ENTRANCE"

        /**
         * 外部 展示的位置
         */
        const val categoryIdKey = "KEY_CATEGORY_ID"

        /**
         * 是否展示社交专区
         */
        const val showSocialZoneKey = "KEY_SHOW_SOCIAL_ZONE"
    }

}

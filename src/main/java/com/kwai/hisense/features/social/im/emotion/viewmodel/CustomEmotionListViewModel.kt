/*
 * Keeps the user's saved sticker list as LiveData for the UI and keeps it in step with the server
 * and with EventBus events. fetchEmotionList loads the list and puts header rows in front of it.
 * delete and moveForward send the full id order of the new list to the server; on success they
 * publish that list and post a RefreshCustomEmotionEvent. onNewEmotion and onRefreshEmotion apply
 * incoming events to the current list. The instance registers with EventBus when it is built and
 * unregisters in onCleared, and restoreState must run before fetchEmotionList because the
 * management flag decides which header rows are added.
 */
package com.kwai.hisense.features.social.im.emotion.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.hisense.features.social.im.event.AddNewCustomEmotionEvent
import com.kwai.hisense.features.social.im.event.RefreshCustomEmotionEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.kwai.sun.hisense.util.okhttp.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager

class CustomEmotionListViewModel : ViewModel() {
    val emotionList = MutableLiveData<List<EmotionPackage.EmotionInfo>>()

    // 新增的收藏的表情
    val newEmotion = MutableLiveData<EmotionPackage.EmotionInfo>()
    val error = MutableLiveData<Throwable>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Set only by restoreState. When true, the titled header row is left out and refresh events
     * are ignored.
     */
    private var emotionManagement = false
    val isEmotionManagement get() = emotionManagement
    /**
     * Default cap, replaced by the server's maxStickerCnt on each successful fetch.
     */
    var maxStickerCount = 200L
    private val disposables = CompositeDisposable()

    init {
        EventBus.getDefault().register(this)
    }

    fun fetchEmotionList() {
        loading.value = true
        disposables.add(
            ApiClient.getInstance().apiService.getCustomEmotionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res ->
                        maxStickerCount = res.maxStickerCnt
                        // Row layout in normal mode: the titled row (itemType 1), then the
                        // itemType 2 row, then server items. In management mode only the itemType
                        // 2 row comes first. For example, 3 stickers give 5 rows normally and 4
                        // rows in management mode.
                        val list = mutableListOf<EmotionPackage.EmotionInfo>()
                        if (!isEmotionManagement) {
                            list.add(EmotionPackage.EmotionInfo().apply {
                                emotionName = "收藏的表情"
                                itemType = 1
                            })
                        }
                        list.add(EmotionPackage.EmotionInfo().apply {
                            itemType = 2
                        })
                        // onEach sets isLocal on the server's items themselves and returns that
                        // same list, so the flagged items are what get appended.
                        list += res.emotionList.onEach { item ->
                            item.isLocal = true
                        }
                        emotionList.value = list
                        loading.value = false
                    }, {
                        loading.value = false
                        error.value = it
                    }
                )
        )
    }

    /**
     * Entering edit mode drops index 0 whatever row it is. A null list is skipped, but an empty
     * one throws. Leaving edit mode clears every check and puts a fresh itemType 2 row back at
     * index 0.
     */
    fun setEditMode(editMode: Boolean) {
        val list = emotionList.value?.toMutableList()
        if (editMode) {
            list?.removeAt(0)
        } else {
            list?.forEach {
                it.isChecked = false
            }
            list?.add(0, EmotionPackage.EmotionInfo().apply {
                itemType = 2
            })
        }
        emotionList.value = list
    }

    /**
     * Splits the rows by isChecked and sends the ids of the rows that stay, with null ids sent as
     * "". The shown list changes only after the server succeeds, and callback runs on both success
     * and failure.
     */
    fun delete(callback: () -> Unit) {
        val oldList = emotionList.value?.toMutableList()
        val deleteItems = mutableListOf<EmotionPackage.EmotionInfo>()
        val remainList = arrayListOf<EmotionPackage.EmotionInfo>()
        oldList?.forEach {
            if (it.isChecked) {
                deleteItems.add(it)
            } else {
                remainList.add(it)
            }
        }
        disposables.add(ApiClient.getInstance().apiService.updateCustomEmotionList(HashMap<String, Any>().apply {
            put("stickerIds", remainList.map { it.emotionId ?: "" }.toList())
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback()
                emotionList.value = remainList
                loading.value = false
                // This instance is registered too, so onRefreshEmotion also receives this event.
                EventBus.getDefault()
                    .post(RefreshCustomEmotionEvent(remainList))
            }, {
                callback()
                ErrorManager.handleError(it)
            })
        )
    }

    /**
     * Stable partition that puts checked rows first in their order, then the rest; for example [a,
     * b*, c, d*] becomes [b, d, a, c]. Checks are cleared on the shared objects before the reply
     * comes back, so they stay cleared even if the request fails.
     */
    fun moveForward(callback: () -> Unit) {
        val oldList = emotionList.value?.toMutableList()
        val checkList = arrayListOf<EmotionPackage.EmotionInfo>()
        val uncheckedItems = mutableListOf<EmotionPackage.EmotionInfo>()
        oldList?.forEach {
            if (it.isChecked) {
                it.isChecked = false
                checkList.add(it)
            } else {
                uncheckedItems.add(it)
            }
        }
        checkList.addAll(uncheckedItems)
        disposables.add(ApiClient.getInstance().apiService.updateCustomEmotionList(HashMap<String, Any>().apply {
            put("stickerIds", checkList.map { it.emotionId ?: "" }.toList())
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback()
                emotionList.value = checkList
                loading.value = false
                EventBus.getDefault()
                    .post(RefreshCustomEmotionEvent(checkList))
            }, {
                callback()
                ErrorManager.handleError(it)
            })
        )
    }

    fun restoreState(bundle: Bundle?) {
        // A null bundle leaves the flag unchanged, and a missing key reads as false.
        bundle?.let {
            emotionManagement = bundle.getBoolean(EMOTION_MANAGEMENT_KEY)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from writing LiveData after the
        // ViewModel is cleared.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewEmotion(event: AddNewCustomEmotionEvent) {
        event.emotionInfo?.let { emotion ->
            emotion.isLocal = true
            newEmotion.value = event.emotionInfo
            val list = emotionList.value?.toMutableList()
            // position is the count of header rows (itemType 1 or 2), so the new sticker lands
            // right after them.
            var position = 0
            list?.forEach {
                if (it.itemType == 1 || it.itemType == 2) {
                    position += 1
                }
            }
            // Any existing row with the same emotionId is removed first, so a sticker saved again
            // moves to the front instead of appearing twice.
            list?.let { l ->
                val it = l.iterator()
                val newEmotionId = emotion.emotionId
                while (it.hasNext()) {
                    if (newEmotionId == it.next().emotionId) {
                        it.remove()
                    }
                }
            }
            list?.add(position, emotion)
            emotionList.value = list
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEmotion(event: RefreshCustomEmotionEvent) {
        // Outside management mode the list is rebuilt with both header rows, followed by the
        // event's list as given.
        if (event.emotionInfo != null) {
            if (!isEmotionManagement) {
                val list = mutableListOf<EmotionPackage.EmotionInfo>()
                list.add(EmotionPackage.EmotionInfo().apply {
                    emotionName = "收藏的表情"
                    itemType = 1
                })
                list.add(EmotionPackage.EmotionInfo().apply {
                    itemType = 2
                })
                list.addAll(event.emotionInfo)
                emotionList.value = list
            }
        }
    }

    companion object {
        const val EMOTION_MANAGEMENT_KEY = "emotion_management"
    }
}

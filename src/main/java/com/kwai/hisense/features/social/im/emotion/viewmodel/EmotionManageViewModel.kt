/*
 * Keeps the custom sticker list for a chat emotion screen in LiveData. It loads the list from
 * ImApiClient and then rewrites it for edit mode, delete, move-to-front and EventBus events.
 * loadEmotions puts non-sticker items (itemType 1 and 2) at the front, and which of them appear
 * depends on isEmotionManagement, so restoreState should run before it. setEditMode, the delete
 * and reorder methods and both event handlers each start from the current emotionList value and
 * publish a new list back. The instance listens on EventBus from construction until onCleared, and
 * it both posts and receives RefreshCustomEmotionEvent.
 */
package com.kwai.hisense.features.social.im.emotion.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.tracking.ImApiClient
import app.network3.ErrorManager
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.hisense.features.social.im.event.AddNewCustomEmotionEvent
import com.kwai.hisense.features.social.im.event.RefreshCustomEmotionEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmotionManageViewModel : ViewModel() {
    companion object {
        const val EMOTION_MANAGEMENT_KEY = "emotion_management"
    }

    /**
     * Upper limit taken from the server's maxStickerCnt; it stays 200 until the first successful
     * loadEmotions.
     */
    var maxStickerCount: Long = 200
        private set
    /**
     * Only restoreState changes this. When true, loadEmotions leaves out the itemType 1 header and
     * onRefreshEmotion ignores refresh events.
     */
    var isEmotionManagement = false
        private set
    /**
     * Holds every request subscription so onCleared can drop pending callbacks before they write
     * to the LiveData of a cleared model.
     */
    val disposables = CompositeDisposable()
    val emotionList = MutableLiveData<List<EmotionPackage.EmotionInfo>>()
    val errorLiveData = MutableLiveData<Throwable>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val newEmotionLiveData = MutableLiveData<EmotionPackage.EmotionInfo>()

    init {
        // Must be matched by the unregister in onCleared, or EventBus keeps a reference to this
        // model after it is cleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle keeps the current value, and a bundle without the key gives false, because
        // Bundle.getBoolean defaults to false.
        isEmotionManagement =
                savedInstanceState?.getBoolean(EMOTION_MANAGEMENT_KEY) ?: isEmotionManagement
    }

    fun loadEmotions() {
        // Both the success and the failure callback below set this back to false.
        loadingLiveData.value = true
        disposables.add(
                ImApiClient.getInstance().api.customStickers
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    val list: MutableList<EmotionPackage.EmotionInfo> =
                                            mutableListOf()
                                    maxStickerCount = data.maxStickerCnt
                                    // Outside management mode the list opens with a named header
                                    // item (itemType 1) before the itemType 2 item. For example,
                                    // three server stickers give five entries here and four in
                                    // management mode.
                                    if (!isEmotionManagement) {
                                        list.add(
                                                EmotionPackage.EmotionInfo().apply {
                                                    emotionName = "收藏的表情"
                                                    itemType = 1
                                                }
                                        )
                                    }
                                    list.add(
                                            EmotionPackage.EmotionInfo().apply { itemType = 2 }
                                    )
                                    data.emotionList.forEach {
                                        // Every server sticker is flagged local before the list is
                                        // published.
                                        it.isLocal = true
                                        list.add(it)
                                    }
                                    emotionList.value = list
                                    loadingLiveData.value = false
                                },
                                {
                                    // load errors are reported through errorLiveData
                                    loadingLiveData.value = false
                                    errorLiveData.value = it
                                }
                        )
        )
    }

    fun setEditMode(toEdit: Boolean) {
        // Works on a copy so observers get a new list object; when nothing is loaded yet, the null
        // flows through unchanged.
        val oldList = emotionList.value?.toMutableList()
        if (toEdit) {
            // Entering edit mode drops the first entry, which in management mode is the itemType 2
            // item added by loadEmotions.
            oldList?.removeAt(0)
        } else {
            // Leaving edit mode clears every selection and puts an itemType 2 item back at the
            // front.
            oldList?.forEach { it.isChecked = false }
            oldList?.add(0, EmotionPackage.EmotionInfo().apply { itemType = 2 })
        }
        emotionList.value = oldList
    }

    fun deleteSelectedEmotions(onComplete: () -> Unit) {
        val oldList = emotionList.value?.toMutableList()
        val removedList = mutableListOf<EmotionPackage.EmotionInfo>()
        val newList = mutableListOf<EmotionPackage.EmotionInfo>()
        // Splits the current list by isChecked; only the unchecked items, in their current order,
        // are sent and kept.
        oldList?.onEach {
            if (it.isChecked) {
                removedList.add(it)
            } else {
                newList.add(it)
            }
        }
        disposables.add(
                ImApiClient.getInstance()
                        .api
                        .arrangeCustomEmotion(HashMap<String, List<String>>().apply {
                            // A null emotionId is sent as an empty string.
                            this["stickerIds"] = newList.map { it.emotionId ?: "" }.toList()
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // onComplete runs on both outcomes, but the list is replaced
                                    // only on success.
                                    onComplete.invoke()
                                    emotionList.value = newList
                                    loadingLiveData.value = false
                                    // Other listeners receive the kept list, and this instance
                                    // also receives it through onRefreshEmotion.
                                    EventBus.getDefault()
                                            .post(RefreshCustomEmotionEvent(newList))
                                },
                                {
                                    onComplete.invoke()
                                    ErrorManager.handleError(it)
                                }
                        )
        )
    }

    fun removeSelectedEmotions(onComplete: () -> Unit) {
        val oldList = emotionList.value?.toMutableList()
        val removedList = mutableListOf<EmotionPackage.EmotionInfo>()
        val newList = mutableListOf<EmotionPackage.EmotionInfo>()
        // Checked items are unchecked and collected first. For example, A, B, C, D with B and D
        // checked becomes B, D, A, C.
        oldList?.onEach {
            if (it.isChecked) {
                it.isChecked = false
                removedList.add(it)
            } else {
                newList.add(it)
            }
        }
        // selected emotions go first, the rest follow
        removedList.addAll(newList)
        disposables.add(
                ImApiClient.getInstance()
                        .api
                        .arrangeCustomEmotion(HashMap<String, List<String>>().apply {
                            // The full reordered list is sent, with null ids as empty strings.
                            this["stickerIds"] = removedList.map { it.emotionId ?: "" }.toList()
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    onComplete.invoke()
                                    emotionList.value = removedList
                                    loadingLiveData.value = false
                                    EventBus.getDefault()
                                            .post(RefreshCustomEmotionEvent(removedList))
                                },
                                {
                                    onComplete.invoke()
                                    ErrorManager.handleError(it)
                                }
                        )
        )
    }

    /**
     * Runs on the main thread, which the LiveData value setters below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewEmotion(event: AddNewCustomEmotionEvent) {
        event.emotionInfo?.let {
            it.isLocal = true
            // The added sticker is also published on its own, apart from the list.
            newEmotionLiveData.value = event.emotionInfo
            val oldList = emotionList.value?.toMutableList()
            // the new emotion is inserted right after the header items
            var preNormalIndex = 0
            oldList?.forEach {
                if (it.itemType == 1 || it.itemType == 2) {
                    preNormalIndex++
                }
            }
            oldList?.let { l ->
                l.iterator().apply {
                    while (hasNext()) {
                        val e = next()
                        // Any entry with the same emotionId is removed first, so re-adding an
                        // existing sticker moves it instead of duplicating it.
                        if (e.emotionId == event.emotionInfo?.emotionId) {
                            remove()
                        }
                    }
                }
            }
            oldList?.add(preNormalIndex, event.emotionInfo)
            emotionList.value = oldList
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEmotion(event: RefreshCustomEmotionEvent) {
        // Rebuilds the list from the posted stickers with the header and itemType 2 items in
        // front. In management mode, or when the event carries null, the list is left as is.
        if (event.emotionInfo != null && !isEmotionManagement) {
            val oldList = mutableListOf<EmotionPackage.EmotionInfo>()
            oldList.add(EmotionPackage.EmotionInfo().apply {
                emotionName = "收藏的表情"
                itemType = 1
            })
            oldList.add(EmotionPackage.EmotionInfo().apply {
                itemType = 2
            })
            oldList.addAll(event.emotionInfo)
            emotionList.value = oldList
        }
    }

}

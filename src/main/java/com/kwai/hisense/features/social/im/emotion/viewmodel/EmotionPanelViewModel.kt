/*
 * Loads the sticker packages for the chat emotion panel from ImApiClient and publishes them, or
 * the failure, through LiveData. A non-empty result held in the companion cache is reused by any
 * instance without a request. After a request, EmojiConfig.isEmojiOptActive decides where the
 * result is kept. It goes either to AppPreferences, with the emoji version, request time and JSON
 * data, or to the companion cache.
 */
package com.kwai.hisense.features.social.im.emotion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.tracking.EmojiConfig
import app.chat.tracking.ImApiClient
import app.prefs2.AppPreferences
import app.util6.JsonUtils
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.async.Async
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EmotionPanelViewModel : ViewModel() {

    companion object {
        /**
         * Shared by all instances for the life of the process; only loadPackages sets it, and only
         * when the emoji option is inactive.
         */
        var cachedPackages: List<EmotionPackage>? = null
            private set
    }

    val disposables = CompositeDisposable()
    val packagesLiveData = MutableLiveData<List<EmotionPackage>>()
    val errorLiveData = MutableLiveData<Throwable>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadPackages() {
        // A null or empty cache falls through to a network request.
        if (!cachedPackages.isNullOrEmpty()) {
            packagesLiveData.value = cachedPackages
            return
        }
        disposables.add(
            ImApiClient.getInstance().api.stickers
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    packagesLiveData.value = it.stickerPackages
                    if (EmojiConfig.isEmojiOptActive()) {
                        AppPreferences.getInstance().run {
                            putInt(
                                "KEY_LAST_REQUEST_EMOJI_PANEL_VERSION",
                                EmojiConfig.getEmojiVersion()
                            )
                            putLong(
                                "KEY_LAST_REQUEST_EMOJI_PANEL_TIME",
                                System.currentTimeMillis()
                            )
                        }
                        // JSON serialization and the preference write run on a background executor
                        // instead of in the main-thread callback.
                        Async.getCacheThreadPoolExecutor().execute {
                            AppPreferences.getInstance()
                                .putString("KEY_EMOJI_PANEL_DATA", JsonUtils.toJson(it.stickerPackages))
                        }
                    } else {
                        cachedPackages = it.stickerPackages
                    }
                }, {
                    // Failures are only published here; the cache and preferences stay unchanged.
                    errorLiveData.value = it
                })
        )

    }
}

/*
 * Builds the emoji grid and sticker package list for an emotion picker page and publishes them
 * through LiveData. loadArguments reads an EmotionPackage from a Bundle into emotionList, then
 * downloadEmotionZip starts that package's zip download, and the inner listener posts emotionList
 * when a callback's URL matches zipUrl. fetchEmojiEmotionList merges the stored recent emojis with
 * the repository's full list. addRecent and refreshMergedList update that merged list as the user
 * picks, saveRecentEmojis persists recents on pause, and onCleared drops download listeners for
 * zipUrl.
 */
package com.kwai.hisense.features.social.im.emotion.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import com.zalmevik.component.component.emoji.downloader.EmotionPackageDownloader
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.component.component.emoji.model.EmotionPackage.EmotionInfo
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import emotion.EmotionRegistry
import emotion.EmojiRepository
import emoji.EmojiItem
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EmotionListViewModel : ViewModel() {

  companion object {
    const val EXTRA_EMOTION_PACKAGE = "emotion_package"
    /**
     * Compares in the same "key|emojiId" form that addRecent builds, so "smile|12" matches an item
     * with key "smile" and mEmojiId "12". When the proxy call yields anything other than the
     * PatchProxyResult class, that value is returned instead of the comparison.
     */
    private fun isSameEmoji(key: String, item: EmojiItem): Boolean {
      val patchProxyResult =
        PatchProxy.applyTwoRefsWithListener(key, item, null, EmotionListViewModel::class.java, "8")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as Boolean
      }
      val isSame = key == "${item.key}|${item.mEmojiId}"
      PatchProxy.onMethodExit(EmotionListViewModel::class.java, "8")
      return isSame
    }

  }

  var emotionPackage: EmotionPackage? = null
    private set
  /**
   * Set only by a successful callback for the current zipUrl; once true, downloadEmotionZip
   * republishes emotionList without downloading again.
   */
  private var downloadDone = false
  private val disposables = CompositeDisposable()
  private var emotionList = ArrayList<EmotionInfo>()
  /**
   * Stays empty until downloadEmotionZip runs; callbacks for any other URL are ignored, and
   * onCleared removes listeners only when this is non-empty.
   */
  private var zipUrl = ""
  val emotionListLiveData = MutableLiveData<List<EmotionInfo>>()
  val errorLiveData = MutableLiveData<Throwable>()
  val loadingLiveData = MutableLiveData<Boolean>()
  val mergedEmojiLiveData = MutableLiveData<List<EmojiItem>>()
  private val downloadListener = EmotionDownloadListener()
  /**
   * Newest first; shared by fetchEmojiEmotionList, addRecent, refreshMergedList and
   * saveRecentEmojis.
   */
  private val recentList = ArrayList<EmojiItem>()
  private val allList = ArrayList<EmojiItem>()

  inner class EmotionDownloadListener : EmotionPackageDownloader.DownloadListener {
    override fun onFailed(downloadUrl: String, exception: Exception) {
      if (PatchProxy.applyVoidTwoRefs(
          downloadUrl,
          exception,
          this,
          EmotionDownloadListener::class.java,
          "2"
        )
      ) {
        return
      }
      // On failure the error is posted and emotionList is still published, so the page can show
      // the header and the entries read from the bundle.
      if (downloadUrl == zipUrl) {
        errorLiveData.value = exception
        emotionListLiveData.value = emotionList
      }
    }

    override fun onSucceed(packageId: String?, downloadUrl: String, state: Int) {
      if (PatchProxy.isSupport(EmotionDownloadListener::class.java) && PatchProxy.applyVoidThreeRefs(
          packageId, downloadUrl, state, this, EmotionDownloadListener::class.java, "1"
        )
      ) {
        return
      }
      if (downloadUrl == zipUrl) {
        downloadDone = true
        emotionListLiveData.value = emotionList
      }
    }
  }

  fun fetchEmojiEmotionList() {
    if (PatchProxy.applyVoid(null, this, EmotionListViewModel::class.java, "6")) return
    viewModelScope.launch {
      // Awaited: the list below is read from what this submits.
      async {
        EmotionRegistry.submitEmojiPackage()
      }.await()
      val result = ArrayList<EmojiItem>()

      // stored as "key|emojiId" entries joined by "_"
      val recentUsed = UserAssistHelper.getRecentUsedEmoji().split("_").take(8)
      // Splitting an empty stored string gives one empty element, so this check stops the title
      // item being added when nothing is stored. At most 8 entries are read here.
      if (recentUsed.isNotEmpty() && recentUsed[0].isNotEmpty()) {
        val recentTitle = EmojiItem("最近使用", "recent", ArrayList()).apply {
          mType = 1
        }
        result.add(recentTitle)
        for (it in recentUsed) {
          // Entries without "|" or with an empty part are skipped; for "a|b|c" only "a" and "b"
          // are used.
          if (it.isNotEmpty() && it.contains("|")) {
            val emoji = it.split("|")
            val key = emoji[0]
            val code = emoji[1]
            if (key.isNotEmpty() && code.isNotEmpty()) {
              val item = EmojiItem(key, code, ArrayList())
              // Falls back to resource id 0 when the code is not in emojiMap.
              item.mResId = EmotionRegistry.emojiMap[code]?.second ?: 0
              recentList.add(item)
            }
          }
        }
      }
      result.addAll(recentList)

      val list = EmojiRepository.getInstance().emojis
      if (list.isNotEmpty()) {
        val allTitle = EmojiItem("全部表情", "all", ArrayList()).apply {
          mType = 1
        }
        result.add(allTitle)
        allList.addAll(list)
      }

      // Every item is kept when the config flag is true; when it is false, items whose id
      // isTipEmojiId reports are dropped.
      val temp = ArrayList<EmojiItem>().apply {
        allList.forEach {
          val switch = ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig(
              "enableMomentCmtNewFeature", false
            )

          val showEmotion =
            if (switch) true else !ServiceLocator.get(UserProfileProvider::class.java)
              .getConfig("enableMomentCmtNewFeature", false) &&
              !EmotionRegistry.isTipEmojiId(it.mEmojiId)

          if (showEmotion) {
            add(it)
          }
        }
      }

      result.addAll(temp)
      // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
      mergedEmojiLiveData.value = result
    }
  }

  fun downloadEmotionZip() {
    if (PatchProxy.applyVoid(null, this, EmotionListViewModel::class.java, "3")) return
    // The uri also serves as the downloader's cacheBias and as the key that listener callbacks are
    // matched against.
    zipUrl = emotionPackage?.emotionZipUrl?.uri ?: ""
    if (zipUrl.isEmpty()) {
      return
    }
    if (downloadDone) {
      emotionListLiveData.value = emotionList
      return
    }
    // For this package id the list is posted before the download starts, and the download still
    // runs afterwards.
    if (emotionPackage?.emotionPackageId == "999") {
      emotionListLiveData.value = emotionList
    }
    emotionPackage?.emotionZipUrl?.urls?.let {
      EmotionPackageDownloader.download(
        *it.toTypedArray(),
        cacheBias = zipUrl,
        packageId = emotionPackage?.emotionPackageId ?: "-1",
        listener = downloadListener
      )
    }
  }

  fun saveRecentEmojis() {
    if (PatchProxy.applyVoid(null, this, EmotionListViewModel::class.java, "4")) return
    // Writes the 15 newest entries in the "key|emojiId" form joined by "_", which
    // fetchEmojiEmotionList parses back.
    val recentEmojis =
      recentList.take(15).map { it.key + "|" + it.mEmojiId }.joinToString("_")
    UserAssistHelper.setRecentUsedEmoji(recentEmojis)
  }

  /** Recent emojis picked on this page are stored when it pauses. */
  fun onPagePause() {
    saveRecentEmojis()
  }

  /**
   * Each call appends a header entry (itemType 1, named after the package) followed by the
   * package's own entries to emotionList.
   */
  fun loadArguments(bundle: Bundle?) {
    if (PatchProxy.applyVoidOneRefs(bundle, this, EmotionListViewModel::class.java, "2")) return
    bundle?.let {
      emotionPackage = it.getSerializable(EXTRA_EMOTION_PACKAGE) as? EmotionPackage
      val emotionInfo = EmotionInfo().apply {
        emotionName = emotionPackage?.emotionPackageName
        itemType = 1
      }
      emotionList.add(emotionInfo)
      emotionPackage?.emotionList?.let { emotionList.addAll(it) }
    }
  }

  /**
   * Removes any entry equal to the picked one, then puts the item at the front, so picking B in
   * [A, B, C] gives [B, A, C]. Nothing is published until refreshMergedList runs.
   */
  fun addRecent(item: EmojiItem) {
    if (PatchProxy.applyVoidOneRefs(item, this, EmotionListViewModel::class.java, "5")) return
    val key = "${item.key}|${item.mEmojiId}"
    recentList.removeAll { isSameEmoji(key, it) }
    recentList.add(0, item)
  }

  /**
   * Rebuilds the merged list from the current fields without reloading: a title before up to 15
   * recents, then a title and the filtered full list, e.g. 20 recents show as 15.
   */
  fun refreshMergedList() {
    if (PatchProxy.applyVoid(null, this, EmotionListViewModel::class.java, "7")) return
    val merged = ArrayList<EmojiItem>()
    if (recentList.isNotEmpty()) {
      merged.add(
        EmojiItem("最近使用", "recent", ArrayList()).apply { mType = 1 }
      )
    }
    merged.addAll(recentList.take(15))
    if (allList.isNotEmpty()) {
      merged.add(
        EmojiItem("全部表情", "all", ArrayList()).apply { mType = 1 }
      )
    }
    val temp = ArrayList<EmojiItem>().apply {
      allList.forEach {
        val switch = ServiceLocator.get(UserProfileProvider::class.java)
          .getConfig(
            "enableMomentCmtNewFeature", false
          )

        val showEmotion =
          if (switch) true else !ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig("enableMomentCmtNewFeature", false) &&
            !EmotionRegistry.isTipEmojiId(it.mEmojiId)

        if (showEmotion) {
          add(it)
        }
      }
    }
    merged.addAll(temp)
    mergedEmojiLiveData.value = merged
  }

  public override fun onCleared() {
    if (PatchProxy.applyVoid(null, this, EmotionListViewModel::class.java, "1")) return
    super.onCleared()
    disposables.clear()
    // Drops the downloader's listeners for this URL so callbacks no longer reach this cleared
    // model.
    if (zipUrl.isNotEmpty()) {
      EmotionPackageDownloader.removeListeners(zipUrl)
    }
  }
}

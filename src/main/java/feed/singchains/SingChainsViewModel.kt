/*
 * Holds the state behind one sing-chain feed item: the current feed, a playing flag, and LiveData
 * for the feed and a duration. updateFeed stores and publishes a feed, then downloads the audio
 * for each slice. Each finished download records the local path on its slice and adds that audio
 * as a clip to the shared player. applySlice writes a locally recorded slice into the feed, plays
 * it and then hands the feed to updateFeed. The instance registers with the default EventBus when
 * created and unregisters in onCleared, and refresh events for the current item merge in new voice
 * data.
 */
package feed.singchains

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.components.feed.common.model.AudioInfo
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.components.feed.common.model.SingChainsVoiceVO
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import com.zalmevik.features.feed.main.plugin.media.player.WhaleVodPlayer
import com.zalmevik.feed.main.chains.event.RefreshSingChainsEvent
import com.zalmevik.feed.main.chains.model.LocalChainsSlice
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import app.barrage7.BarrageVideoInfo
import app.barrage2.BarrageDownloadListener
import app.bridge6.UserProfileProvider
import app.download.ResourceDownloader
import app.feed.state.ForegroundTracker
import factory.DownloaderFactory
import utils.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.WhalePlayer
import service.ServiceLocator
import java.util.Random

class SingChainsViewModel() : ViewModel() {

    private var currentFeed: FeedInfo? = null
    private var lastRequestTime = 0L
    private var lastPlayTime = 0L

    @Volatile
    var isPlaying = false
    var statusLiveData = MutableLiveData<Int>()
    private var feedLiveData = MutableLiveData<FeedInfo>()
    private var durationLiveData = MutableLiveData<Long>()

    /**
     * Taken once at construction. applySlice, playSlice and the download callback use it only when
     * it is a WhaleVodPlayer and otherwise do nothing.
     */
    private var player: WhalePlayer? = ForegroundTracker.getInstance().session

    companion object {
        private val DEFAULT_SLICES = arrayListOf(
            SingChainsSliceVO(),
            SingChainsSliceVO(),
            SingChainsSliceVO(),
            SingChainsSliceVO(),
            SingChainsSliceVO(),
            SingChainsSliceVO(),
            SingChainsSliceVO(),
            SingChainsSliceVO()
        )
    }

    /**
     * Shared by every download started from downloadVoices. resetDownloader swaps in the factory's
     * current instance.
     */
    private var downloader: ResourceDownloader = DownloaderFactory.downloader

    init {
        EventBus.getDefault().register(this)
    }

    fun updateFeed(feedInfo: FeedInfo) {
        // If the same item id arrives while playing, the state is cleared first, so the feed below
        // is reloaded. For example, with current id 5 and isPlaying true, a feed with id 5 is
        // reloaded, but a feed with id 6 is dropped at the next check.
        if (currentFeed?.itemId == feedInfo.itemId && isPlaying) {
            resetCurrentFeed()
        }
        if (isPlaying) {
            return
        }

        currentFeed = feedInfo
        feedLiveData.postValue(feedInfo)
        // Downloads start only when the feed has a non-null sequencedVoiceVO.
        currentFeed?.sequencedVoiceVO?.let { downloadVoices(it) }
    }

    fun applySlice(info: FeedInfo, slice: LocalChainsSlice?) {
        slice?.let {
            info.sequencedVoiceVO.voiceList?.let { list ->
                if (slice.sliceIdx < list.size) {

                    val author = AuthorInfo()
                    author.headUrls = mutableListOf()
                    author.headUrl = ServiceLocator.get(UserProfileProvider::class.java).avatar


                    // One random long serves as the voice id. It is stored as a string on the
                    // slice, on the grabbed slice and on the list entry, and passed as the numeric
                    // clip id to the player, so all four refer to the same clip.
                    val videoId = (Random().nextLong())

                    val audioInfo = AudioInfo()
                    slice.videoMockId = videoId.toString()
                    audioInfo.duration = slice.audioDuration
                    audioInfo.fileMd5 = slice.fileMD5
                    info.sequencedVoiceVO.grabbedSlice?.author = author
                    info.sequencedVoiceVO.grabbedSlice?.sliceStatus = 1
                    info.sequencedVoiceVO.grabbedSlice?.localPath = slice.audioPath
                    info.sequencedVoiceVO.grabbedSlice?.offsetTime = slice.alignment.toInt()
                    info.sequencedVoiceVO.grabbedSlice?.audioInfo = audioInfo
                    info.sequencedVoiceVO.grabbedSlice?.startTime = slice.audioStart
                    info.sequencedVoiceVO.grabbedSlice?.voiceId = videoId.toString()
                    info.sequencedVoiceVO.grabbedSlice?.author =
                        ServiceLocator.get(UserProfileProvider::class.java).author
                    // The list entry gets the same AuthorInfo and AudioInfo instances as the
                    // grabbed slice, so a later change to one is seen through the other.
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].author = author
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].voiceId = videoId.toString()
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].sliceStatus = 1
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].localPath = slice.audioPath
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].offsetTime = slice.alignment.toInt()
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].audioInfo = audioInfo
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].startTime = slice.audioStart
                    info.sequencedVoiceVO.voiceList!![slice.sliceIdx].author =
                        ServiceLocator.get(UserProfileProvider::class.java).author
                    val p = player as? WhaleVodPlayer
                    p?.startAudioClipWithEffect(
                        slice.audioPath,
                        videoId,
                        slice.audioStart.toInt(),
                        slice.alignment.toInt(),
                        slice.audioDuration.toInt(),
                        1f,
                        2,
                        false
                    )

                }
            }
        }

        // This runs even when slice is null or its index is out of range.
        updateFeed(info)
    }

    fun releaseDownloader() {
        downloader.prepare()
    }

    fun getFeedLiveData(): MutableLiveData<FeedInfo> {
        return this.feedLiveData
    }

    fun getDurationLiveData(): MutableLiveData<Long> {
        return this.durationLiveData
    }


    fun resetDownloader() {
        downloader = DownloaderFactory.downloader
    }

    fun playSlice(vo: SingChainsSliceVO) {
        // The nested lets play the clip only when the path, voice id, start time, offset and audio
        // info are all non-null. If any is missing, nothing happens.
        vo.localPath?.let { path ->
            vo.voiceId?.let {
                vo.startTime?.let { start ->
                    vo.offsetTime?.let { offset ->
                        vo.audioInfo?.let { info ->
                            val p = player as? WhaleVodPlayer
                            p?.startAudioClipWithEffect(
                                path,
                                StringUtils2.parseLong(it),
                                start.toInt(),
                                offset.toInt(),
                                info.duration.toInt(),
                                1.0f,
                                2,
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    fun postDuration(l: Long?) {
        // A null duration is ignored. postValue lets this be called from a background thread, and
        // observers receive the value on the main thread.
        l?.let { t -> durationLiveData.postValue(t) }
    }

    fun downloadVoices(vo: SingChainsVoiceVO) {
        // Returns when the list is null or empty. For null, isEmpty() yields null, and null !=
        // false is true.
        if (vo.voiceList?.isEmpty() != false) {
            return
        }
        vo.voiceList?.forEachIndexed { index, singChainsSliceVO ->
            if (singChainsSliceVO.audioInfo != null && singChainsSliceVO.begin != null && singChainsSliceVO.url().isNotEmpty()) {
                downloader.download(
                    singChainsSliceVO,
                    VoiceDownloadCallback(singChainsSliceVO, this)
                )
            }
        }
    }

    fun resetCurrentFeed() {
        // With both cleared, the next updateFeed accepts any feed.
        currentFeed = null
        isPlaying = false
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the register call in init so the bus stops delivering events to a cleared view
        // model.
        EventBus.getDefault().unregister(this)
        releaseDownloader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedSingChainsUpdate(event: RefreshSingChainsEvent) {
        // Matches only a non-null item id equal to the current feed's. The new voice data is
        // copied onto the current feed, then updateFeed runs with the event's feed. If playback is
        // on, that id match first resets the state.
        if (event.feedInfo?.itemId != null && event.feedInfo?.itemId == currentFeed?.itemId) {
            currentFeed?.mSequencedVoiceVO = event.feedInfo!!.mSequencedVoiceVO
            updateFeed(event.feedInfo!!)
        }
    }

    /**
     * Links one downloaded slice back to the view model's player.
     */
    class VoiceDownloadCallback(
        private val vo: SingChainsSliceVO,
        private val viewModel: SingChainsViewModel
    ) : BarrageDownloadListener {

        override fun onDownloadSuccess(source: BarrageVideoInfo, path: String) {
            // Storing the path is what later lets playSlice play this slice.
            vo.localPath = path
            val c = viewModel.player as? WhaleVodPlayer
            // A missing start time or duration is passed as 0.
            c?.addAudioClip(
                path, StringUtils2.parseLong(vo.voiceId), vo.startTime?.toInt() ?: 0,
                vo.audioInfo?.duration?.toInt() ?: 0, 1f, 2
            )
        }

        /**
         * Failures are ignored. The slice keeps no local path, so playSlice will not play it.
         */
        override fun onDownloadError(
            source: BarrageVideoInfo,
            error: BarrageDownError,
            errorMsg: String
        ) {
        }

    }
}

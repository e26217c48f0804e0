/*
 * Keeps the state of the duet recording prepare page. It reads the launch intent, loads song
 * details, split lyrics, style templates, a sticker recommendation and record themes over RxJava,
 * and publishes the results through LiveData getters. The solo range has two fields that hold it
 * (singBeginTime/singEndTime and previewStart/End plus lastClipRange), and the duet range has its
 * own fields (duetClipStart/End, duetPreviewStart/End, duetClipRange). Each range has a prepare, a
 * reset, an update and a restore method. prepareData must run first because it sets musicId for
 * the requests. Most range and hot methods return a default until musicInfoLiveData holds a song.
 */
package com.kwai.hisense.features.record.module.duet.prepare.viewmodel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.music.KaraokeRecordThemeListResponse
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.model.music.LyricGroupInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.music.MusicInfo.DuetGroup
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.hisense.features.record.service.RecordDataService
import video.style.TemplateUtil
import io.reactivex.functions.Consumer
import welvatix.WelvaTixManager
import com.kwai.sun.hisense.ui.record.utils.KtvPrepareLogHelper
import com.kwai.sun.hisense.ui.record.model.Lyrics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ktv.room.logging.IxreNixLogger
import service.ServiceLocator
import app.analytics.KanasReporter
import beauty.sticker.BeautyManagerHolder
import app.util6.JsonUtils
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import audio.ClipRangeManager
import audio.ClipRangeCache
import app.logging2.Logger2
import kotlin.math.min

/** 合唱准备页ViewModel */
class KtvDuetPrepareViewModel : BaseViewModel() {
    private val magicFaceExp: Boolean = ServiceLocator.getService(UserProfileProvider::class.java)
        .getConfig("magicFaceExp", false)

    /**
     * Read once when the view model is built, default 0. reportCustomizedPartHot reports only when
     * this is nonzero.
     */
    private val hotStyle: Int = ServiceLocator.getService(UserProfileProvider::class.java)
        .getConfig("ktvSongHotStyle", 0)


    /**
     * The duet range last saved by updateDuetPreviewRange under the "select" tag. While it is
     * null, resetDuetSelectClipRange computes a new range. Once it is set, that method restores
     * this range instead.
     */
    private var duetClipRange: Pair<Long, Long>? = null
    /**
     * Filled by prepareDuetClipRange for duration-limited songs. When either bound is nonzero,
     * resetDuetSelectClipRange takes these bounds ahead of the cache and the hot range.
     */
    private var duetClipStart = 0L
    private var duetClipEnd = 0L
    /**
     * Filled lazily by getHotClipStart/getHotClipEnd while the value is 0 or less. The setters can
     * override these values.
     */
    private var hotClipStart = 0L
    private var hotClipEnd = 0L
    /**
     * Taken from the "ksMusicId" extra. It is sent with the detail request and copied onto the
     * MusicInfo.
     */
    var ksMusicId: String? = null
        private set
    /**
     * Sorted indexes of the lyric lines in the duet selection. applySelectedLyricIndexes replaces
     * this list, and updateDuetGroupsForLyrics rebuilds it from selectedGroups.
     */
    private var selectedIndexes: ArrayList<Int>? = null
    /**
     * Stays null until the split-lyric request succeeds. Both that response and the detail
     * response copy it onto the MusicInfo when one is already there.
     */
    var lyricsGroupInfo: ArrayList<LyricGroupInfo>? = null

    /**
     * Set to true when a detail response arrives. setMusicInfoLoaded can also change it.
     */
    private var musicInfoLoaded = false
    /**
     * True when the intent names no style, when the cached templates contain the style, or after a
     * successful fetch. Once it is true, loadStyleTemplates returns at once.
     */
    private var styleTemplateReady = false
    private var isPrepared = false

    /**
     * The solo range shown at the moment. getClipStartTime/getClipEndTime return these values.
     */
    private var previewStartTime = 0L
    private var previewEndTime = 0L
    /**
     * Solo counterpart of duetClipRange, saved by resetPreviewRange under "select".
     * getHotRangeType also reads it.
     */
    private var lastClipRange: Pair<Long, Long>? = null
    /**
     * The duet range shown at the moment, returned by getDuetPreviewStart/getDuetPreviewEnd.
     */
    private var duetPreviewStart = 0L
    private var duetPreviewEnd = 0L

    /**
     * Set by the host through setMusicInfo or by loadMusicInfo. Many methods here return false, 0
     * or -1 while it is empty.
     */
    private val musicInfoLiveData = MutableLiveData<MusicInfo>()
    /**
     * loadMusicInfo posts 0 when the request starts, 1 on success and 2 on failure.
     */
    private val musicInfoStateLiveData = MutableLiveData<Int>()
    private val styleTemplateStateLiveData = MutableLiveData<Int>() // 0:加载中 1:加载成功 2: 加载失败
    private val lyricUpdateStateLiveData = MutableLiveData<Int>()
    /**
     * Posted 1 when a detail response refreshes a MusicInfo that was already set.
     */
    private val duetPageStateLiveData = MutableLiveData<Int>()
    /**
     * Posted 1 when the tail lyric end time is positive and -1 otherwise.
     */
    private val lyricValidLiveData = MutableLiveData<Int>()
    private val isLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Changed only through setSelectedFlag, which skips values equal to the current one.
     */
    private val isSelectedLiveData = MutableLiveData<Boolean>()
    private val needSyncLiveData = MutableLiveData<Boolean>()
    private val beautyEnabledLiveData = MutableLiveData<Boolean>() // whether the recording uses beauty
    /**
     * Mode 2 is posted after a selection is turned into groups. getSelectMode reports 2 as 0.
     */
    private val selectModeLiveData = MutableLiveData<Int>()
    /**
     * The lines that duet groups are built from. applySelectedLyricIndexes returns while this is
     * null.
     */
    private val lyricLinesLiveData = MutableLiveData<ArrayList<Lyrics.Line>>()
    private val previewTabLiveData = MutableLiveData<Int>()
    private val previewChangedLiveData = MutableLiveData<Int>()
    private val uiHiddenLiveData = MutableLiveData<Boolean>()

    /**
     * prepareData takes this from the current MusicInfo id, or else from the intent. loadMusicInfo
     * replaces "0" with the id in the response.
     */
    var musicId = ""
    /**
     * Taken from "extra_default_tab" and emptied by clearInitTab.
     */
    private var defaultTab = ""
    /**
     * Stays -1 until setCurrentLyricIndex is called.
     */
    private var currentLyricIndex = -1
    /**
     * Starts as an empty list, not null. The reset methods treat an empty list like null
     * before lines are set.
     */
    private var lyricsLines: List<Lyrics.Line>? = ArrayList()
    /**
     * produceTaskId, activityId, topicId and cid are all read from the intent in prepareData.
     * produceTaskId also goes into every log map.
     */
    private var produceTaskId = ""
    private var activityId: String = ""
    private var topicId: Long = -1L
    private var cid: String? = null

    /**
     * Copies of the server groups with group 0 turned into 1 and every other value turned into 0.
     * Each successful detail response appends to this list.
     */
    private var invertedGroupList: ArrayList<MusicInfo.DuetGroup> = ArrayList()
    /**
     * Copies of the server groups with their group values unchanged, appended on each successful
     * detail response.
     */
    private var solmelixGroupList: ArrayList<MusicInfo.DuetGroup> = ArrayList()
    /**
     * Spans built from the user's lyric selection. Group 0 marks selected runs and group 1 marks
     * unselected runs.
     */
    private var selectedGroups: ArrayList<MusicInfo.DuetGroup> = ArrayList()
    /**
     * Solo sing range from "extra_feed_begin"/"extra_feed_end", default 0.
     * prepareLimitDurationClipRange overwrites it. When either bound is nonzero,
     * resetSelectClipRange takes it first.
     */
    var singBeginTime = 0L
        private set
    var singEndTime = 0L
        private set

    /**
     * State 0 is set with setValue, so this must run on the main thread, while the callbacks use
     * postValue. A failure leaves styleTemplateReady false, so a later call fetches again. The
     * failure report carries the music and task ids.
     */
    fun loadStyleTemplates() {
        if (styleTemplateReady) return
        styleTemplateStateLiveData.setValue(0)
        TemplateUtil.fetchStyleTemplates(musicId, Consumer {
            styleTemplateReady = true
            styleTemplateStateLiveData.postValue(1)
        }, Consumer { throwable: Throwable ->
            styleTemplateStateLiveData.postValue(2)
            IxreNixLogger.reportOfflineRecordError(
                "PREPARE_RES_DOWNLOAD_FAILED", "模版加载失败，throwable：${throwable.message}",
                buildLogParams()
            )
        })
    }

    /**
     * Returns false while no song is loaded.
     */
    fun isDurationLimited(): Boolean {
        return musicInfoLiveData.value?.isDurationLimitMusic() ?: false
    }

    /** 是否处于合唱选择状态 */
    fun isSelectedEnabled(): Boolean {
        return isSelectedLiveData.value == true
    }

    /** 判断指定时间所在的合唱分组是否为 0 组 */
    fun isInSoloGroup(beginTime: Long): Boolean {
        // Only endTime is read; each group is treated as running from the previous group's end up
        // to its own end. A null list gives false, and an empty list skips the loop and also gives
        // false.
        val solmelixGroup = musicInfoLiveData.value?.solmelixGroups ?: return false
        // A single group counts as solo whatever its group value or the time.
        if (solmelixGroup.size == 1) return true

        // Example with ends 5000, 12000 and 20000 and groups 0, 1, 0: a time of 3000 falls before
        // the first end and returns true. A time of 8000 falls between 5000 and 12000 and returns
        // the second group's value, so false. A time of 25000 matches no span and returns false.
        for (i in 0 until solmelixGroup.size - 1) {
            if (i == 0) {
                if (beginTime < solmelixGroup[i].endTime) {
                    return solmelixGroup[i].group == 0
                }
            }
            if (beginTime >= solmelixGroup[i].endTime && beginTime < solmelixGroup[i + 1].endTime) {
                return solmelixGroup[i + 1].group == 0
            }
        }
        return false
    }

    /** 初始化合唱裁切范围 */
    fun prepareDuetClipRange() {
        // Priority is the cached range, then the duet hot range, then the first lyric line. Each
        // choice is cut to limitMusicDuration. For example, a hot range of 30000..90000 with a
        // limit of 45000 ends at min(75000, 90000) = 75000.
        val music = musicInfoLiveData.value ?: return
        if (!music.isDurationLimitMusic) {
            return
        }

        val duetClip = ClipRangeCache.getClipRange(music)
        if (duetClip == null) {
            if (hasDuetHot()) {
                duetClipStart = music.getDuetHotBegin().toLong()
                duetClipEnd =
                    min(music.getDuetHotBegin() + music.limitMusicDuration.toInt(), music.getDuetHotEnd()).toLong()
            } else {
                // With no lines the start is 0. This branch adds the limit with no upper bound.
                val start = lyricsLines?.firstOrNull()?.mStart?.toLong() ?: 0L
                duetClipStart = start
                duetClipEnd = start + music.limitMusicDuration
            }
        } else {
            duetClipStart = duetClip.start.toLong()
            // A cached range of 10000..40000 with a limit of 45000 keeps the end at 40000.
            duetClipEnd = min(duetClip.start + music.limitMusicDuration.toInt(), duetClip.end).toLong()
        }
    }

    fun getCid(): String? {
        return cid
    }

    fun getActivityId(): String {
        return activityId
    }

    /**
     * Reports when either long hot bound is nonzero and the hotStyle config is nonzero.
     */
    fun reportCustomizedPartHot() {
        val music = musicInfoLiveData.value ?: return

        if ((music.longHotEnd != 0L || music.longHotBegin != 0L) &&
            (hotStyle != 0)
        ) {
            KanasReporter.reportElementShow("CUSTOMIZED_PART_HOT")
        }
    }

    fun getCurrentLyricIndex(): Int {
        return currentLyricIndex
    }

    /**
     * Returns whether the range moved. The "select" tag saves the range even when it did not move.
     * Other tags move only the preview, so restoreLastDuetRange can go back to the saved range.
     */
    fun updateDuetPreviewRange(tag: String?, start: Long, end: Long): Boolean {
        val isChanged = duetPreviewStart != start || duetPreviewEnd != end
        this.duetPreviewStart = start
        duetPreviewEnd = end
        if (TextUtils.equals(tag, "select")) {
            duetClipRange = Pair(start, end)
        }
        return isChanged
    }

    fun getSolmelixGroupList(): ArrayList<MusicInfo.DuetGroup> {
        return solmelixGroupList
    }

    /**
     * Returns false with no song. With nothing saved, it takes duetClipStart/End if either is
     * nonzero, then the cached range, then the full duet hot range with no limit applied, then 0
     * to the end of the tenth line. It saves that range and reports true. With a saved range, it
     * reports whether the preview differs from it and restores it.
     */
    fun resetDuetSelectClipRange(): Boolean {
        if (musicInfoLiveData.value == null) return false

        var start: Int
        var end: Int
        var changed = false
        if (duetClipRange == null) {
            // Read here but used only when both prepared duet bounds are 0.
            val clipInfo = ClipRangeCache.getClipRange(musicInfoLiveData.value!!)
            if (duetClipStart != 0L || duetClipEnd != 0L) {
                start = duetClipStart.toInt()
                end = duetClipEnd.toInt()
            } else if (clipInfo == null) {
                if (hasDuetHot()) {
                    start = musicInfoLiveData.value!!.getDuetHotBegin()
                    end = musicInfoLiveData.value!!.getDuetHotEnd()
                } else {
                    start = 0
                    if (!lyricsLines.isNullOrEmpty()) {
                        // Ends at the tenth lyric line, or the last one if there are fewer. An
                        // empty lyricsLines gives an end of 0.
                        val lastLine = lyricsLines!![min(10, lyricsLines!!.size) - 1]
                        end = lastLine.mStart + lastLine.mDuration
                    } else {
                        end = 0
                    }
                }
            } else {
                start = clipInfo.start
                end = clipInfo.end
            }
            updateDuetPreviewRange("select", start.toLong(), end.toLong())
            // Reported as changed even when the new range equals the previous preview.
            changed = true
        } else {
            changed = duetPreviewStart != duetClipRange!!.first ||
                    duetPreviewEnd != duetClipRange!!.second
            restoreLastDuetRange()
        }
        return changed
    }

    /**
     * Works only when the song's valid is 0 and there are at least ten lines. It returns the end
     * of the ninth line from the last; for example, 12 lines use index 3. Otherwise it returns -1,
     * which updateLyricValidity treats as invalid.
     */
    fun getTailLyricEndTime(lyrics: Lyrics): Long {
        val music = musicInfoLiveData.value ?: return -1
        if (music.valid == 0) {
            val lines = lyrics.mLines
            if (lines != null && lines.size >= 10) {
                val line = lines[lines.size - 9]
                return (line.mStart + line.mDuration).toLong()
            }
        }
        return -1
    }

    /**
     * Does nothing until resetPreviewRange has saved a "select" range.
     */
    fun restoreLastClipRange() {
        if (lastClipRange == null) return
        previewStartTime = lastClipRange!!.first
        previewEndTime = lastClipRange!!.second
    }

    fun getDuetPreviewEnd(): Long {
        return duetPreviewEnd
    }

    fun restoreLastDuetRange() {
        if (duetClipRange == null) return
        duetPreviewStart = duetClipRange!!.first
        duetPreviewEnd = duetClipRange!!.second
    }

    fun getDuetPreviewStart(): Long {
        return duetPreviewStart
    }

    fun setCurrentLyricIndex(index: Int) {
        currentLyricIndex = index
    }

    /**
     * Null and 2 both give 0; any other mode is returned as it is.
     */
    fun getSelectMode(): Int {
        val mode = selectModeLiveData.value
        if (mode != null && mode == 2) {
            return 0
        }
        return mode ?: 0
    }

    fun setCurrentLyric(line: ArrayList<Lyrics.Line>) {
        lyricLinesLiveData.value = line
    }

    /**
     * Returns -1 with no song. It returns 1 when nothing is saved or when the saved range equals
     * hotBegin..hotEnd, and 2 when it equals the long hot range. Any other range gives 0. The hot
     * check runs first, so a range equal to both gives 1.
     */
    fun getHotRangeType(): Int {
        val music = musicInfoLiveData.value ?: return -1
        val range = lastClipRange ?: return 1
        val start = range.first
        if (start != null && start.toLong() ==
            music.hotBegin.toLong() && range.second != null && range.second!!.toLong() ==
            music.hotEnd.toLong()
        ) {
            return 1
        }

        if (start != null && start.toLong() == music.longHotBegin && range.second != null && range.second!!.toLong() == music.longHotEnd) {
            return 2
        }
        return 0
    }

    fun setMusicInfoLoaded(loaded: Boolean) {
        musicInfoLoaded = loaded
    }

    /**
     * With no song the stored value comes back unchanged. Otherwise a value of 0 or less is filled
     * from the cached start, or else from the duet hot begin, and then kept. If that fill also
     * gives 0, the next call looks it up again.
     */
    fun getHotClipStart(): Long {
        val music = musicInfoLiveData.value
        if (music == null) return hotClipStart

        if (hotClipStart <= 0L) {
            val clipInfo = ClipRangeCache.getClipRange(music)
            hotClipStart = clipInfo?.start?.toLong() ?: getDefaultDuetStart().toLong()
        }
        return hotClipStart
    }

    /**
     * Mirrors getHotClipStart, using the cached end or the duet hot end.
     */
    fun getHotClipEnd(): Long {
        val music = musicInfoLiveData.value
        if (music == null) return hotClipEnd

        if (hotClipEnd <= 0L) {
            val clipInfo = ClipRangeCache.getClipRange(music)
            hotClipEnd = clipInfo?.end?.toLong() ?: getDefaultDuetEnd().toLong()
        }
        return hotClipEnd
    }

    fun setSelectedIndexes(indexes: ArrayList<Int>?) {
        selectedIndexes = indexes
    }

    /**
     * Each call builds a new map, so callers may add keys such as "error" without touching other
     * reports.
     */
    fun buildLogParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["music_id"] = musicId
        params["produce_task_id"] = produceTaskId
        return params
    }

    fun setHotClipStart(start: Long) {
        hotClipStart = start
    }

    fun getDefaultTab(): String {
        return defaultTab
    }

    fun setHotClipEnd(end: Long) {
        hotClipEnd = end
    }
    fun getDefaultDuetStart(): Int {
        return musicInfoLiveData.value?.getDuetHotBegin() ?: 0
    }

    fun getDefaultDuetEnd(): Int {
        return musicInfoLiveData.value?.getDuetHotEnd() ?: 0
    }

    fun applySelectedLyricIndexes(selected: ArrayList<Int>) {
        val lyricLines = lyricLinesLiveData.value ?: return
        selected.sort()
        selectedIndexes = selected

        val groups: ArrayList<DuetGroup> = ArrayList()
        // currentType is 1 while the current run is selected and 0 while it is not.
        var currentType = if (selected.first() == 0) 1 else 0
        var startLine = lyricLines[0]
        var group = DuetGroup()
        group.beginTime = startLine.mStart.toLong()
        // inv() and 1 turns 1 into 0 and 0 into 1, so selected runs get group 0.
        group.group = (currentType.inv() and 1)
        groups.add(group)
        for (i in 1 until lyricLines.size) {
            // A new group starts whenever a line's selection differs from the current run.
            if (currentType != 0 && !selected.contains(i) ||
                currentType == 0 && selected.contains(i)
            ) {
                // The previous group ends where the line before this one ends.
                groups[groups.size - 1].endTime =
                    lyricLines[i - 1].mStart.toLong() + lyricLines[i - 1].mDuration

                currentType = currentType xor 1
                group = DuetGroup()
                group.beginTime = lyricLines[i].mStart.toLong()
                group.group = (currentType.inv() and 1)
                groups.add(group)
            }
        }
        // The last open group ends with the last line.
        groups[groups.size - 1].endTime =
            lyricLines[lyricLines.size - 1].mStart.toLong() + lyricLines[lyricLines.size - 1].mDuration

        selectedGroups = groups
        // Posting is forced so that observers hear of the new groups even when the mode is already
        // 2.
        postSelectMode(2, true)
    }

    /**
     * Takes a new line list and stretches the groups to cover minBeginTime..maxEndTime. A selected
     * edge group is widened; an unselected one gets a new group placed next to it. selectedIndexes
     * is then rebuilt. With no groups, nothing is stretched and the selection ends up empty.
     */
    fun updateDuetGroupsForLyrics(list: ArrayList<Lyrics.Line>?, minBeginTime: Long, maxEndTime: Long) {
        if (list == null) return
        // Uses setValue, so this must run on the main thread.
        setCurrentLyric(list)
        if (selectedGroups.size > 0) {
            if (minBeginTime < selectedGroups.first().beginTime) {
                if (selectedGroups.first().group == 0) {
                    selectedGroups.first().beginTime = minBeginTime
                } else {
                    val tempGroup = DuetGroup()
                    tempGroup.beginTime = minBeginTime
                    tempGroup.endTime = selectedGroups.first().beginTime
                    selectedGroups.add(0, tempGroup)
                }
            }
            if (maxEndTime > selectedGroups.last().endTime) {
                if (selectedGroups.last().group == 0) {
                    selectedGroups.last().endTime = maxEndTime
                } else {
                    val tempGroup = DuetGroup()
                    tempGroup.beginTime = selectedGroups.last().endTime
                    tempGroup.endTime = maxEndTime
                    selectedGroups.add(tempGroup)
                }
            }
        }
        selectedIndexes = ArrayList()
        // A line counts as selected only when it lies wholly inside a group 0. For example,
        // against a span of 10000..20000, a line at 12000 lasting 3000 is selected, but a line at
        // 19000 lasting 2000 is not.
        for (i in list.indices) {
            val line = list[i]
            var group: DuetGroup? = null
            for (tempGroup in selectedGroups) {
                if (tempGroup.group == 0 && line.mStart >= tempGroup.beginTime && line.mStart + line.mDuration <=
                    tempGroup.endTime
                ) {
                    group = tempGroup
                    break
                }
            }

            if (group != null) {
                selectedIndexes?.add(i)
            }
        }
        postSelectMode(2, true)
    }
    fun getDefaultHotStart(): Int {
        return musicInfoLiveData.value?.getHotBegin() ?: 0
    }

    /**
     * Writes chainSeqEnd straight onto the current MusicInfo object before posting validity.
     */
    fun updateLyricValidity(lyrics: Lyrics) {
        val value = musicInfoLiveData.value ?: return
        value.chainSeqEnd = getTailLyricEndTime(lyrics)
        if (value.chainSeqEnd <= 0) {
            lyricValidLiveData.postValue(-1)
        } else {
            Logger2.DEFAULT.info("KtvDuetPrepareViewModel", "lyric valid, chainSeqEnd ${value.chainSeqEnd}")
            lyricValidLiveData.postValue(1)
        }
    }

    fun getDefaultHotEnd(): Int {
        return musicInfoLiveData.value?.getHotEnd() ?: 0
    }

    /** 模式变化或强制提交时才回调 */
    fun postSelectMode(mode: Int, forcePost: Boolean = false) {
        // Compares against the current value, which does not include a value still waiting from
        // postValue.
        val oldVal = selectModeLiveData.value
        if (oldVal == null || mode != oldVal || forcePost) {
            selectModeLiveData.postValue(mode)
        }
    }

    fun getInvertedGroupList(): ArrayList<DuetGroup> {
        return invertedGroupList
    }

    fun getPreviewTabLiveData(): MutableLiveData<Int> {
        return previewTabLiveData
    }

    fun setPreviewTab(tab: Int) {
        previewTabLiveData.value = tab
    }

    /**
     * Requests the split lyrics for musicId with the device tier. Each response line becomes a
     * LyricGroupInfo that holds the offset, the duration, and the lengths (not the text) of its
     * non-empty lyrics. For example, "ab", "" and "cde" give 2 and 3. On error the previous
     * lyricsGroupInfo stays and the error is only logged.
     */
    fun loadLyricsGroupInfo() {
        addDisposable(
            RecordDataService.apiService.getMusicSplitLyric(
                musicId,
                DeviceLevelManager.INSTANCE.getDeviceTier()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        lyricsGroupInfo = ArrayList()
                        response.lyricLines.forEach { line ->
                            val info = LyricGroupInfo()
                            info.offset = line.offset
                            info.duration = line.duration
                            info.lyrics = ArrayList()
                            line.lyrics.forEach { lyric ->
                                if (!lyric.isNullOrEmpty()) {
                                    info.lyrics.add(lyric.length)
                                }
                            }
                            lyricsGroupInfo?.add(info)
                        }
                        // Attaches the info only if a MusicInfo is already set. loadMusicInfo
                        // covers the other order.
                        musicInfoLiveData.value?.lyricGroupInfo = lyricsGroupInfo
                    },
                    { throwable ->
                        Logger2.ImLogger.error("KtvDuetPrepareViewModel", "error: ${Log.getStackTraceString(throwable)}")
                    }
                )
        )
    }

    fun setMusicInfo(musicInfo: MusicInfo) {
        musicInfoLiveData.value = musicInfo
    }

    fun setNeedSync(sync: Boolean) {
        needSyncLiveData.postValue(sync)
    }

    /**
     * Uses setValue, so this must run on the main thread. A null current value differs from both
     * true and false, so the first call always sets.
     */
    fun setSelectedFlag(selected: Boolean) {
        if (isSelectedLiveData.value != selected) {
            isSelectedLiveData.value = selected
        }
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return isLoadingLiveData
    }

    fun getBeautyEnabledLiveData(): MutableLiveData<Boolean> {
        return beautyEnabledLiveData
    }

    fun getSelectedLiveData(): MutableLiveData<Boolean> {
        return isSelectedLiveData
    }

    fun getPreviewChangedLiveData(): MutableLiveData<Int> {
        return previewChangedLiveData
    }

    /** Whether the prepare page's controls are hidden, so that only the camera preview shows. */
    fun getUiHiddenLiveData(): MutableLiveData<Boolean> = uiHiddenLiveData

    /** Drops the tab that the page was opened with, so later tab choices follow the saved clip range. */
    fun clearInitTab() {
        defaultTab = ""
    }

    fun getLyricLinesLiveData(): MutableLiveData<ArrayList<Lyrics.Line>> {
        return lyricLinesLiveData
    }

    fun getClipEndTime(): Long {
        return previewEndTime
    }

    fun getClipStartTime(): Long {
        return previewStartTime
    }

    fun getLyricValidLiveData(): MutableLiveData<Int> {
        return lyricValidLiveData
    }

    fun getMusicInfoLiveData(): MutableLiveData<MusicInfo> {
        return musicInfoLiveData
    }
    fun isMusicInfoLoaded(): Boolean {
        return musicInfoLoaded
    }

    fun getProduceTaskId(): String {
        return produceTaskId
    }

    fun getNeedSyncLiveData(): MutableLiveData<Boolean> {
        return needSyncLiveData
    }

    fun getSelectModeLiveData(): MutableLiveData<Int> {
        return selectModeLiveData
    }

    fun getDuetPageStateLiveData(): MutableLiveData<Int> {
        return duetPageStateLiveData
    }

    fun isStyleTemplateReady(): Boolean {
        return styleTemplateReady
    }

    /**
     * Returns 0 with no song.
     */
    fun getDuetHotLength(): Int {
        val info = musicInfoLiveData.value ?: return 0
        return info.getDuetHotEnd() - info.getDuetHotBegin()
    }
    /**
     * Must run before loadMusicInfo and loadStyleTemplates, which read musicId. An id already on
     * the MusicInfo takes precedence over the intent's "musicId".
     */
    fun prepareData(intent: Intent) {
        singBeginTime = intent.getLongExtra("extra_feed_begin", 0L)
        singEndTime = intent.getLongExtra("extra_feed_end", 0L)

        ksMusicId = intent.getStringExtra("ksMusicId")
        activityId = intent.getStringExtra("extra_activity_id") ?: ""

        defaultTab = intent.getStringExtra("extra_default_tab") ?: ""
        topicId = intent.getLongExtra("extra_topic_id", -1)
        produceTaskId = intent.getStringExtra("produceTaskId") ?: ""
        cid = intent.getStringExtra("extra_cid")

        if (!TextUtils.isEmpty(musicInfoLiveData.value?.id)) {
            musicId = musicInfoLiveData.value!!.id
        } else {
            musicId = intent.getStringExtra("musicId") ?: ""
        }


        var styleId = intent.getIntExtra("extra_style_id", 0)
        val style = ServiceLocator.getService(AppFeatureApi::class.java).getStyleId()
        // Falls back to the style id from AppFeatureApi.getStyleId when the intent has none.
        if (styleId == 0 && TextUtils.isEmpty(style).not()) {
            // A non-numeric style string ends in a RuntimeException.
            try {
                styleId = style!!.toInt()
                // The resolved id is written back, so later readers of this intent see it.
                intent.putExtra("extra_style_id", styleId)
            } catch (e: NumberFormatException) {
                throw RuntimeException(e)
            }
        }

        // Style id 0 means there is no template to wait for.
        if (styleId == 0) {
            styleTemplateReady = true
        } else {
            // Scans the cached template response for the style id. Any match sets
            // styleTemplateReady, and later elements do not undo it. With no match, or no cache,
            // the flag stays false and loadStyleTemplates has to fetch.
            TemplateUtil.readFullCache()?.let { styleResponse ->
                val categories = styleResponse.categories
                var isBreak = false
                categories?.forEach { category ->
                    val resources = category?.resources
                    resources?.forEach { resource ->
                        if (resource.styleId == styleId) {
                            styleTemplateReady = true
                            isBreak = true
                            return@forEach
                        }
                    }
                    if (isBreak) return@forEach
                }
            }
        }

    }

    /**
     * Solo counterpart of prepareDuetClipRange, using ClipRangeManager and hotBegin/hotEnd. For
     * duration-limited songs it overwrites the intent's sing range. For example, a hot range of
     * 20000..50000 with a limit of 60000 ends at min(80000, 50000) = 50000.
     */
    fun prepareLimitDurationClipRange() {
        val music = musicInfoLiveData.value ?: return
        if (!music.isDurationLimitMusic) {
            return
        }

        val clipInfo = ClipRangeManager.getClipRange(music)
        if (clipInfo == null) {
            if (hasHot()) {
                singBeginTime = music.hotBegin.toLong()
                singEndTime =
                    min(music.hotBegin + music.limitMusicDuration.toInt(), music.hotEnd).toLong()
            } else {
                val start = lyricsLines?.firstOrNull()?.mStart?.toLong() ?: 0L
                singBeginTime = start
                singEndTime = start + music.limitMusicDuration
            }
        } else {
            singBeginTime = clipInfo.start.toLong()
            singEndTime = min(clipInfo.start + music.limitMusicDuration.toInt(), clipInfo.end).toLong()
        }
    }

    fun getHotLength(): Int {
        val info = musicInfoLiveData.value ?: return 0
        return info.getHotEnd() - info.getHotBegin()
    }

    /**
     * Like updateDuetPreviewRange, but a changed "select" range also sets previewChangedLiveData
     * to 1 with setValue, so this must run on the main thread.
     */
    fun resetPreviewRange(tag: String?, start: Long, end: Long): Boolean {
        val isChanged = previewStartTime != start || previewEndTime != end
        previewStartTime = start
        previewEndTime = end
        if (TextUtils.equals(tag, "select")) {
            lastClipRange = Pair(start, end)
            if (isChanged) {
                previewChangedLiveData.setValue(1)
            }
        }
        return isChanged
    }

    /**
     * Same priority order as resetDuetSelectClipRange, using the solo hot and clip fields. An
     * empty lyricsLines gives an end of 0.
     */
    fun resetSelectClipRange(): Boolean {
        if (musicInfoLiveData.value == null) return false

        var start: Int
        var end: Int
        var changed = false
        if (lastClipRange == null) {
            // The solo path reads ClipRangeManager, while the duet path reads ClipRangeCache.
            val clipInfo = ClipRangeManager.getClipRange(musicInfoLiveData.value!!)
            if (singBeginTime != 0L || singEndTime != 0L) {
                start = singBeginTime.toInt()
                end = singEndTime.toInt()
            } else if (clipInfo == null) {
                if (hasHot()) {
                    start = musicInfoLiveData.value!!.getHotBegin()
                    end = musicInfoLiveData.value!!.getHotEnd()
                } else {
                    start = 0
                    if (!lyricsLines.isNullOrEmpty()) {
                        val lastLine = lyricsLines!![min(10, lyricsLines!!.size) - 1]
                        end = lastLine.mStart + lastLine.mDuration
                    } else {
                        end = 0
                    }
                }
            } else {
                start = clipInfo.start
                end = clipInfo.end
            }
            // Reported as changed even when the new range equals the previous preview.
            resetPreviewRange("select", start.toLong(), end.toLong())
            changed = true
        } else {
            changed = previewStartTime != lastClipRange!!.first ||
                    previewEndTime != lastClipRange!!.second
            restoreLastClipRange()
        }
        return changed
    }
    /**
     * Posts state 0, then requests details with musicId, ksMusicId and the current llsid and cid.
     * It starts loadLyricsGroupInfo right after subscribing, so the two requests run side by side
     * and their responses may arrive in either order.
     */
    fun loadMusicInfo() {
        musicInfoStateLiveData.postValue(0)
        addDisposable(
            RecordDataService.apiService.getMusicDetail(
            musicId,
            ksMusicId,
            musicInfoLiveData.value?.llsid ?: "",
            musicInfoLiveData.value?.cid
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { musicInfo: MusicInfo ->
                    musicInfoLoaded = true
                    // Keeps the llsid already known when the response has none.
                    if (musicInfoLiveData.value != null && TextUtils.isEmpty(musicInfo.llsid)) {
                        musicInfo.llsid = musicInfoLiveData.value!!.llsid
                    }
                    // Keeps the known cid when the response gives an empty cid or "0".
                    if (musicInfoLiveData.value != null && (TextUtils.isEmpty(musicInfo.cid) || "0" == musicInfo.cid)) {
                        musicInfo.cid = musicInfoLiveData.value!!.cid
                    }

                    // A musicId of "0" is replaced by the real id. The template load and the
                    // WelvaTixManager request then run with that id.
                    if (TextUtils.equals("0", musicId)) {
                        musicId = musicInfo.id
                        loadStyleTemplates()
                        WelvaTixManager.requestSuggestions(
                            musicId, produceTaskId, activityId, topicId,
                            true, false
                        )
                    }
                    // First load: copies the groups, attaches the lyric info and ksMusicId, and
                    // then posts the response as the new MusicInfo.
                    if (musicInfoLiveData.value == null) {
                        val solmelixGroup: List<DuetGroup>? = musicInfo.solmelixGroups
                        solmelixGroup?.apply {
                            for (group in solmelixGroup) {
                                // Stores copies, so later edits to these lists do not touch
                                // musicInfo.solmelixGroups.
                                solmelixGroupList.add(
                                    DuetGroup().also {
                                        it.beginTime = group.beginTime
                                        it.endTime = group.endTime
                                        it.group = group.group
                                    }
                                )
                                invertedGroupList.add(
                                    DuetGroup().also {
                                        it.beginTime = group.beginTime
                                        it.endTime = group.endTime
                                        it.group = if (group.group == 0) 1 else 0
                                    }
                                )
                            }
                        }
                        if (lyricsGroupInfo != null) {
                            musicInfo.lyricGroupInfo = lyricsGroupInfo
                        }
                        musicInfo.ksMusicId = ksMusicId
                        // postValue leaves the old null value visible for the rest of this
                        // callback. That is why ksMusicId is set before posting, since the later
                        // ?. call skips it.
                        musicInfoLiveData.postValue(musicInfo)
                    } else {
                        // Refresh: only the listed fields are copied onto the existing object, and
                        // its other fields stay as they were.
                        if (lyricsGroupInfo != null) {
                            musicInfoLiveData.value!!.lyricGroupInfo = lyricsGroupInfo
                        }
                        musicInfoLiveData.value?.apply {
                            bgDrmInfo = musicInfo.bgDrmInfo
                            singDrmInfo = musicInfo.singDrmInfo
                            backingTrackUrl = musicInfo.backingTrackUrl
                            originalSingUrl = musicInfo.originalSingUrl
                            backingTrackUrlList = musicInfo.backingTrackUrlList
                            originalSingUrlList = musicInfo.originalSingUrlList
                            tuneAlignOffset = musicInfo.tuneAlignOffset
                            showAiGalleryTab = musicInfo.showAiGalleryTab
                            duetGroups = musicInfo.duetGroups
                            solmelixGroups = musicInfo.solmelixGroups
                            cryptMelMidiUrlList = musicInfo.cryptMelMidiUrlList
                        }

                        // The group lists are appended to here as well, not replaced.
                        val solmelixGroup: List<DuetGroup>? = musicInfo.solmelixGroups
                        solmelixGroup?.apply {
                            for (group in solmelixGroup) {
                                invertedGroupList.add(
                                    DuetGroup().also {
                                        it.beginTime = group.beginTime
                                        it.endTime = group.endTime
                                        it.group = if (group.group == 0) 1 else 0
                                    }
                                )
                                solmelixGroupList.add(
                                    DuetGroup().also {
                                        it.beginTime = group.beginTime
                                        it.endTime = group.endTime
                                        it.group = group.group
                                    }
                                )
                            }
                        }
                        duetPageStateLiveData.postValue(1)
                    }
                    musicInfoLiveData.value?.ksMusicId = ksMusicId
                    KtvPrepareLogHelper.logD(
                        "getMusicInfo",
                        "get music info success: ${JsonUtils.toJson(musicInfo)}"
                    )

                    musicInfoStateLiveData.postValue(1)
                    // Reports whether the song supports sound beautify as "1" or "0", together
                    // with the task id.
                    Bundle().let {
                        it.putString(
                            "is_ai_vocal_song",
                            if (musicInfo.supportSoundBeautify) "1" else "0"
                        )
                        it.putString("produce_task_id", getProduceTaskId())
                        KanasReporter.reportElementShowWithBundle("AI_VOCAL_SONG_STATE", it)
                    }
                },
                { throwable: Throwable ->
                    musicInfoStateLiveData.postValue(2)
                    ToastUtil.showToast("获取歌曲信息失败")
                    val map = buildLogParams()
                    map["error"] = throwable.message ?: "unknown"
                    KanasReporter.reportCustomStatWithMap("MUSIC_INFO_FAILED", map, false)
                    IxreNixLogger.reportOfflineRecordError(
                        "PREPARE_MUSIC_INFO_FAILED",
                        throwable.message, buildLogParams()
                    )
                    KtvPrepareLogHelper.logD(
                        "getMusicInfo",
                        "get music info error: ${Log.getStackTraceString(throwable)}"
                    )
                }
            )
        )
        loadLyricsGroupInfo()
    }

    fun setLyricsLines(value: List<Lyrics.Line>?) {
        lyricsLines = value
    }

    fun getMusicInfoStateLiveData(): MutableLiveData<Int> {
        return musicInfoStateLiveData
    }

    fun getSelectedIndexes(): ArrayList<Int>? {
        return selectedIndexes
    }

    fun getTopicId(): Long {
        return topicId
    }

    fun getSelectedGroups(): ArrayList<DuetGroup> {
        return selectedGroups
    }

    /**
     * Requires a non-negative begin, an end after the begin, a span over 10_000, and an
     * accompaniment song. For example, 20000..30000 spans exactly 10000 and fails the check.
     */
    fun hasDuetHot(): Boolean {
        musicInfoLiveData.value?.let {
            if (it.getDuetHotBegin() >= 0 &&
                it.getDuetHotEnd() > it.getDuetHotBegin() &&
                it.getDuetHotEnd() - it.getDuetHotBegin() > 10_000 &&
                it.isAccompany()
            ) {
                return true
            }
        }
        return false
    }



    /**
     * Same test as hasDuetHot, applied to hotBegin/hotEnd.
     */
    fun hasHot(): Boolean {
        musicInfoLiveData.value?.let {
            if (it.hotBegin >= 0 &&
                it.hotEnd > it.hotBegin &&
                it.hotEnd - it.hotBegin > 10_000 &&
                it.isAccompany
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Skips when a sticker is already ready or when the current sticker came from a user click.
     * Otherwise it fetches a recommendation and applies it; errors are ignored.
     */
    fun initMagicFace() {
        if (BeautyManagerHolder.manager.isStickerReady()) {
            return
        }
        BeautyManagerHolder.manager.getCurrentSticker()?.let {
            if (it.isUserClickAction) {
                return
            }
        }
        RecordDataService.apiService.getStickerReco().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).let {
                addDisposable(
                    it.subscribe(
                        { entrance ->
                            BeautyManagerHolder.manager
                                .setSticker(StickerEntity.createFromInfo(entrance))
                        },
                        { }
                    )
                )
            }

    }


    private val recordThemeListLiveData = MutableLiveData<KaraokeRecordThemeListResponse>()
    private val recordThemeStatusLiveData = MutableLiveData<Int>()

    /** The name of the record theme in use and, for the smart theme, the theme it stands for (realThemeId). */
    var recordThemeName: String? = null
        private set
    var smartThemeName: String? = null
        private set

    /** Record themes are offered only when the "enableKaraokeRecordTheme" switch is on. */
    fun isRecordThemeEnabled(): Boolean {
        return ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableKaraokeRecordTheme", false)
    }

    fun getRecordThemeListLiveData(): MutableLiveData<KaraokeRecordThemeListResponse> = recordThemeListLiveData

    /** Posts RECORD_THEME_STATUS_FAILED when the theme list can't be loaded (the pages hide the theme entry). */
    fun getRecordThemeStatusLiveData(): MutableLiveData<Int> = recordThemeStatusLiveData

    /** Loads the record themes of this song; the pages build the entry and the picker from the response. */
    fun loadRecordThemes() {
        // Both callbacks run on the main thread, which is why setValue is used.
        addDisposable(
            RecordDataService.apiService.getRecordThemeList(musicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    recordThemeListLiveData.setValue(response)
                }, { throwable ->
                    Logger2.DEFAULT.info("KtvDuetPrepareViewModel", "record themes failed: ${throwable.message}")
                    recordThemeStatusLiveData.setValue(RECORD_THEME_STATUS_FAILED)
                })
        )
    }

    /**
     * A theme named SMART_THEME_NAME sets smartThemeName to its realThemeId; any other theme
     * clears it.
     */
    fun updateThemeNames(theme: KtvResourceConfig) {
        recordThemeName = theme.themeName
        smartThemeName = if (theme.themeName == SMART_THEME_NAME) theme.realThemeId else null
    }

    companion object {
        const val RECORD_THEME_STATUS_FAILED = 3
        /** The theme name the picker reports together with its real theme (smart_theme_name). */
        const val SMART_THEME_NAME = "智能"
    }
}

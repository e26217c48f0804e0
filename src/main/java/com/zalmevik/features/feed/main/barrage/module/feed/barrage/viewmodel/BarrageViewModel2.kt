/*
 * Holds the voice and text barrage lists, the text window and the shared play state, and tells
 * registered observers about every change. Playback calls setCurrentPlayTime and seekTo, which
 * recompute each barrage's shown flag and the window's active flag and notify only when something
 * flipped or a seek is in progress. Voice barrages are spread over numbered paths: pickById,
 * planPicksById and the planning methods choose a path for a barrage and may plan to move
 * conflicting ones elsewhere, working on clones so the live list stays as it is until a pick is
 * applied. Most mutators end in notifyVoiceBarragesChanged, which hands observers a cloned
 * snapshot rather than the live list. Preview barrages live on DanmuInfo.PREVIEW_PATH_INDEX and
 * are added, swapped and removed separately from picked ones.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import app.barrage.BarrageRecordGuide
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.BarragePlayStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.EnableStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.MuteStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.PlayStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState.ViewStatus
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import java.util.Collections
import app.switchconfig.SwitchConfigManagerImpl

class BarrageViewModel2 {

    /**
     * Mutated in place by the setters; observers only ever receive clones of it through
     * notifyStateChanged.
     */
    var state = BarrageState()
    /**
     * Passed to observers as the live object, not a copy; setRange and updateTextBarrages write to
     * it.
     */
    var window = BarrageItem()
    /**
     * Cleared by clearTextBarrages without any notification; its shown flags change only in
     * updateTextBarrages.
     */
    val textBarrages = arrayListOf<TextBarrage>()
    /**
     * Holds previews, local recordings and picked barrages together; the path index of each entry
     * tells them apart, and findBarrage looks entries up by either of two ids.
     */
    val voiceBarrages = arrayListOf<VoiceBarrage>()
    /**
     * Notified in insertion order; a duplicate add makes that observer hear each event twice.
     */
    val observers = arrayListOf<BarrageController.Observer>()
    fun addObserver(observer: BarrageController.Observer) {
        observers.add(observer)
    }

    fun clearObservers() {
        observers.clear()
    }

    /**
     * Redeclares every callback of BarrageController.Observer without adding members, so an
     * implementation of it is also a plain Observer.
     */
    interface Observer2 : BarrageController.Observer {
        override fun onVoiceBarragesChanged(barrageList: List<VoiceBarrage>)
        override fun onTextBarragesChanged(barrageList: List<TextBarrage>)
        override fun onWindowChanged(window: BarrageItem)
        override fun onStateChanged(state: BarrageState)
        override fun onPlayTimeChange(time: Long)
        override fun onBarragesReplaced(barrageList: List<VoiceBarrage>)
        override fun onBarrageChanged(barrage: VoiceBarrage)
        override fun onBarrageUpdated(barrage: VoiceBarrage)
    }

    /**
     * Removes only the first barrage whose contains(id) is true. Leaving the run block right after
     * the removal ends forEach at once, so the list is not iterated further after being modified,
     * which would otherwise fail. Observers are notified even when nothing matched.
     */
    fun removeById(id: Long) {
        run outer@{
            voiceBarrages.forEach {
                if (it.contains(id)) {
                    voiceBarrages.remove(it)
                    return@outer
                }
            }
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Uses the iterator's remove so entries can be dropped during the walk without a concurrent
     * modification failure.
     */
    fun removePreviewPathBarrages() {
        voiceBarrages.iterator().apply {
            while (hasNext()) {
                if (next().getPathIndex() == DanmuInfo.PREVIEW_PATH_INDEX) {
                    remove()
                }
            }
        }
        notifyVoiceBarragesChanged()
    }

    fun containsBarrage(id: Long) = findBarrage(id) != null

    /**
     * Collects, for every barrage with localVoiceInfo, its wavePath when present and its m4aPath
     * too unless the remote switch is on. With the switch at its default of false, a barrage
     * having both paths contributes two entries.
     */
    fun getLocalAudioPaths(): List<String> {
        val list = arrayListOf<String>()
        voiceBarrages.forEach { voice ->
            voice.localVoiceInfo?.let {
                it.wavePath?.let {
                    list.add(it)
                }
                if (!SwitchConfigManagerImpl.getInstance().getBoolean(
                        "enableBarrageAvoidFail3",
                        false
                    )
                ) {
                    it.m4aPath?.let { it1 ->
                        list.add(it1)
                    }
                }
            }
        }
        return list
    }

    fun refreshVoiceBarrages() {
        notifyVoiceBarragesChanged()
    }

    fun removeBoxPreviewBarrages() {
        voiceBarrages.iterator().apply {
            while (hasNext()) {
                if (next().isBoxPreview) {
                    remove()
                }
            }
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Clears voice barrages first, which notifies observers with an empty list; text barrages are
     * cleared silently, then the window and state are reset without further notification.
     */
    fun reset() {
        clearVoiceBarrages()
        clearTextBarrages()
        window.reset()
        state.clear()
    }

    /**
     * Re-evaluates both lists at the given time; during PlayStatus.SEEK both notifications are
     * sent even if no shown flag changed.
     */
    fun seekTo(time: Long) {
        updateVoiceBarrages(time)
        updateTextBarrages(time)
    }

    /**
     * Stores the time and notifies; it does not recompute shown flags, which takes seekTo or the
     * update methods.
     */
    fun setCurrentPlayTime(time: Long) {
        state.currentPlayTime = time
        notifyPlayTimeChanged()
    }

    /**
     * Sets isShown on every barrage from checkIsPlaying(time, state). Once a single barrage's flag
     * differs, isChanged stays true for the rest of the loop, so one flip is enough to notify.
     */
    fun updateVoiceBarrages(time: Long) {
        var isChanged = false
        voiceBarrages.forEach {
            val isShown = it.checkIsPlaying(time, state)
            if (it.isShown != isShown || isChanged) {
                isChanged = true
            }
            it.isShown = isShown
        }
        // A seek forces a refresh so observers redraw even when every flag kept its value.
        if (isChanged || state.playStatus == PlayStatus.SEEK) {
            notifyVoiceBarragesChanged()
        }
    }

    /**
     * Works like updateVoiceBarrages for text barrages, then also recomputes window.active from
     * isVisibleAt.
     */
    fun updateTextBarrages(time: Long) {
        var isTextBarrageChanged = false
        textBarrages.forEach {
            val isShown = it.checkIsPlaying(time, state)
            if (it.isShown != isShown || isTextBarrageChanged) {
                isTextBarrageChanged = true
            }
            it.isShown = isShown
        }
        if (isTextBarrageChanged || state.playStatus == PlayStatus.SEEK) {
            notifyTextBarragesChanged()
        }

        // The old value is kept so onWindowChanged fires only when the active flag actually flips.
        val active = window.active
        window.active = window.isVisibleAt(time, state)
        if (active != window.active) {
            notifyWindowChanged()
        }
    }

    /**
     * Unlike clearTextBarrages this notifies, so observers see an empty voice list.
     */
    fun clearVoiceBarrages() {
        voiceBarrages.clear()
        notifyVoiceBarragesChanged()
    }

    fun clearTextBarrages() {
        textBarrages.clear()
    }

    /**
     * Removal runs before observers are cleared, so current observers still receive the final
     * voice list without preview-path barrages.
     */
    fun clearAll() {
        removePreviewPathBarrages()
        clearObservers()
    }

    /**
     * Finds the first LOCAL barrage whose localVoiceInfo.tempId equals tempId, fills it from the
     * server comment and notifies once; if none matches, nothing changes and no notification is
     * sent.
     */
    fun local_convertLocalComment(
        tempId: Long,
        productId: String,
        apiId: String?,
        assetId: String?,
        productUserId: String,
        commentResp: CommentItem
    ) {
        for (it in voiceBarrages) {
            if (it.fromType == VoiceBarrage.FromType.LOCAL) {
                if (it.localVoiceInfo?.tempId == tempId) {
                    it.convertCommentPOToProperties(
                        productId,
                        apiId,
                        assetId,
                        productUserId,
                        commentResp
                    )
                    notifyVoiceBarragesChanged()
                    return
                }
                continue
            }
        }
    }

    /**
     * Box preview barrages keep their mute state; all others get isMute set while isMuteReal is
     * left unchanged, so unmuteAll can restore the user's own choice.
     */
    fun muteAllExceptPreview() {
        voiceBarrages.forEach {
            if (!it.isBoxPreview) {
                it.isMute = true
            }
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Thin wrapper over BarrageRecordGuide.isOverlapping; the planning code calls it with the
     * default 0 and again with conflictThreshold to tell soft conflicts from hard ones.
     */
    fun isConflicting(
        a: VoiceBarrage,
        b: VoiceBarrage,
        threshold: Int = 0
    ): Boolean {
        return BarrageRecordGuide.isOverlapping(a, b, threshold)
    }

    /**
     * Linear scan over voiceBarrages, so isFull, canPick and the pick methods each cost one pass.
     */
    fun countPicked(): Int {
        var num = 0
        for (barrage in voiceBarrages) {
            if (barrage.isPicked()) {
                num++
            }
        }
        return num
    }

    /**
     * The limit is 500 picked barrages: 499 gives false and 500 gives true.
     */
    fun isFull(): Boolean {
        return countPicked() >= 500
    }

    /**
     * A null barrage is refused; any other barrage is allowed while fewer than 500 are picked,
     * without checking paths.
     */
    fun canPick(barrage: VoiceBarrage?): Boolean {
        if (barrage == null) {
            return false
        }
        return countPicked() < 500
    }

    /**
     * Notifies only on an actual change; setting the same status twice sends one notification.
     */
    fun setPlayStatus(playStatus: PlayStatus) {
        if (state.playStatus != playStatus) {
            state.playStatus = playStatus
            notifyStateChanged()
        }
    }

    /**
     * Once the view status changes while paused, seekTo at the stored time recomputes shown flags,
     * since no playback time updates arrive to do it.
     */
    fun setViewStatus(viewStatus: ViewStatus) {
        if (state.viewStatus != viewStatus) {
            state.viewStatus = viewStatus
            notifyStateChanged()
            if (state.playStatus == PlayStatus.PAUSE) {
                // 刷新时间
                seekTo(state.currentPlayTime)
            }
        }
    }

    fun setEnableStatus(enableStatus: EnableStatus) {
        if (state.enableStatus != enableStatus) {
            state.enableStatus = enableStatus
            notifyStateChanged()
        }
    }

    fun setMuteStatus(muteStatus: MuteStatus) {
        if (state.muteStatus != muteStatus) {
            state.muteStatus = muteStatus
            notifyStateChanged()
        }
    }

    // 更新状态
    fun setBarragePlayStatus(barragePlayStatus: BarragePlayStatus) {
        if (state.barragePlayStatus != barragePlayStatus) {
            state.barragePlayStatus = barragePlayStatus
            notifyStateChanged()
        }
    }

    /**
     * 设置barrage列表
     */
    fun replaceBarrages(barrageList: List<VoiceBarrage>) {
        // Each incoming barrage replaces any entry found by findBarrage on its commentId and is
        // appended at the end, so replaced barrages lose their list position.
        for (barrage in barrageList) {
            findBarrage(barrage.commentId)?.let {
                voiceBarrages.remove(it)
            }
            voiceBarrages.add(barrage)
        }

        // onBarragesReplaced receives the live list, while the following change notification sends
        // cloned copies.
        notifyBarragesReplaced(voiceBarrages)
        notifyVoiceBarragesChanged()
    }

    /**
     * Returns -1 for an unknown id, and also when the found barrage reports a null path index.
     */
    fun getPathIndex2(barrageId: Long): Int {
        return findBarrage(barrageId)?.getPathIndex() ?: -1
    }

    /**
     * Sets both the effective mute and isMuteReal, so unmuteAll keeps this barrage muted.
     * Observers are notified even if the id is unknown.
     */
    fun muteById(barrageId: Long) {
        val barrage = findBarrage(barrageId)
        barrage?.isMute = true
        barrage?.isMuteReal = true
        notifyVoiceBarragesChanged()
    }

    /**
     * Returns without notifying when the barrage is missing or not muted; otherwise clears both
     * flags.
     */
    fun unmuteById(barrageId: Long) {
        val barrage = findBarrage(barrageId)
        if (barrage != null && barrage.isMute) {
            barrage.isMute = false
            barrage.isMuteReal = false
        } else {
            return
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Mutes every barrage that does not contain id; the matching one goes back to its own
     * isMuteReal, so a barrage the user muted stays muted. Nothing here changes isMuteReal.
     */
    fun muteOthers(id: Long) {
        voiceBarrages.forEach {
            it.isMute = if (!it.contains(id)) {
                true
            } else {
                it.isMuteReal
            }
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Restores each barrage's effective mute from isMuteReal, undoing muteOthers and
     * muteAllExceptPreview.
     */
    fun unmuteAll() {
        voiceBarrages.forEach {
            it.isMute = it.isMuteReal
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Returns an empty plan for an unknown id or when 500 are already picked. With nothing picked
     * the plan is a single move to path 1; otherwise planAssistPicks runs with the seek fallback
     * enabled.
     */
    fun planPicksById(barrageId: Long): List<AssistBarragePickInfo> {
        val list = arrayListOf<AssistBarragePickInfo>()
        val barrage = findBarrage(barrageId) ?: return list
        val totalPickNum = countPicked()
        if (totalPickNum >= 500) {
            return list
        }
        if (totalPickNum > 0) {
            return planAssistPicks(barrage, true)
        } else {
            list.add(
                AssistBarragePickInfo(
                    oldPathIndex = barrage.getPathIndex() ?: 0,
                    pathIndex = 1,
                    barrageId = barrage.getApiCommentId()
                )
            )
        }
        return list
    }

    /**
     * Same result as planPathAssignment for the given range.
     */
    fun planPicksWithLog(barrage: VoiceBarrage, startTime: Int, endTime: Int): List<AssistBarragePickInfo> {
        val pickInfoList = planPathAssignment(barrage, startTime, endTime)
        StringBuilder().append("testBarrageDataSource info = ").append(pickInfoList)
        return pickInfoList
    }

    /**
     * Scans paths from 1 up to PATH_COUNT - 1 and returns the first path with no conflicting
     * barrage. Example: path 1 has one hard conflict and is ruled out, path 2 has two soft
     * conflicts, path 3 has one, path 4 has none, so path 4 is chosen. If path 4 were also ruled
     * out, path 3 would win with the fewest soft conflicts. With no usable path and isContainSeek
     * set, it falls back to planning moves of other barrages.
     */
    fun planAssistPicks(oriBarrage: VoiceBarrage, isContainSeek: Boolean = false): List<AssistBarragePickInfo> {
        val oldPathIndex = oriBarrage.getPathIndex() ?: 0
        var minConflictPath = -1
        val minConflict = HashMap<Int, Int>()
        // The loop breaks at the first empty path, so conflict counts exist only for paths scanned
        // before it.
        for (path in 1 until DanmuInfo.PATH_COUNT) {
            val pathBarrages =
                getPathBarrages(path)
            var isEmpty = true
            for (barrage2 in pathBarrages) {
                // A conflict at threshold 0 that also holds at conflictThreshold is hard and rules
                // the path out; one that does not hold at conflictThreshold is soft and is
                // counted.
                if (isConflicting(barrage2, oriBarrage)) {
                    if (isConflicting(barrage2, oriBarrage, conflictThreshold)) {
                        minConflict.remove(path)
                        isEmpty = false
                        break
                    } else {
                        val num = minConflict[path]
                        if (num == null) {
                            minConflict[path] = 1
                        } else {
                            minConflict[path] = num + 1
                        }
                        isEmpty = false
                    }
                }
            }
            if (isEmpty) {
                minConflictPath = path
                break
            }
        }
        // Reached only when every scanned path had some conflict; a path with a hard conflict has
        // no entry, so if every path was ruled out the map is empty and no pick is planned.
        if (minConflictPath == -1 && minConflict.size > 0) {
            val entryList = ArrayList(minConflict.entries)
            // Ascending by conflict count, so index 0 holds a path with the fewest soft conflicts.
            Collections.sort(entryList, EntryValueComparator())
            minConflictPath = entryList[0].key
        }
        val list = arrayListOf<AssistBarragePickInfo>()
        if (minConflictPath != -1) {
            list.add(
                AssistBarragePickInfo(
                    oldPathIndex = oldPathIndex,
                    pathIndex = minConflictPath,
                    barrageId = oriBarrage.getApiCommentId()
                )
            )
        } else if (isContainSeek) {
            // 没有可直接放入的路线时，尝试挪动冲突画像重新分配
            list.addAll(planPicksWithLog(oriBarrage, oriBarrage.getStartTime(), oriBarrage.getEndTime()))
        }
        return list
    }

    /**
     * One planned move: the barrage's current path, its target path, and its API comment id.
     */
    data class AssistBarragePickInfo(
        val oldPathIndex: Int, val pathIndex: Int, val barrageId: Long
    )

    /**
     * Null entries sort first; otherwise entries sort by value ascending.
     */
    class EntryValueComparator : Comparator<MutableMap.MutableEntry<Int, Int>?> {
        override fun compare(o1: MutableMap.MutableEntry<Int, Int>?, o2: MutableMap.MutableEntry<Int, Int>?): Int {
            if (o1 == null) {
                return -1
            }
            if (o2 == null) {
                return 1
            }
            return o1.value.compareTo(o2.value)
        }
    }

    /**
     * Builds a new list, so callers may remove from voiceBarrages while walking the result.
     */
    fun getBarragesOnPath(path: Int) = arrayListOf<VoiceBarrage>().apply {
        voiceBarrages.forEach {
            if (path == it.getPathIndex()) {
                add(it)
            }
        }
    }

    fun getPathBarrages(path: Int) = arrayListOf<VoiceBarrage>().apply {
        voiceBarrages.forEach {
            if (path == it.getPathIndex()) {
                add(it)
            }
        }
    }

    /**
     * 为待选画像寻找可用路线，必要时把冲突画像挪到其他路线
     */
    fun planPathAssignment(
        barrage: VoiceBarrage,
        startTime: Int,
        endTime: Int
    ): List<AssistBarragePickInfo> {
        // Everything below works on clones: the candidate and every voice barrage are copied, so
        // pick calls here change only the copies and the result is just a plan.
        val testVoiceBarrage = barrage.clone()
        val barrageDataSource = cloneVoiceBarrages()
        val pickInfoList = mutableListOf<AssistBarragePickInfo>()
        val currentTimeMillis = System.currentTimeMillis()
        var result = 0
        // Gives up with an empty plan when the candidate's duration exceeds 10000 or when more
        // than 60 voice barrages exist, picked or not.
        if (testVoiceBarrage.getDuration() > MAX_TEST_BARRAGE_TIME_LENGTH || voiceBarrages.size > MAX_PICK_AVOID_COUNT) {
            return emptyList()
        }
        // Tries each path in turn; for a path, the conflicting barrages on it must all be moved
        // elsewhere before the candidate can take it.
        Label@ for (path in 1 until DanmuInfo.PATH_COUNT) {
            val conflictDataSource = mutableListOf<VoiceBarrage>()
            val unConflictDataSource = mutableListOf<VoiceBarrage>()
            // Barrages on this path that conflict at threshold 0 form the set to move; everything
            // else, from all paths, stays as the fixed layout.
            for (it in barrageDataSource) {
                if (it.getPathIndex() == path && isConflicting(it, testVoiceBarrage)) {
                    conflictDataSource.add(it.clone())
                } else {
                    unConflictDataSource.add(it.clone())
                }
            }

            StringBuilder().append("testBarrageDataSource ").append(path).append(" conflict = ")
                .append(conflictDataSource)
            // More than 6 conflicts skips this path without trying any moves.
            if (conflictDataSource.size <= 6) {
                val iterator = conflictDataSource.iterator()
                while (iterator.hasNext()) {
                    val testBarrage = iterator.next()
                    for (testPath in 1 until DanmuInfo.PATH_COUNT) {
                        // A conflicting barrage is never moved back onto the path it is being
                        // cleared from.
                        if (path == testPath) {
                            result++
                            continue
                        }
                        val compareDataSource = filterByPathIndex(testPath, unConflictDataSource)
                        // An empty target path accepts the barrage at once; the moved clone joins
                        // the fixed layout so later moves in this pass see it.
                        if (compareDataSource.isEmpty()) {
                            result++
                            pickInfoList.add(
                                AssistBarragePickInfo(
                                    oldPathIndex = testBarrage.getPathIndex() ?: 0,
                                    pathIndex = testPath,
                                    barrageId = testBarrage.getApiCommentId()
                                )
                            )
                            testBarrage.pick(testPath)
                            unConflictDataSource.add(testBarrage)
                            iterator.remove()
                            break
                        } else {
                            // On a non-empty target path the barrage must avoid every barrage
                            // there at conflictThreshold; the first hard conflict rejects that
                            // target and the next path is tried.
                            var isTestBarrageCanPick = true
                            for (compareBarrage in compareDataSource) {
                                result++
                                if (isConflicting(compareBarrage, testBarrage, conflictThreshold)) {
                                    isTestBarrageCanPick = false
                                    break
                                }
                            }
                            if (isTestBarrageCanPick) {
                                pickInfoList.add(
                                    AssistBarragePickInfo(
                                        oldPathIndex = testBarrage.getPathIndex() ?: 0,
                                        pathIndex = testPath,
                                        barrageId = testBarrage.getApiCommentId()
                                    )
                                )
                                testBarrage.pick(testPath)
                                unConflictDataSource.add(testBarrage)
                                iterator.remove()
                                break
                            }
                        }
                    }
                }
                StringBuilder().append("testBarrageDataSource ").append(path)
                    .append(" conflictRemain = ").append(conflictDataSource)

                // Success only if every conflicting barrage found a new path; the plan then lists
                // those moves followed by the candidate's move to this path. Example: two
                // conflicts on path 2 moved to paths 3 and 4 give three entries, the last
                // targeting path 2.
                if (conflictDataSource.isEmpty()) {
                    pickInfoList.add(
                        AssistBarragePickInfo(
                            oldPathIndex = testVoiceBarrage.getPathIndex() ?: 0,
                            pathIndex = path,
                            barrageId = testVoiceBarrage.getApiCommentId()
                        )
                    )
                    testVoiceBarrage.pick(path)
                    break@Label
                } else {
                    // A partial set of moves is discarded so the next path starts from an empty
                    // plan.
                    pickInfoList.clear()
                }
            }
        }
        StringBuilder().append("testBarrageDataSource count = ").append(result).append(" time = ")
            .append(System.currentTimeMillis() - currentTimeMillis)

        return pickInfoList
    }

    /**
     * Sets start and offset and resets localOffsetTime to 0; no observer is notified.
     */
    fun updateTiming(id: Long, startTime: Long, offsetTime: Long) {
        findBarrage(id)?.let {
            it.barrageInfo?.startTime = startTime
            it.barrageInfo?.offsetTime = offsetTime
            it.barrageInfo?.localOffsetTime = 0
        }
    }

    /**
     * Local barrages keep the offset in localVoiceInfo, others in barrageInfo; observers get
     * onBarrageUpdated for just this barrage.
     */
    fun updateLocalOffsetTime(id: Long, localOffsetTime: Long) {
        findBarrage(id)?.let {
            if (it.isLocal()) {
                it.localVoiceInfo?.offsetTimeMillis = localOffsetTime
            } else {
                it.barrageInfo?.localOffsetTime = localOffsetTime
            }
            notifyBarrageUpdated(it)
        }
    }

    /**
     * Local barrages also store the value as uiVolume; any barrage with audio info gets the volume
     * set there too.
     */
    fun setVolume(id: Long, volume: Int) {
        findBarrage(id)?.let {
            if (it.fromType == VoiceBarrage.FromType.LOCAL) {
                it.localVoiceInfo?.uiVolume = volume
            }
            it.barrageInfo?.audioInfo?.setVolume(volume)
            notifyBarrageChanged(it)
        }
    }

    /**
     * Both notifications are sent even when no barrage has this id.
     */
    fun setLocalFilePath(id: Long, downloadPath: String) {
        findBarrage(id)?.let {
            it.localFilePath = downloadPath
            it.hasBeenDownLoad = true
        }
        notifyVoiceBarragesChanged()
        notifyStateChanged()
    }

    /**
     * Looks the barrage up by its commentId and changes the stored copy, not the argument; nothing
     * is notified.
     */
    fun markSubmitted(barrage: VoiceBarrage) {
        findBarrage(barrage.commentId)?.let {
            it.barrageInfo?.submitPoolStatus = 2
        }
    }

    /**
     * Only the flip of isPlaySeekFlag and, for barrages with localVoiceInfo, the new offset change
     * state; an unknown id still triggers a notification.
     */
    fun startAndUpdateOffset(id: Long, offsetTime: Long) {
        val barrage = findBarrage(id)
        StringBuilder().append("startAndUpdateOffsetTime OriBarrage ").append(barrage?.getStartTime())
        StringBuilder().append("startAndUpdateOffsetTime Type is ").append(barrage?.fromType)
            .append(" barrageId is ").append(id)
            .append(" oldOffsetTime ").append(barrage?.localVoiceInfo?.offsetTimeMillis)
            .append(" newOffsetTime ").append(offsetTime)
        barrage?.let {
            // Flipping rather than setting means every call changes the flag's value, whatever it
            // was.
            it.isPlaySeekFlag = !it.isPlaySeekFlag
            it.localVoiceInfo?.let { localVoiceInfo ->
                localVoiceInfo.offsetTimeMillis = offsetTime
            }// 同步画像本地偏移时间戳
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Applies the codes in list order: 1 flips isPlaySeekFlag and copies getOffsetTime into the
     * local offset, 2 runs muteOthers, any other code is ignored.
     */
    fun applyActions(id: Long, actions: List<Int>) {
        val barrage = findBarrage(id)
        if (barrage != null) {
            for (action in actions) {
                when (action) {
                    1 -> {
                        barrage.isPlaySeekFlag = !barrage.isPlaySeekFlag
                        barrage.localVoiceInfo?.offsetTimeMillis = barrage.getOffsetTime().toLong()
                    }
                    // muteOthers notifies on its own, so a list containing 2 causes an extra
                    // notification.
                    2 -> muteOthers(id)
                }
            }
        }
        // Sent once after all actions, even when the id is unknown.
        notifyVoiceBarragesChanged()
    }

    /**
     * Deep enough for planning: each element is a clone, so changes to the copies leave
     * voiceBarrages untouched.
     */
    fun cloneVoiceBarrages(): List<VoiceBarrage> = arrayListOf<VoiceBarrage>().apply {
        voiceBarrages.forEach {
            add(it.clone())
        }
    }

    /**
     * Returns a new list sharing the same elements, so picks on the results change the elements of
     * the input list.
     */
    fun filterByPathIndex(
        path: Int,
        barrages: List<VoiceBarrage>
    ): List<VoiceBarrage> = arrayListOf<VoiceBarrage>().apply {
        barrages.forEach {
            if (it.getPathIndex() == path) {
                add(it)
            }
        }
    }

    /**
     * A barrage already present only has its seek flag flipped and, when both sides have local
     * info, its offset copied. A new one first removes every preview-path barrage that conflicts
     * with it, then is switched to preview and appended.
     */
    fun previewBarrage(barrage: VoiceBarrage) {
        val existingBarrage = findBarrage(barrage.commentId)
        if (existingBarrage != null) {
            existingBarrage.isPlaySeekFlag = !existingBarrage.isPlaySeekFlag
            existingBarrage.localVoiceInfo?.let { localVoiceInfo ->
                barrage.localVoiceInfo?.let {
                    localVoiceInfo.offsetTimeMillis = it.offsetTimeMillis
                }
            }// 同步画像本地偏移时间戳
        } else {
            // 移除与待预览画像冲突的预览路画像
            getBarragesOnPath(DanmuInfo.PREVIEW_PATH_INDEX).forEach {
                // Removal is from voiceBarrages while iterating the separate list from
                // getBarragesOnPath, so the walk stays valid.
                if (isConflicting(it, barrage)) {
                    voiceBarrages.remove(it)
                }
            }
            barrage.preview()
            voiceBarrages.add(barrage)
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * A barrage with path 0 is moved onto the preview path with pickType 0 before previewing; any
     * other path is kept.
     */
    fun previewAsPicked(barrage: VoiceBarrage) {
        if (barrage.barrageInfo?.pathIndex == 0) {
            barrage.barrageInfo?.pickType = 0
            barrage.barrageInfo?.pathIndex = DanmuInfo.PREVIEW_PATH_INDEX
        }
        previewBarrage(barrage)
    }

    /**
     * Same steps as previewBarrage, but returns the preview-path barrages it removed; the list is
     * empty when the barrage already existed.
     */
    fun previewAndCollectConflicts(barrage: VoiceBarrage): List<VoiceBarrage> {
        val existingBarrage = findBarrage(barrage.commentId)
        val conflicts = mutableListOf<VoiceBarrage>()
        if (existingBarrage != null) {
            existingBarrage.isPlaySeekFlag = !existingBarrage.isPlaySeekFlag
            existingBarrage.localVoiceInfo?.let { localVoiceInfo ->
                barrage.localVoiceInfo?.let {
                    localVoiceInfo.offsetTimeMillis = it.offsetTimeMillis
                }
            }// 同步画像本地偏移时间戳
        } else {
            // 移除与待预览画像冲突的预览路画像
            getBarragesOnPath(DanmuInfo.PREVIEW_PATH_INDEX).forEach {
                if (isConflicting(it, barrage)) {
                    voiceBarrages.remove(it)
                    conflicts.add(it)
                }
            }
            barrage.preview()
            voiceBarrages.add(barrage)
        }
        notifyVoiceBarragesChanged()
        return conflicts
    }

    /**
     * Fails for an unknown id or at 500 picks. The first pick clears everything off the other
     * paths and goes to path 1; later picks use planAssistPicks without the seek fallback, which
     * yields at most one entry, and succeed only when it found a path.
     */
    fun pickById(barrageId: Long): Boolean {
        val barrage = findBarrage(barrageId) ?: return false
        val totalPickNum = countPicked()
        if (totalPickNum >= 500) {
            return false
        }
        var isSuccess = false
        if (totalPickNum > 0) {
            val pickList = planAssistPicks(barrage)
            // No planned move means no path was usable, so the pick fails without notifying.
            if (pickList.size == 1) {
                isSuccess = true
                barrage.pick(pickList[0].pathIndex)
            }
        } else {
            isSuccess = true
            pickExclusive(barrage)
            barrage.pick(1)
        }
        if (isSuccess) {
            notifyVoiceBarragesChanged()
        }
        return isSuccess
    }

    /**
     * 只保留预览路画像，并把该画像选入第1路
     */
    fun pickExclusive(barrage: VoiceBarrage) {
        // Drops every barrage not on the preview path, including all previously picked ones.
        voiceBarrages.iterator().apply {
            while (hasNext()) {
                if (DanmuInfo.PREVIEW_PATH_INDEX != next().getPathIndex()) {
                    remove()
                }
            }
        }
        barrage.pick(1)
        if (!containsBarrage(barrage.commentId)) {
            voiceBarrages.add(barrage)
        }
    }

    fun addLocalBarrage(barrage: VoiceBarrage) {
        barrage.barrageInfo?.pickType = 0
        barrage.barrageInfo?.pathIndex = 1
        voiceBarrages.add(barrage)
        notifyVoiceBarragesChanged()
    }

    /**
     * 取消画像
     */
    fun unpickById(barrageId: Long) {
        // Unpicks and removes the found barrage, then notifies even if the id was unknown.
        val barrage = findBarrage(barrageId)
        barrage?.unPick()
        voiceBarrages.remove(barrage)
        notifyVoiceBarragesChanged()
    }

    /**
     * Returns the first barrage in list order whose commentId or API comment id equals id, so one
     * number can match through either field.
     */
    fun findBarrage(id: Long): VoiceBarrage? {
        voiceBarrages.forEach {
            if (it.commentId == id || it.getApiCommentId() == id) {
                return it
            }
        }
        return null
    }

    /**
     * Every barrage by that user gets the follow state; observers are notified even if none
     * matched.
     */
    fun followUser(userId: String, isFollow: Boolean) {
        voiceBarrages.forEach {
            if (it.mUser?.id == userId) {
                it.mUser?.follow(isFollow)
            }
        }
        notifyVoiceBarragesChanged()
    }

    /**
     * Appends without any duplicate check or notification.
     */
    fun addBarrage(barrage: VoiceBarrage) {
        voiceBarrages.add(barrage)
    }

    /**
     * Puts the user's own barrage in place of the copies held under the same comment id and
     * returns the copies it displaced.
     */
    fun replaceUserBarrage(barrage: VoiceBarrage): List<VoiceBarrage> {
        // Matches on commentId only, not on the API comment id that findBarrage also accepts.
        val replaced = voiceBarrages.filter { it.commentId == barrage.commentId }
        voiceBarrages.removeAll(replaced)
        voiceBarrages.add(barrage)
        notifyVoiceBarragesChanged()
        return replaced
    }

    /**
     * Moves a barrage to a new start time; observers (the audio player) move its clip.
     */
    fun updateStartTime(id: Long, startTime: Long) {
        findBarrage(id)?.let {
            it.barrageInfo?.startTime = startTime
            notifyBarrageUpdated(it)
        }
    }

    /**
     * The time range the text window shows in, from start to end (ms).
     */
    fun setRange(start: Long, end: Long) {
        // Stores start and length as floats; start 2000 and end 5000 give startTime 2000 and
        // duration 3000. No notification is sent.
        window.startTime = start.toFloat()
        window.duration = (end - start).toFloat()
    }

    /**
     * Sets the start first, so the notification from startAndUpdateOffset already carries the new
     * start time.
     */
    fun restartWithOffset(id: Long, startTime: Long, offsetTime: Long) {
        findBarrage(id)?.let {
            it.barrageInfo?.startTime = startTime
        }

        startAndUpdateOffset(id, offsetTime)
    }

    /**
     * 点赞
     */
    fun praiseById(barrageId: Long) {
        // Notifies even when no barrage has this id.
        findBarrage(barrageId)?.praise()
        notifyVoiceBarragesChanged()
    }

    /**
     * 取消点赞
     */
    fun unpraiseById(barrageId: Long) {
        findBarrage(barrageId)?.unPraise()
        notifyVoiceBarragesChanged()
    }

    fun notifyBarragesReplaced(barrageList: List<VoiceBarrage>) {
        observers.forEach {
            it.onBarragesReplaced(barrageList)
        }
    }

    fun notifyBarrageChanged(barrage: VoiceBarrage) {
        observers.forEach {
            it.onBarrageChanged(barrage)
        }
    }

    fun notifyBarrageUpdated(barrage: VoiceBarrage) {
        observers.forEach {
            it.onBarrageUpdated(barrage)
        }
    }

    /**
     * Each observer gets the same cloned list, so changes made to it do not reach voiceBarrages.
     */
    fun notifyVoiceBarragesChanged() {
        val list = arrayListOf<VoiceBarrage>().apply {
            voiceBarrages.forEach {
                add(it.clone())
            }
        }
        observers.forEach {
            it.onVoiceBarragesChanged(list)
        }
    }

    /**
     * Clones text barrages in the same way as the voice list.
     */
    fun notifyTextBarragesChanged() {
        val list = arrayListOf<TextBarrage>().apply {
            textBarrages.forEach {
                add(it.clone())
            }
        }
        observers.forEach {
            it.onTextBarragesChanged(list)
        }
    }

    /**
     * Unlike the list notifications, passes the live window object.
     */
    fun notifyWindowChanged() {
        observers.forEach {
            it.onWindowChanged(window)
        }
    }

    /**
     * Each observer receives its own clone of the state.
     */
    fun notifyStateChanged() {
        observers.forEach {
            it.onStateChanged(state.clone())
        }
    }

    fun notifyPlayTimeChanged() {
        observers.forEach {
            it.onPlayTimeChange(state.currentPlayTime)
        }
    }

    companion object {

        /**
         * Held in the companion, so one value applies to every instance of this class, and
         * setConflictThreshold changes it for all of them.
         */
        private var conflictThreshold = 1000

        /**
         * Compared with the size of the whole voiceBarrages list in planPathAssignment, not with
         * the picked count.
         */
        private const val MAX_PICK_AVOID_COUNT = 60

        /**
         * 可避让试听画像最大时长
         */
        private const val MAX_TEST_BARRAGE_TIME_LENGTH = 10 * 1000

        fun setConflictThreshold(conflictThreshold: Int) {
            this.conflictThreshold = conflictThreshold
        }
    }
}

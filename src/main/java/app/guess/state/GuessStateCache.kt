/*
 * Holds guess-song game state for the whole process in one object: started and finished flags, a
 * round index and player info keyed by user id. Callers store entries with putPlayerInfo, read
 * them with getPlayerInfo and wipe flags and entries with reset.
 */
package app.guess.state

import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongPlayerInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.HashMap

object GuessStateCache {

    var started: Boolean = false
    var finished: Boolean = false
    val playerInfoMap = HashMap<String, GuessSongPlayerInfo>()
    var roundIndex: Int = -1

    /**
     * Leaves roundIndex unchanged.
     */
    fun reset() {
        if (PatchProxy.applyVoid(null, this, GuessStateCache::class.java, "4")) {
            return
        }
        this.playerInfoMap.clear()
        this.started = false
        this.finished = false
    }

    fun getPlayerInfo(userId: String): GuessSongPlayerInfo? {
        val patchProxyResult = PatchProxy.applyOneRefs(userId, this, GuessStateCache::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as GuessSongPlayerInfo?
        }
        // Null for any user id with no entry.
        return this.playerInfoMap.get(userId)
    }

    fun hasState(): Boolean {
        val patchProxyResult = PatchProxy.apply(null, this, GuessStateCache::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        // roundIndex is not considered, so state is reported only after a flag is set or an entry
        // is stored.
        return this.started || this.finished || !this.playerInfoMap.isEmpty()
    }

    fun putPlayerInfo(userId: String, state: GuessSongPlayerInfo) {
        if (PatchProxy.applyVoidTwoRefs(userId, state, this, GuessStateCache::class.java, "2")) {
            return
        }
        // A second put for the same user id replaces the earlier entry.
        this.playerInfoMap.put(userId, state)
    }
}

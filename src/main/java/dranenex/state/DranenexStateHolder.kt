/*
 * Holds the drawing game's state as one process-wide object: two activity flags and a map of
 * player info keyed by user id. updatePlayerInfo returns the user id only when the stored info
 * changed, so callers can collect changed ids. reset clears everything and posts a
 * GameStateChangeEvent with an empty set and true.
 */
package dranenex.state

import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GameStateChangeEvent
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import org.greenrobot.eventbus.EventBus

/**
 * 你画我猜玩法的所有状态管理
 */
object DranenexStateHolder {
	
	// 游戏状态
	var gameActive = false
	
	// 单轮状态
	var roundActive = false
	
	val playerInfoMap = HashMap<String, RoomDranenexGameInfo.DranenexPlayerInfo>()
	
	fun getPlayerInfo(userId: String): RoomDranenexGameInfo.DranenexPlayerInfo? {
		return playerInfoMap[userId]
	}
	
	fun updatePlayerInfo(userId: String, playerInfo: RoomDranenexGameInfo.DranenexPlayerInfo): String? {
		val previousPlayerInfo = getPlayerInfo(userId)
		// The new info is always stored, even when unchanged; only the return value reflects the
		// comparison.
		playerInfoMap[userId] = playerInfo
		
		if (!playerInfo.areContentsTheSame(previousPlayerInfo)) {
			return userId
		}
		return null
	}
	
	fun hasActiveState(): Boolean {
		return gameActive || roundActive || playerInfoMap.isNotEmpty()
	}
	
	fun reset() {
		playerInfoMap.clear()
		gameActive =  false
		roundActive = false
		
		EventBus.getDefault().post(GameStateChangeEvent(HashSet(), true))
	}
}

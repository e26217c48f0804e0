/*
 * Holds the state of an undercover game round in a process-wide singleton. That state is a status
 * code per user id, a vote candidate per user id, the overall game status, the final result and an
 * ended flag. The update methods replace a map's whole content instead of merging, and the setters
 * overwrite single values that the getters read back. The current user's right to vote is
 * recomputed only inside updateGameVoteStatus. That check reads isSelfUndercover, which depends on
 * gameStatus and the status map, so both must be set before vote data is pushed for the check to
 * see them.
 */
package app.undercover.status

import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import app.logging2.Logger2
import app.userinfo2.UserInfoProvider
import app.util6.JsonUtils

object GameStatusManager {
    private const val TAG = "UndercoverGameStatusManager"

    /**
     * User id to that user's status code; updateGameStatus replaces it wholesale.
     */
    private val gameStatusMap = HashMap<String, Int>()
    private val voteStatusMap = HashMap<String, UndercoverGameInfoModel.VoteCandidate>()

    private var currentGame: UndercoverGameInfoModel.GameResult? = null
    /**
     * Starts true and changes only in updateGameVoteStatus; setting the game status does not
     * recompute it.
     */
    private var allowVote = true
    private var gameEnded = false

    /**
     * Stays -1 until setGameStatus, the same value getUserGameStatus returns for an unknown user.
     */
    private var gameStatus = -1

    /**
     * 更新游戏状态数据
     */
    fun updateGameStatus(newStatus: Map<String, Int>?) {
        Logger2.ImLogger.log(TAG, "updateGameStatus$newStatus mapGameStatus$gameStatusMap")
        // The log above captures the old map before it is cleared; a null argument leaves the map
        // empty.
        clearGameStatusMap()
        if (newStatus != null) {
            gameStatusMap.putAll(newStatus)
        }
    }

    /**
     * 更新游戏投票状态数据
     */
    fun updateGameVoteStatus(newVoteStatus: Map<String, UndercoverGameInfoModel.VoteCandidate>?) {
        Logger2.ImLogger.log(
            TAG,
            "updateGameVoteStatus${JsonUtils.toJson(newVoteStatus)} oldGameStatus${JsonUtils.toJson(voteStatusMap)}"
        )
        // A null argument empties the vote map but leaves allowVote as it was.
        clearVoteStatusMap()
        val userId = UserInfoProvider.getUserId()
        if (newVoteStatus != null) {
            voteStatusMap.putAll(newVoteStatus)
            // Reset before the check, because isSelfUndercover also requires allowVote to be true.
            // With game status 5, the current user at status 5 and their id in any candidate's
            // voteFrom, allowVote ends false.
            allowVote = true
            if (isSelfUndercover) {
                // 当前用户已出现在投票列表中时不再允许投票
                for (candidate in newVoteStatus.values) {
                    val voteFromUserList = candidate.voteFrom
                    if (voteFromUserList != null) {
                        for (user in voteFromUserList) {
                            if (userId == user.userId.toString()) {
                                allowVote = false
                                // This leaves only the inner loop; later candidates are still
                                // scanned, which can only set false again.
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 清空游戏状态
     */
    fun clearGameStatusMap() {
        gameStatusMap.clear()
    }

    /**
     * 清空投票状态
     */
    fun clearVoteStatusMap() {
        voteStatusMap.clear()
    }

    /**
     * 是否允许投票
     */
    val isVoteAllowed: Boolean
        get() = allowVote

    /**
     * 获取当前游戏状态
     */
    fun getGameStatus(): Int {
        return gameStatus
    }

    /**
     * 获取指定用户的游戏状态
     */
    fun getUserGameStatus(userId: String): Int {
        // Users absent from the map report -1.
        return gameStatusMap[userId] ?: -1
    }

    fun getGameStatusUserIds(): List<String> {
        // Returns a fresh list of the keys, so changes to it do not touch the map.
        val result = ArrayList<String>()
        for (key in gameStatusMap.keys) {
            result.add(key)
        }
        return result
    }

    /**
     * 获取指定用户的投票状态
     */
    fun getVoteStatus(userId: String): UndercoverGameInfoModel.VoteCandidate? {
        return voteStatusMap[userId]
    }

    fun getVoteStatusUserIds(): List<String> {
        val result = ArrayList<String>()
        for (key in voteStatusMap.keys) {
            result.add(key)
        }
        return result
    }

    /**
     * 获取当前游戏
     */
    fun getCurrentGame(): UndercoverGameInfoModel.GameResult? {
        return currentGame
    }

    /**
     * 游戏状态为 5、当前用户状态为 5 且允许投票
     */
    val isSelfUndercover: Boolean
        get() {
            val userId = UserInfoProvider.getUserId()
            if (gameStatus != 5) {
                return false
            }
            if (gameStatusMap.containsKey(userId)) {
                val status = gameStatusMap[userId]
                // Once allowVote is false this reports false, until the next vote update resets
                // allowVote before checking again.
                return status != null && status == 5 && allowVote
            }
            return false
        }

    /**
     * 游戏是否结束
     */
    fun isGameEnded(): Boolean {
        return gameEnded
    }

    /**
     * 游戏状态为 9 时，用户是否在获胜方的用户列表中
     */
    fun isUserInCurrentGame(userId: String): Boolean {
        if (currentGame == null) return false
        // The result is consulted only at game status 9.
        if (gameStatus != 9) return false

        // Searches only the winning side. With undercoverWin true, a user in undercoverUserList
        // gives true and a user only in normalUserList gives false.
        if (currentGame!!.undercoverWin) {
            val undercoverUsers = currentGame?.undercoverUserList ?: return false
            for (user in undercoverUsers) {
                if (user.userId == userId) return true
            }
        } else {
            val normalUsers = currentGame?.normalUserList ?: return false
            for (user in normalUsers) {
                if (user.userId == userId) return true
            }
        }
        return false
    }

    /**
     * 设置游戏状态
     */
    fun setGameStatus(status: Int) {
        this.gameStatus = status
    }

    /**
     * 设置游戏是否结束
     */
    fun setGameEnded(ended: Boolean) {
        this.gameEnded = ended
    }

    /**
     * 设置当前游戏
     */
    fun setCurrentGame(game: UndercoverGameInfoModel.GameResult?) {
        this.currentGame = game
    }
}

/*
 * ViewModel that fetches the room's entertainment-game list and starts or stops a chosen game,
 * reporting each outcome through LiveData. Construction first republishes a list cached in the
 * companion object, which all instances share, then requests a fresh list that replaces both the
 * LiveData value and the cache. Start and stop requests send the game id with the current room id.
 * Success goes to toggleResult or gameNameLiveData, and failure to errorLiveData and ErrorManager.
 */
package room.playmode.interest

import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.GameListResponse

/**
 * 小游戏列表 ViewModel
 */
class GameListViewModel : PresenterViewModel() {

    val gameListLiveData = MutableLiveData<List<GameListResponse.Game>>()

    /**
     * First is the open flag passed to toggleGame, echoed back rather than read from the response;
     * second is the game's name.
     */
    val toggleResult = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Set only when toggleGame or updateGameName fails; loadGameList failures go to ErrorManager
     * alone.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    val gameNameLiveData = MutableLiveData<String>()

    init {
        // 优先展示缓存
        cachedGames?.let { gameListLiveData.value = it }
        loadGameList()
    }

    fun loadGameList() {
        subscribeSafely(
            ServiceRegistry.roomService.listEntertainmentGames(IxreNixManager.getInstance().roomId),
            { response ->
                gameListLiveData.value = response.list
                // The cache outlives this ViewModel, so the next instance can show this list
                // before its own request returns.
                cachedGames = response.list
            },
            { throwable -> ErrorManager.handleError(throwable) }
        )
    }

    fun toggleGame(game: GameListResponse.Game, open: Boolean) {
        val params = hashMapOf<String, Any?>()
        params["gameId"] = game.gameId
        params["roomId"] = IxreNixManager.getInstance().roomId
        subscribeSafely(
            ServiceRegistry.roomService.launchEntertainmentGame(params),
            { _ ->
                toggleResult.value = Pair(open, game.name)
            },
            { throwable ->
                errorLiveData.value = throwable
                ErrorManager.handleError(throwable)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Same gameId and roomId parameters as toggleGame, but ends the game and reports only the
     * name on success.
     */
    fun updateGameName(game: GameListResponse.Game) {
        // The result is written to gameNameLiveData, not toggleResult, so observers of
        // toggleResult never see a stopped game.
        val params = hashMapOf<String, Any?>()
        params["gameId"] = game.gameId
        params["roomId"] = IxreNixManager.getInstance().roomId
        subscribeSafely(
            ServiceRegistry.roomService.stopEntertainmentGame(params),
            { _ ->
                gameNameLiveData.value = game.name
            },
            { throwable ->
                errorLiveData.value = throwable
                ErrorManager.handleError(throwable)
            }
        )
    }

    companion object {
        private var cachedGames: List<GameListResponse.Game>? = null
    }
}

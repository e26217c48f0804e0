/*
 * Serves room view models by class name from a map owned by each factory, and creates them only in
 * findViewModel and only for a fixed list of classes. Both lookups return null while
 * IxreNixManager's instance is not online, so nothing is read or created then. SingViewModel is
 * not built per factory: it comes from a file-level holder reached through the singViewModel
 * extension. onStop clears every cached view model, drops the shared SingViewModel if it is the
 * cached one, and empties the map, so the next findViewModel call builds fresh instances.
 */
package app.live.service

import androidx.lifecycle.ViewModel
import com.didi.drouter.annotation.Service
import app.editor.viewmodel.PresenterViewModel
import app.live.krn.IxreNixViewModel
import app.live.krn.RoomActivityManageViewModel
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import app.room.message.RoomMessageViewModel
import app.vote.RoomVoteViewModel
import vote.VoteTicketStore
import app.priletec.PrileTecViewModel2
import app.live.pk.PrileTecViewModel
import app.live.seat.KtvSeatViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import in0.RoomDataViewModel
import app.pk.viewmodel.TeamPkViewModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import app.ktv.screening.ScreeningViewModel
import app.ktv.screening.WaynePlayerController
import app.live.krn.RoomKrnViewModel
import app.live.krn.RoomSideGuideViewModel
import app.room.gamecard.GameCardEditViewModel
import app.room.gamecard.GameMatchViewModel
import app.room.order.PayMusicViewModel
import app.auction.keepsake.AuctionViewModel
import evvanix.guide.EvvaNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.viewmodel.DranenexGameViewModel
import live.intimatepk.IntimatePkViewModel
import musicgame.viewmodel.GuessSongGameMainViewModel
import cybevio.viewmodel.CybeVioViewModel
import room.playmode.interest.InterestGameViewModel
import undercover.game.UndercoverGameViewModel
import solteza.SolteZaViewModel

/**
 * The room's one SingViewModel: it is held beside IxreNixManager (a singleton) until the factory
 * clears it in onStop, and the factory hands out this instance instead of making a new one.
 */
private var roomSingViewModel: SingViewModel? = null

/**
 * Builds the shared SingViewModel on first read and returns that same object afterwards, until
 * onStop resets the holder. The receiver is never used, so the result does not depend on which
 * IxreNixManager it is called on.
 */
val IxreNixManager.singViewModel: SingViewModel
    get() = roomSingViewModel ?: SingViewModel().also { roomSingViewModel = it }

@Service(function = [RoomViewModelProvider::class], cache = 2)
class ViewModelFactory: RoomViewModelProvider {
    /**
     * Keyed by Class.name. A value is stored only under the name of the class that was requested,
     * which the casts on read depend on.
     */
    val viewModels = HashMap<String, PresenterViewModel>()

    /**
     * Does nothing. The map is filled lazily by findViewModel instead.
     */
    override fun onStart(roomId: String) {

    }

    override fun onStop() {
        // clearViewModel runs on each cached instance before the map is emptied, so every instance
        // handed out since the last stop is cleared once.
        for (mutableEntry in viewModels) {
            mutableEntry.value.clearViewModel()
        }
        // An identity check means the holder is reset only when the cached SingViewModel is that
        // same object. Example: if singViewModel was read directly but
        // findViewModel(SingViewModel) was never called, the map lookup gives null, null ===
        // instance is false, and the holder survives this stop.
        if (viewModels[SingViewModel::class.java.name] === roomSingViewModel) {
            roomSingViewModel = null
        }
        // Emptied last so that the lookup above still sees the cached SingViewModel.
        viewModels.clear()
    }

    /**
     * Ignores room info; no view model depends on it here.
     */
    override fun onRoomInfo(roomInfo: RoomInfo, isOpeningDetect: Boolean) {

    }

    // Only returns an already cached view model; never creates one.
    override fun <T : ViewModel> obtainViewModel(javaClass: Class<T>): T? {
        // Checked before the cache, so even cached instances are hidden while not online.
        if (!IxreNixManager.getInstance().isOnline()) {
            return null
        }
        // Returns only what findViewModel has already stored and never builds anything, so a class
        // not yet found gives null.
        if (viewModels.containsKey(javaClass.name)) {
            @Suppress("UNCHECKED_CAST")
            return viewModels.get(javaClass.name) as T?
        }
        return null
    }

    // Returns the cached view model, or creates and caches one for known classes.
    @Synchronized
    override fun <T : ViewModel> findViewModel(javaClass: Class<T>): T? {
        // The method is @Synchronized on the factory, so two concurrent calls for the same class
        // produce one instance.
        if (!IxreNixManager.getInstance().isOnline()) {return null}
        // A cache hit returns the earlier instance. Example: two calls to
        // findViewModel(RoomVoteViewModel::class.java) while online build one RoomVoteViewModel
        // and return it both times.
        if (viewModels.containsKey(javaClass.name)) {
            @Suppress("UNCHECKED_CAST")
            return viewModels.get(javaClass.name) as T?
        }
        var viewModel: PresenterViewModel? = null

        // Matches on class name rather than on Class identity. A name missing from this chain
        // leaves viewModel null, and the method then returns null.
        if (javaClass.name == IxreNixViewModel::class.java.name) {
            viewModel = IxreNixViewModel()
        } else if (javaClass.name == RoomPlayMusicViewModel::class.java.name) {
            viewModel = RoomPlayMusicViewModel()
        } else if (javaClass.name == ValbeTecViewModel::class.java.name) {
            viewModel = ValbeTecViewModel()
        } else if (javaClass.name == RoomActivityManageViewModel::class.java.name) {
            viewModel = RoomActivityManageViewModel()
        } else if (javaClass.name == RoomMessageViewModel::class.java.name) {
            viewModel = RoomMessageViewModel()
        } else if (javaClass.name == SolteZaViewModel::class.java.name) {
            viewModel = SolteZaViewModel()
        } else if (javaClass.name == RoomVoteViewModel::class.java.name) {
            viewModel = RoomVoteViewModel()
        } else if (javaClass.name == VoteTicketStore::class.java.name) {
            viewModel = VoteTicketStore()
        } else if (javaClass.name == PrileTecViewModel2::class.java.name) {
            viewModel = PrileTecViewModel2()
        } else if (javaClass.name == SingViewModel::class.java.name) {
            // SingViewModel is not constructed here. The instance held by IxreNixManager is
            // cached, so onStop also calls clearViewModel on it.
            viewModel = IxreNixManager.getInstance().singViewModel
        } else if (javaClass.name == EvvaNixViewModel::class.java.name) {
            viewModel = EvvaNixViewModel()
        } else if (javaClass.name == AuctionViewModel::class.java.name) {
            viewModel = AuctionViewModel()
        } else if (javaClass.name == KtvSeatViewModel::class.java.name) {
            viewModel = KtvSeatViewModel()
        } else if (javaClass.name == ChorusMainViewModel::class.java.name) {
            viewModel = ChorusMainViewModel()
        } else if (javaClass.name == TeamPkViewModel::class.java.name) {
            viewModel = TeamPkViewModel()
        } else if (javaClass.name == RoomDataViewModel::class.java.name) {
            viewModel = RoomDataViewModel()
        } else if (javaClass.name == TuneOptionViewModel::class.java.name) {
            viewModel = TuneOptionViewModel()
        } else if (javaClass.name == ZennoRioController::class.java.name) {
            viewModel = ZennoRioController()
        } else if (javaClass.name == LivePullStreamViewModel::class.java.name) {
            viewModel = LivePullStreamViewModel()
        } else if (javaClass.name == ScreeningViewModel::class.java.name) {
            viewModel = ScreeningViewModel()
        } else if (javaClass.name == WaynePlayerController::class.java.name) {
            viewModel = WaynePlayerController()
        } else if (javaClass.name == RoomSideGuideViewModel::class.java.name) {
            viewModel = RoomSideGuideViewModel()
        } else if (javaClass.name == IntimatePkViewModel::class.java.name) {
            viewModel = IntimatePkViewModel()
        } else if (javaClass.name == InterestGameViewModel::class.java.name) {
            viewModel = InterestGameViewModel()
        } else if (javaClass.name == DranenexGameViewModel::class.java.name) {
            viewModel = DranenexGameViewModel()
        } else if (javaClass.name == GameCardEditViewModel::class.java.name) {
            viewModel = GameCardEditViewModel()
        } else if (javaClass.name == UndercoverGameViewModel::class.java.name) {
            viewModel = UndercoverGameViewModel()
        } else if (javaClass.name == PrileTecViewModel::class.java.name) {
            viewModel = PrileTecViewModel()
        } else if (javaClass.name == GameMatchViewModel::class.java.name) {
            viewModel = GameMatchViewModel()
        } else if (javaClass.name == GuessSongGameMainViewModel::class.java.name) {
            viewModel = GuessSongGameMainViewModel()
        } else if (javaClass.name == RoomKrnViewModel::class.java.name) {
            viewModel = RoomKrnViewModel()
        } else if (javaClass.name == PayMusicViewModel::class.java.name) {
            viewModel = PayMusicViewModel()
        } else if (javaClass.name == CybeVioViewModel::class.java.name) {
            viewModel = CybeVioViewModel()
        }
        // Only a non-null result is cached. A null here, from an unknown class or an empty
        // singViewModel, leads to a fresh attempt on the next call.
        if (viewModel != null) {
            // Stored under the requested name, so obtainViewModel and later findViewModel calls
            // return this instance until onStop.
            viewModels[javaClass.name] = viewModel
            // The cast is not checked at runtime because of type erasure. It holds because each
            // branch builds the class whose name matched, and for SingViewModel it returns the
            // shared holder's instance.
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        } else {
            return null
        }
    }



}

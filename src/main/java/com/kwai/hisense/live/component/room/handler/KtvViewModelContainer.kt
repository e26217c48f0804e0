/*
 * Holds one lazily created instance of each room view model and hands them out by class.
 * getViewModel compares the requested class's name with each known view model class and returns
 * the matching instance, or null for any class it does not list. Because every property is a lazy
 * delegate, a view model is built on its first lookup or reset, and later lookups get that same
 * instance. resetViewModels calls reset on all twelve view models the container holds.
 */
package com.kwai.hisense.live.component.room.handler

import androidx.lifecycle.ViewModel
import comment.CommentViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.guest.linklist.viewmodel.GuestSeatInfoViewModel
import com.kwai.hisense.live.module.room.priletec.viewmodel.PrileTecViewModel
import com.kwai.hisense.live.module.room.playmode.solteza.viewmodel.SolteZaViewModel
import component.ComponentHolder
import songlist.SongListViewModel
import auction.AuctionMainViewModel
import giftpk.GiftPkViewModel
import playmusic.PlayMusicViewModel
import evvanix.EvvaNixViewModel
import micpermission.MicPermissionDeniedHandler
import vote.VoteWidgetViewModel
import roomhandler.ComponentRegistry
import activity.ActivityManageViewModel
import activity.ActivityViewModel

class KtvViewModelContainer : ComponentRegistry {
  /**
   * Kotlin's lazy defaults to synchronized mode, so concurrent first access still builds only one
   * instance.
   */
  val guestSeatInfoViewModel by lazy {
    GuestSeatInfoViewModel()
  }
  /**
   * The name stays liveRoomViewModel, but it holds an ActivityViewModel, and getViewModel maps
   * ActivityViewModel here.
   */
  val liveRoomViewModel by lazy {
    ActivityViewModel()
  }
  val songListViewModel by lazy {
    SongListViewModel()
  }

  val activityManageViewModel by lazy {
    ActivityManageViewModel()
  }

  val commentViewModel by lazy {
    CommentViewModel()
  }

  val solteZaViewModel by lazy {
    SolteZaViewModel()
  }

  val voteWidgetViewModel by lazy {
    VoteWidgetViewModel()
  }

  val giftPkViewModel by lazy {
    GiftPkViewModel()
  }

  val prileTecViewModel by lazy {
    PrileTecViewModel()
  }

  val playMusicViewModel by lazy {
    PlayMusicViewModel()
  }

  val evvaNixViewModel by lazy {
    EvvaNixViewModel()
  }

  val auctionMainViewModel by lazy {
    AuctionMainViewModel()
  }

  override fun getViewModel(javaClass: Class<out ViewModel>): ComponentHolder? {
    // Matching uses exact class-name equality, so a subclass of a listed view model gets null.
    return when (javaClass.name) {
      GuestSeatInfoViewModel::class.java.name -> {
        guestSeatInfoViewModel
      }

      ActivityViewModel::class.java.name -> {
        liveRoomViewModel
      }

      SongListViewModel::class.java.name -> {
        songListViewModel
      }

      ActivityManageViewModel::class.java.name -> {
        activityManageViewModel
      }

      CommentViewModel::class.java.name -> {
        commentViewModel
      }

      SolteZaViewModel::class.java.name -> {
        solteZaViewModel
      }
      VoteWidgetViewModel::class.java.name -> {
        voteWidgetViewModel
      }
      GiftPkViewModel::class.java.name -> {
        giftPkViewModel
      }
      PrileTecViewModel::class.java.name -> {
        prileTecViewModel
      }
      // This handler is not owned by the container. It comes from IxreNixManager.instance and
      // resetViewModels never resets it.
      MicPermissionDeniedHandler::class.java.name -> {
        IxreNixManager.instance.micPermissionDenied
      }
      PlayMusicViewModel::class.java.name -> {
        playMusicViewModel
      }
      EvvaNixViewModel::class.java.name -> {
        evvaNixViewModel
      }
      AuctionMainViewModel::class.java.name -> {
        auctionMainViewModel
      }
      else -> null
    }
  }

  /**
   * The body is empty, so a room info update leaves the held view models unchanged.
   */
  override fun onRoomInfoUpdated(roomInfo: RoomInfo, isRefresh: Boolean) {
  }

  /**
   * The body is empty, so roomId is ignored.
   */
  override fun onStart(roomId: String) {
  }

  /**
   * Reading each lazy property here first creates any view model not yet built, so a reset also
   * instantiates all twelve.
   */
  override fun resetViewModels() {
    guestSeatInfoViewModel.reset()
    liveRoomViewModel.reset()
    songListViewModel.reset()
    activityManageViewModel.reset()
    commentViewModel.reset()
    solteZaViewModel.reset()
    voteWidgetViewModel.reset()
    giftPkViewModel.reset()
    prileTecViewModel.reset()
    playMusicViewModel.reset()
    evvaNixViewModel.reset()
    auctionMainViewModel.reset()
  }

}

/*
 * Converts the optional sections of a room push message into message models and posts each one on
 * MessageBus under its own negative code. handle checks the sections in a fixed order and hands
 * each one that is present to its own handleX method. Most of those methods post only when the
 * section's update flag is set. If the flag is set but the payload is absent, they post a model
 * wrapping null, so subscribers can tell "cleared" apart from "unchanged". Most payloads are
 * converted through ProtoModelMapper, while the entertainment game, karaoke and CybeVio models are
 * filled in field by field here.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.message.AuctionInfoMessageModel
import com.kwai.hisense.live.data.model.message.ChorusInfoMessageModel
import com.kwai.hisense.live.data.model.message.ZennoRioUpdateInfoMessageModel
import com.kwai.hisense.live.data.model.message.GameMatchRoomModel
import com.kwai.hisense.live.data.model.message.InterestGameMessageModel
import com.kwai.hisense.live.data.model.message.KaraokeRoomInfoMessageModel
import com.kwai.hisense.live.data.model.message.KtvIntimatePkDetailModel
import com.kwai.hisense.live.data.model.message.KtvLuckyBagInfoMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.data.model.message.LiveMultiPkInfoMessageModel
import com.kwai.hisense.live.data.model.message.LiveStreamInfoMessageModel
import com.kwai.hisense.live.data.model.message.ValbeTecListMessageModel
import com.kwai.hisense.live.data.model.message.CybeVioInfoModel
import com.kwai.hisense.live.data.model.message.RoomTeamPkInfoMessageModel
import com.kwai.hisense.live.data.model.message.ScreeningInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.RoomGameDetail
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioInfo
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioResult
import com.kwai.hisense.live.module.room.playmode.songhall.model.KaraokeRoomInfoModel
import com.kwai.hisense.live.proto.common.ChorusInfoOptional
import com.kwai.hisense.live.proto.common.ZennoRioOptional
import com.kwai.hisense.live.proto.common.EntGameOptional
import com.kwai.hisense.live.proto.common.GamePartyOptional
import com.kwai.hisense.live.proto.common.IntimateBattleOptional
import com.kwai.hisense.live.proto.common.KaraokeRoomInfoOptional
import com.kwai.hisense.live.proto.common.LiveMultiPkOptional
import com.kwai.hisense.live.proto.common.LiveStreamOptional
import com.kwai.hisense.live.proto.common.LuckyBagOptional
import com.kwai.hisense.live.proto.common.OneValbeTec
import com.kwai.hisense.live.proto.common.CybeVioInfoOptional
import com.kwai.hisense.live.proto.common.RoomBattleOptional
import com.kwai.hisense.live.proto.common.RoomPaiOptional
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional
import com.kwai.hisense.live.proto.common.ScreeningRoomOptional

/**
 * 处理下发的详情内容
 */
class RoomPushMessageHandler : RoomPushHandler {
  /**
   * Locks on the handler instance, so two pushes delivered to the same handler are processed one
   * after the other and their posts do not interleave.
   */
  @Synchronized
  override fun handle(msg: RoomPushMsg) {
    // A push with no optional info produces no posts at all.
    if (msg.hasOptionalInfo().not()) {
      return
    }
    val optionalInfo = msg.optionalInfo
    // The sections are independent, so one push may carry several of them and cause several posts,
    // issued in the order of these checks (pick list first, karaoke last).
    if (optionalInfo.hasPickMusics()) {
      handleValbeTecList(optionalInfo.pickMusics.pickMusicsList)
    }
    if (optionalInfo.hasPai()) {
      handlePaiUpdate(optionalInfo.pai)
    }
    if (optionalInfo.hasTeamVote()) {
      handleTeamVoteUpdate(optionalInfo.teamVote)
    }
    if (optionalInfo.hasChorus()) {
      handleChorusUpdate(optionalInfo.chorus)
    }
    if (optionalInfo.hasLiveStream()) {
      handleLiveStreamUpdate(optionalInfo.liveStream)
    }
    if (optionalInfo.hasZennoRio()) {
      handleZennoRioUpdate(optionalInfo.zennoRio)
    }
    if (optionalInfo.hasIntimate()) {
      handleIntimateUpdate(optionalInfo.intimate)
    }
    if (optionalInfo.hasScreening()) {
      handleScreeningUpdate(optionalInfo.screening)
    }
    if (optionalInfo.hasGameParty()) {
      handleGamePartyUpdate(optionalInfo.gameParty)
    }
    if (optionalInfo.hasLuckyBag()) {
      handleLuckyBagUpdate(optionalInfo.luckyBag)
    }
    if (optionalInfo.hasEntGame()) {
      handleEntGameUpdate(optionalInfo.entGame)
    }
    if (optionalInfo.hasLiveMultiPk()) {
      handleLiveMultiPkUpdate(optionalInfo.liveMultiPk)
    }
    if (optionalInfo.hasBattle()) {
      handleBattleUpdate(optionalInfo.battle)
    }
    if (optionalInfo.hasCybeVio()) {
      handleCybeVioUpdate(optionalInfo.cybeVio)
    }
    if (optionalInfo.hasKaraokeRoomInfo()) {
      handleKaraokeRoomUpdate(optionalInfo.karaokeRoomInfo)
    }
  }

  /**
   * Accepts every message; the per-section has-checks inside handle do the filtering.
   */
  override fun shouldHandle(msg: RoomPushMsg): Boolean {
    return true
  }

  /**
   * With update false nothing is posted. With update true and paiInfo present, the mapped auction
   * model is posted under -20. With update true and no paiInfo, AuctionInfoMessageModel(null) is
   * posted under -20.
   */
  fun handlePaiUpdate(paiOptional: RoomPaiOptional) {
    if (paiOptional.update) {
      val messageModel = if (paiOptional.hasPaiInfo()) {
        ProtoModelMapper.toAuctionInfoMessage(paiOptional.paiInfo)
      } else {
        AuctionInfoMessageModel(null)
      }
      MessageBus.postMessage(-20, messageModel)
    }
  }

  /**
   * Follows the same update/presence pattern as handlePaiUpdate, posting under -23.
   */
  fun handleChorusUpdate(optional: ChorusInfoOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasChorusInfo()) {
        ChorusInfoMessageModel(ProtoModelMapper.toChorusInfoModel(optional.chorusInfo))
      } else {
        ChorusInfoMessageModel(null)
      }
      MessageBus.postMessage(-23, messageModel)
    }
  }

  /**
   * Posts under -25; with update true and no gameInfo, a null-wrapped model still goes out.
   */
  fun handleZennoRioUpdate(optional: ZennoRioOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasGameInfo()) {
        val zennoRioModel = ProtoModelMapper.toZennoRioInfoModel(optional.gameInfo)
        ZennoRioUpdateInfoMessageModel(zennoRioModel)
      } else {
        ZennoRioUpdateInfoMessageModel(null)
      }
      MessageBus.postMessage(-25, messageModel)
    }
  }

  /**
   * Copies the base room game fields by hand, then lets fillRoomGameDetail attach any per-game
   * info, and posts the result under -27.
   */
  fun handleEntGameUpdate(optional: EntGameOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasRoomGame()) {
        // A new RoomGameDetail is built for every push, so sub-game fields missing from this push
        // keep their constructed values and nothing carries over from an earlier push.
        val roomGameDetail = RoomGameDetail()
        roomGameDetail.roomGameStatus = optional.roomGame.roomGameStatus
        roomGameDetail.roomGameId = optional.roomGame.roomGameId
        roomGameDetail.roomGameBackground = optional.roomGame.roomGameBgUrl
        roomGameDetail.resourceConfigUrl = optional.roomGame.resourceConfigUrl
        roomGameDetail.canExit = optional.roomGame.canExit
        fillRoomGameDetail(roomGameDetail, optional)
        InterestGameMessageModel(roomGameDetail)
      } else {
        InterestGameMessageModel(null)
      }
      MessageBus.postMessage(
        -27,
        messageModel
      )
    }
  }

  /**
   * Only singerSeatCnt from the pushed karaoke info reaches the model; the result is posted under
   * -34.
   */
  fun handleKaraokeRoomUpdate(optional: KaraokeRoomInfoOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasKaraokeRoomInfo()) {
        KaraokeRoomInfoMessageModel(KaraokeRoomInfoModel(optional.karaokeRoomInfo.singerSeatCnt))
      } else {
        KaraokeRoomInfoMessageModel(null)
      }
      MessageBus.postMessage(
        -34,
        messageModel
      )
    }
  }

  /**
   * Reads optional.roomGame without checking hasRoomGame, so it relies on the caller having done
   * that check; handleEntGameUpdate calls it only inside its hasRoomGame branch. Each sub-game is
   * checked on its own, so a push carrying more than one sets more than one field, and absent ones
   * are left as they are.
   */
  fun fillRoomGameDetail(
    roomGameDetail: RoomGameDetail,
    optional: EntGameOptional
  ) {
    if (optional.roomGame.hasBomb()) {
      roomGameDetail.bombGameInfo = ProtoModelMapper.toBombGameModel(optional.roomGame.bomb)
    }
    if (optional.roomGame.hasDranenex()) {
      roomGameDetail.dranenexGameInfo =
        ProtoModelMapper.toDranenexGameInfo(optional.roomGame.dranenex)
    }
    if (optional.roomGame.hasUndercover()) {
      roomGameDetail.undercoverGameInfo =
        ProtoModelMapper.toUndercoverGameModel(optional.roomGame.undercover)
    }
    if (optional.roomGame.hasGuessSong()) {
      roomGameDetail.guessSongGameInfo =
        ProtoModelMapper.toGuessSongGameInfo(optional.roomGame.guessSong)
    }
  }

  /**
   * Posts under -26, using the same update/presence pattern as the other handlers.
   */
  fun handleIntimateUpdate(optional: IntimateBattleOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasIntimateInfo()) {
        val detail = ProtoModelMapper.toIntimatePkDetail(optional.intimateInfo)
        KtvIntimatePkDetailModel(detail)
      } else {
        KtvIntimatePkDetailModel(null)
      }
      MessageBus.postMessage(-26, messageModel)
    }
  }

  /**
   * Posts under -29, using the same update/presence pattern as the other handlers.
   */
  fun handleLiveMultiPkUpdate(optional: LiveMultiPkOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasMultiPkInfo()) {
        val detail = ProtoModelMapper.toMultiPkInfoModel(optional.multiPkInfo)
        LiveMultiPkInfoMessageModel(detail)
      } else {
        LiveMultiPkInfoMessageModel(null)
      }
      MessageBus.postMessage(-29, messageModel)
    }
  }

  /**
   * Posts under -24, using the same update/presence pattern as the other handlers.
   */
  fun handleLiveStreamUpdate(optional: LiveStreamOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasStreamInfo()) {
        val info = ProtoModelMapper.toLiveStreamInfoModel(optional.streamInfo)
        LiveStreamInfoMessageModel(info)
      } else {
        LiveStreamInfoMessageModel(null)
      }
      MessageBus.postMessage(-24, messageModel)
    }
  }

  /**
   * Posts under -25, using the same update/presence pattern as the other handlers.
   */
  fun handleLuckyBagUpdate(optional: LuckyBagOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasBagInfo()) {
        val luckyBagInfo = ProtoModelMapper.toLuckyBagInfo(optional.bagInfo)
        KtvLuckyBagInfoMessageModel(luckyBagInfo)
      } else {
        KtvLuckyBagInfoMessageModel(null)
      }
      MessageBus.postMessage(-25, messageModel)
    }
  }

  /**
   * Builds CybeVioInfo by hand from the pushed info and posts it under -32. With update true and
   * no info, CybeVioInfoModel(null) is posted instead.
   */
  fun handleCybeVioUpdate(optional: CybeVioInfoOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasCybeVioInfo()) {
        val cybeVioInfo = CybeVioInfo()
        cybeVioInfo.status = optional.cybeVioInfo.status
        cybeVioInfo.sitterCnt = optional.cybeVioInfo.sitterCnt
        cybeVioInfo.sitterScoreMethod = optional.cybeVioInfo.sitterScoreMethod
        cybeVioInfo.gameDurationMs = optional.cybeVioInfo.gameDurationMs
        cybeVioInfo.pickDurationMs = optional.cybeVioInfo.pickDurationMs
        cybeVioInfo.remainMs = optional.cybeVioInfo.remainMs
        // gameRoundId is stored as its string form rather than as the pushed value.
        cybeVioInfo.gameRoundId = optional.cybeVioInfo.gameRoundId.toString()
        cybeVioInfo.startTime = optional.cybeVioInfo.startTime
        // Each light-up user is turned into a string with toString, keeping the pushed order; an
        // empty pushed list yields an empty list rather than null.
        val listLightUpUser = ArrayList<String>()
        for (user in optional.cybeVioInfo.lightUpUserList) {
          listLightUpUser.add(user.toString())
        }
        cybeVioInfo.lightUpUser = listLightUpUser
        // Without a result, the CybeVioInfo keeps the result it was constructed with.
        if (optional.cybeVioInfo.hasResult()) {
          val cybeVioResult = CybeVioResult()
          // Both the picker and the sitter go through ProtoModelMapper.toBasicRoomUser; the flags
          // and finishType are copied as they are.
          cybeVioResult.picker = ProtoModelMapper.toBasicRoomUser(optional.cybeVioInfo.result.picker)
          cybeVioResult.sitter = ProtoModelMapper.toBasicRoomUser(optional.cybeVioInfo.result.sitter)
          cybeVioResult.matchSucc = optional.cybeVioInfo.result.matchSucc
          cybeVioResult.pickerFollowSitter = optional.cybeVioInfo.result.pickerFollowSitter
          cybeVioResult.sitterFollowPicker = optional.cybeVioInfo.result.sitterFollowPicker
          cybeVioResult.finishType = optional.cybeVioInfo.result.finishType
          cybeVioInfo.result = cybeVioResult
        }
        // Every key and value of sitterDemandMap is turned into a string with toString; an empty
        // map leaves sitterDemand as an empty HashMap.
        val sitterDemand = HashMap<String, String>()
        for (key in optional.cybeVioInfo.sitterDemandMap.keys) {
          sitterDemand.put(key.toString(),
                           optional.cybeVioInfo.sitterDemandMap[key].toString())
        }
        cybeVioInfo.sitterDemand = sitterDemand
        CybeVioInfoModel(cybeVioInfo)
      } else {
        CybeVioInfoModel(null)
      }
      MessageBus.postMessage(-32, messageModel)
    }
  }

  /**
   * Posts under -31, using the same update/presence pattern as the other handlers.
   */
  fun handleBattleUpdate(optional: RoomBattleOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasBattleInfo()) {
        val detail = ProtoModelMapper.toRoomBattleInfoModel(optional.battleInfo)
        IxreNixBattleInfoMessageModel(detail)
      } else {
        IxreNixBattleInfoMessageModel(null)
      }
      MessageBus.postMessage(-31, messageModel)
    }
  }

  /**
   * When update is set, builds GameMatchRoomModel from gamePartyInfo and posts it under -30. This
   * method has no branch that posts a null-wrapped model.
   */
  fun handleGamePartyUpdate(optional: GamePartyOptional) {
    if (optional.update) {
      val model = GameMatchRoomModel(ProtoModelMapper.toGameMatchInfo(optional.gamePartyInfo))
      MessageBus.postMessage(-30, model)
    }
  }

  /**
   * There is no update flag here. The presence of pickMusics alone triggers a post, and an empty
   * list still posts an empty ValbeTecListMessageModel.
   */
  fun handleValbeTecList(pickMusics: List<OneValbeTec>) {
    // A new list is built for each call, so the posted model holds its own list rather than the
    // proto's.
    val list = ArrayList<ValbeTec>()
    // Keeps the pushed order, with one ValbeTec per entry.
    pickMusics.forEach {
      list.add(ProtoModelMapper.toValbeTec(it))
    }
    // Posted under -3 even when the list is empty, which subscribers can read as "no picked
    // songs".
    val musicListMsg = ValbeTecListMessageModel(list)
    MessageBus.postMessage(-3, musicListMsg)
  }

  /**
   * Posts under -25, using the same update/presence pattern as the other handlers.
   */
  fun handleScreeningUpdate(optional: ScreeningRoomOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasScreeningInfo()) {
        ScreeningInfoMessageModel(ProtoModelMapper.toScreeningModel(optional.screeningInfo))
      } else {
        ScreeningInfoMessageModel(null)
      }
      MessageBus.postMessage(-25, messageModel)
    }
  }

  /**
   * Posts under -22, using the same update/presence pattern as the other handlers.
   */
  fun handleTeamVoteUpdate(optional: RoomTeamVoteInfoOptional) {
    if (optional.update) {
      val messageModel = if (optional.hasVoteInfo()) {
        RoomTeamPkInfoMessageModel(ProtoModelMapper.toTeamPkModel(optional.voteInfo))
      } else {
        RoomTeamPkInfoMessageModel(null)
      }
      MessageBus.postMessage(-22, messageModel)
    }
  }
}

/*
 * Converts protobuf messages about a room's users, songs, PK and battle rounds, mini-games,
 * auctions, banners, gifts and bag rewards into the app's mutable model classes through a set of
 * stateless functions. Each function first offers its argument to PatchProxy.applyOneRefs and
 * returns that result when it is not the PatchProxyResult class object; otherwise it builds a
 * fresh model and copies fields across. The larger mappers reuse the smaller ones:
 * toBriefRoomUser, toBasicRoomUser and toRoomUser supply nested users, toPkStageInfoModel serves
 * both PK mappers, toKeepsakeModel serves auction buyers, and toSingingInfo reaches toMusicInfo
 * through toValbeTec. Numeric ids and numeric map keys are turned into decimal strings along the
 * way, and where a has-check guards a sub-message, an absent part keeps the model's default. The
 * object keeps no state of its own; it reads DrmEffectiveHelper.enabled in toMusicInfo and the
 * current user id in toUndercoverGameModel.
 */
package app.room.push

import android.annotation.SuppressLint

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.ktv.SingScoreInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo
import com.kuaishou.imv.proto.room.RoomPkStageInfo
import com.kwai.hisense.live.data.model.ChorusDuetGroup
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.data.model.MessageNoticeButton
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.RoomPkStageInfoModel
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.ScreenInfo
import com.kwai.hisense.live.data.model.message.AuctionInfoMessageModel
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkActionApply
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkOtherPlayerInfo
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkSelfInfo
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixInfoModel
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvLiveStreamInfoModel
import com.kwai.hisense.live.module.room.playmode.gamematch.model.RoomGameMatchInfo
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleTeamInfoModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.RoomBattleActionApplyInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.RoomBombGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameEmojiQuestionInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameListenOptionInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameListenQuestionInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongPlayerInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongQuestionInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsStatus
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkPlayerModel
import com.kwai.hisense.live.proto.common.BasicRoomUserProto
import com.kwai.hisense.live.proto.common.BasicUserProto
import com.kwai.hisense.live.proto.common.BombGameInfo
import com.kwai.hisense.live.proto.common.ChorusInfo
import com.kwai.hisense.live.proto.common.ZennoRioUpdateInfo
import com.kwai.hisense.live.proto.common.GamePartyInfo
import com.kwai.hisense.live.proto.common.IntimateBattleInfo
import com.kwai.hisense.live.proto.common.KeepsakeInfo
import com.kwai.hisense.live.proto.common.LiveMultiPkInfo
import com.kwai.hisense.live.proto.common.LiveStreamInfo
import com.kwai.hisense.live.proto.common.LuckyBagStatus
import com.kwai.hisense.live.proto.common.NoticeButton
import com.kwai.hisense.live.proto.common.OneValbeTec
import com.kwai.hisense.live.proto.common.DranenexGameInfo
import com.kwai.hisense.live.proto.common.ProtoBriefMusic
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.ProtoCmtSkin
import com.kwai.hisense.live.proto.common.ProtoGiftUnit
import com.kwai.hisense.live.proto.common.ProtoScreenInfo
import com.kwai.hisense.live.proto.common.RedBagInfo
import com.kwai.hisense.live.proto.common.RoomBattleKlinkInfo
import com.kwai.hisense.live.proto.common.RoomEvvaNixInfo
import com.kwai.hisense.live.proto.common.RoomBottomBannerRefreshMsg
import com.kwai.hisense.live.proto.common.RoomPaiInfo
import com.kwai.hisense.live.proto.common.RoomPkInfoOptional
import com.kwai.hisense.live.proto.common.RoomTeamVoteInfo
import com.kwai.hisense.live.proto.common.RoomVoteMsg
import com.kwai.hisense.live.proto.common.RoomVoteType
import com.kwai.hisense.live.proto.common.ScreeningUpdateInfo
import com.kwai.hisense.live.proto.common.SingingInfo
import com.kwai.hisense.live.proto.common.UndercoverGameInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import app.music2.DrmEffectiveHelper
import app.userinfo2.UserInfoProvider

/**
 * Proto 到 Model 的映射工具类
 */
object ProtoModelMapper {

    /**
     * Maps a basic user into a IxreNixUser. It never returns null: a null proto gives a fresh
     * default user, so callers need no null check.
     */
    fun toBasicRoomUser(proto: BasicUserProto?): IxreNixUser {
        // applyOneRefs gets the argument, this object, the class and a string key; any result
        // other than the PatchProxyResult class object is cast and returned, and the mapping below
        // is skipped. Every function here opens with this same check, each with its own key, so a
        // maintainer must keep the key unique when adding a function.
        val result = PatchProxy.applyOneRefs(proto, this, ProtoModelMapper::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as IxreNixUser
        }

        // The user is created before the null test, so a null proto and a filled one start from
        // the same defaults; only four fields are copied here and every other IxreNixUser field
        // keeps its default.
        val user = IxreNixUser()
        if (proto == null) {
            return user
        }
        // The numeric id is stored as its decimal string, e.g. 1024 becomes "1024", matching the
        // string ids used across the other mappers.
        user.userId = proto.userId.toString()
        user.nickName = proto.userName
        user.avatar = proto.avatar
        user.mysteriousSet = proto.mysteriousSet
        return user
    }

    /**
     * Same pattern as toBasicRoomUser, but for BasicRoomUserProto, which also supplies
     * guardMedalUrl and the offline flag; a null proto still yields a default IxreNixUser. The
     * auction mapper uses it for buyers and the seller.
     */
    fun toRoomUser(proto: BasicRoomUserProto?): IxreNixUser {
        val result = PatchProxy.applyOneRefs(proto, this, ProtoModelMapper::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as IxreNixUser
        }

        val u = IxreNixUser()
        if (proto == null) {
            return u
        }
        u.userId = proto.userId.toString()
        u.nickName = proto.userName
        u.avatar = proto.avatar
        u.guardMedalUrl = proto.guardMedalUrl
        u.offline = proto.offline
        u.mysteriousSet = proto.mysteriousSet
        return u
    }

    /**
     * The fullest user mapper: besides identity it copies mic, singing, role and follow state,
     * label icons, honor medals, sing score and vote data. It never returns null, which lets PK,
     * battle and song mappers assign its result without checks.
     */
    fun toBriefRoomUser(user: ProtoBriefUser?): IxreNixUser {
        val result = PatchProxy.applyOneRefs(user, this, ProtoModelMapper::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as IxreNixUser
        }

        // A null proto returns a bare user; in that case userLabelInfo is not replaced and keeps
        // whatever IxreNixUser sets by default.
        if (user == null) {
            return IxreNixUser()
        }
        val u = IxreNixUser()
        u.avatar = user.avatar
        // Concatenating with "" yields the numeric id's string form, the same result the other
        // mappers get from toString().
        u.userId = "" + user.userId
        u.nickName = user.nickName
        u.newbie = user.newbie
        u.micOpen = user.micOpen
        u.singing = user.singing
        u.pseudoSinger = user.pseudoSinger
        u.offline = user.offline
        u.isRoomOwner = user.roomOwner
        val karaokeSingPosition = user.karaokeSingPosition
        // A positive karaokeSingPosition wins, otherwise the plain singPosition is used:
        // karaokeSingPosition 0 with singPosition 3 gives 3, while karaokeSingPosition 2 gives 2
        // whatever singPosition holds.
        u.singPosition = if (karaokeSingPosition <= 0) user.singPosition else karaokeSingPosition
        u.isRoomManager = user.admin
        u.followStatus = user.followStatus
        u.skinUrl = user.skinUrl
        u.guardMedalUrl = user.guardMedalUrl
        // A fresh UserLabelInfo is assigned before any label is written, so the two label fields
        // and the medal list below can be set on it directly; labels the proto lacks stay unset in
        // it.
        u.userLabelInfo = UserLabelInfo()
        // The has-check keeps an absent label at its default instead of an IconInfo built from
        // empty proto values; the selleNixLabel block below follows the same rule.
        if (user.hasLordeRioLabel()) {
            u.userLabelInfo.lordeRioLabel = IconInfo(
                url = user.lordeRioLabel.url,
                width = user.lordeRioLabel.width,
                height = user.lordeRioLabel.height
            )
        }
        if (user.hasSelleNixLabel()) {
            u.userLabelInfo.selleNixLabel = IconInfo(
                url = user.selleNixLabel.url,
                width = user.selleNixLabel.width,
                height = user.selleNixLabel.height,
            )
        }
        // Medals are copied in proto order, and the list is assigned even when userHonorMedalCount
        // is 0, giving an empty list rather than a missing one.
        val userHonorMedalList = mutableListOf<IconInfo>()
        for (i in 0..<user.userHonorMedalCount) {
            val iconInfo = IconInfo(
                url = user.getUserHonorMedal(i).url,
                width = user.getUserHonorMedal(i).width,
                height = user.getUserHonorMedal(i).height
            ).apply {
                // id and disableClick come through userHonorMedalList[i] while url and size come
                // from getUserHonorMedal(i); both index the same repeated field, so each IconInfo
                // is built entirely from the i-th medal.
                id = user.userHonorMedalList[i].id.toString()
                disableClick = user.userHonorMedalList[i].disableClick
            }
            userHonorMedalList.add(iconInfo)
        }
        u.userLabelInfo.userHonorMedal = userHonorMedalList
        // The score is only attached when the proto has one; sentenceScore is narrowed with
        // toInt() to fit SingScoreInfo.
        if (user.hasSingScore()) {
            u.singScoreInfo = SingScoreInfo(
                user.singScore.sentenceIndex,
                user.singScore.sentenceScore.toInt()
            )
        }
        u.gender = user.gender
        u.votes = user.votes
        // shadowUid is stored as a string; an unset numeric shadowUid reads as 0 and so becomes
        // "0".
        u.shadowUserId = user.shadowUid.toString()
        u.mysteriousSet = user.mysteriousSet
        // Only a positive join time is kept, as a string: 1700 gives "1700", while 0 or a negative
        // value gives null.
        u.micJoinTime = if (user.micJoinTime > 0) user.micJoinTime.toString() else null
        return u
    }

    /**
     * Suppresses Android lint's WrongConstant check for the whole method body.
     */
    @SuppressLint("WrongConstant")
    fun toPkInfoModel(roomPkInfoOptional: RoomPkInfoOptional): RoomPkInfoModel? {
        val result = PatchProxy.applyOneRefs(roomPkInfoOptional, this, ProtoModelMapper::class.java, "17")
        if (result != PatchProxyResult::class.java) {
            return result as RoomPkInfoModel?
        }

        // hasPkInfo() is the presence test here; when it is false the method returns null before
        // any PK field is read.
        val roomPkInfo = roomPkInfoOptional.pkInfo
        if (!roomPkInfoOptional.hasPkInfo() || roomPkInfo == null) {
            return null
        }

        // 如果关键字段都为空/0，说明这是个空对象，应该返回null
        // 检查pkId和applyId是否都为0或空，这是判断是否为空对象的关键字段
        if (roomPkInfo.pkId == 0L && roomPkInfo.applyId.isNullOrEmpty()) {
            return null
        }

        // Scalars are copied one to one, nested users go through toBriefRoomUser and both top-user
        // lists through KtvSimpleUser.valueOf, keeping proto order.
        val rpi = RoomPkInfoModel().apply {
            applyId = roomPkInfo.applyId
            // statusValue is the raw integer of the proto enum, assigned straight to the model's
            // status.
            this.status = roomPkInfo.statusValue
            applyRandomUiStyle = roomPkInfo.applyRandomUiStyle
            pkId = roomPkInfo.pkId
            punishQuestion = roomPkInfo.punishQuestion
            remainMillis = roomPkInfo.remainMillis
            selfPkScore = roomPkInfo.selfPkScore
            selfShadowUid = roomPkInfo.selfShadowUid
            selfTopUsers = roomPkInfo.selfTopUserList.mapTo(ArrayList()) { KtvSimpleUser.valueOf(it) }
            // toBriefRoomUser never returns null, so selfUser and targetUser are always set, even
            // when the proto leaves those users unset.
            selfUser = toBriefRoomUser(roomPkInfo.selfUser)
            targetPkScore = roomPkInfo.targetPkScore
            targetRoomId = roomPkInfo.targetRoomId
            targetShadowUid = roomPkInfo.targetShadowUid
            selfConsecutiveWins = roomPkInfo.selfConsecutiveWins
            targetConsecutiveWins = roomPkInfo.targetConsecutiveWins
            pkStartEffect = roomPkInfo.pkStartEffect
            targetTopUsers = roomPkInfo.targetTopUserList.mapTo(ArrayList()) { KtvSimpleUser.valueOf(it) }
            // Without stage info in the proto, stageInfo keeps RoomPkInfoModel's default rather
            // than receiving null from toPkStageInfoModel.
            if (roomPkInfo.hasStageInfo()) {
                stageInfo = toPkStageInfoModel(roomPkInfo.stageInfo)
            }
            targetUser = toBriefRoomUser(roomPkInfo.targetUser)
            selfCloseTargetVoice = roomPkInfo.selfCloseTargetVoice
            targetCloseSelfVoice = roomPkInfo.targetCloseSelfVoice
        }
        return rpi
    }

    /**
     * Unlike toPkInfoModel this never returns null: the model, its actionApply and its otherPlayer
     * list are built even when the proto only carries default values.
     */
    fun toMultiPkInfoModel(infoProto: LiveMultiPkInfo): LiveMultiPkInfoModel {
        val result = PatchProxy.applyOneRefs(infoProto, this, ProtoModelMapper::class.java, "33")
        if (result != PatchProxyResult::class.java) {
            return result as LiveMultiPkInfoModel
        }

        val model = LiveMultiPkInfoModel().apply {
            // The numeric pkId becomes a decimal string, e.g. 88 gives "88".
            pkId = infoProto.pkId.toString()
            pkSessionId = infoProto.pkSessionId
            remainMillis = infoProto.remainMillis
            selfTeamScore = infoProto.selfTeamScore
            status = infoProto.status.number
            targetTeamScore = infoProto.targetTeamScore
            // actionApply is built without a presence check, so an absent apply yields default
            // proto values and applyUid "0".
            actionApply = LiveMultiPkActionApply().apply {
                actionType = infoProto.actionApply.actionType
                applyUid = infoProto.actionApply.applyUid.toString()
                applyId = infoProto.actionApply.applyId
                // Agreeing uids are appended as strings, in proto order, to the list the new
                // LiveMultiPkActionApply already holds.
                agreeUid.addAll(infoProto.actionApply.agreeUidList.map { it.toString() })
                waitRemainMs = infoProto.actionApply.waitRemainMs
            }
            pkStartEffect = infoProto.pkStartEffect
            pkStartEffectNew = infoProto.pkStartEffectNew
            if (infoProto.hasStageInfo()) {
                stageInfo = toPkStageInfoModel(infoProto.stageInfo)
            }
            // Other players are mapped in proto order; each playerInfo goes through
            // toBriefRoomUser, so it is never null.
            otherPlayer = infoProto.otherPlayerList.mapTo(ArrayList()) { otherPlayerInfo ->
                LiveMultiPkOtherPlayerInfo().apply {
                    pkScore = otherPlayerInfo.pkScore
                    offline = otherPlayerInfo.offline
                    playerInfo = toBriefRoomUser(otherPlayerInfo.playerInfo)
                    shadowUserId = otherPlayerInfo.shadowUid.toString()
                    roomId = otherPlayerInfo.roomId
                    selfCloseTargetVoice = otherPlayerInfo.selfCloseTargetVoice
                    targetCloseSelfVoice = otherPlayerInfo.targetCloseSelfVoice
                    topSender = otherPlayerInfo.topSenderList.mapTo(ArrayList()) {
                        KtvSimpleUser.valueOf(it)
                    }
                }
            }
            // The self side carries only score, shadow id and top senders; unlike the other
            // players it has no user, room id or voice flags.
            infoProto.self?.let {
                self = LiveMultiPkSelfInfo().apply {
                    pkScore = it.pkScore
                    shadowUserId = it.shadowUid.toString()
                    topSender = it.topSenderList.mapTo(ArrayList()) { topSender ->
                        KtvSimpleUser.valueOf(topSender)
                    }
                }
            }
        }
        return model
    }

    /**
     * Builds the battle model with both teams always present; the action apply is attached only
     * when the proto has one.
     */
    fun toRoomBattleInfoModel(infoProto: RoomBattleKlinkInfo): IxreNixBattleInfoModel {
        val result = PatchProxy.applyOneRefs(infoProto, this, ProtoModelMapper::class.java, "34")
        if (result != PatchProxyResult::class.java) {
            return result as IxreNixBattleInfoModel
        }

        val model = IxreNixBattleInfoModel()
        // status.number stores the enum's wire number as an int.
        model.status = infoProto.status.number
        model.battleId = infoProto.battleId
        model.remainMillis = infoProto.remainMillis
        model.inviteTargetHead = infoProto.inviteTargetHead
        if (infoProto.hasActionApply()) {
            val applyInfo = RoomBattleActionApplyInfo()
            applyInfo.actionType = infoProto.actionApply.actionType
            applyInfo.applyId = infoProto.actionApply.applyId
            applyInfo.waitRemainMs = infoProto.actionApply.waitRemainMs
            applyInfo.applyUid = infoProto.actionApply.applyUid.toString()
            applyInfo.addDurationMs = infoProto.actionApply.addDurationMs
            model.roomBattleActionApplyInfo = applyInfo
        }
        // The self team gets only top senders and total score; roomId, roomCreatorId, players and
        // the voice flags are filled on the target team alone.
        val selfTeam = IxreNixBattleTeamInfoModel()
        // topSender is given a fresh ArrayList before forEach adds to it, so senders land in proto
        // order.
        selfTeam.topSender = ArrayList()
        infoProto.self.topSenderList.forEach {
            selfTeam.topSender.add(KtvSimpleUser.valueOf(it))
        }
        selfTeam.totalTeamScore = infoProto.self.totalTeamScore
        model.self = selfTeam
        val targetTeam = IxreNixBattleTeamInfoModel()
        targetTeam.topSender = ArrayList()
        infoProto.target.topSenderList.forEach {
            targetTeam.topSender.add(KtvSimpleUser.valueOf(it))
        }
        targetTeam.roomId = infoProto.target.roomId
        // The creator id is stored as a decimal string, like every other user id here.
        targetTeam.roomCreatorId = infoProto.target.roomCreatorId.toString()
        targetTeam.totalTeamScore = infoProto.target.totalTeamScore
        // A fresh players list is filled through toBriefRoomUser, one non-null user per proto
        // player, in order.
        targetTeam.players = ArrayList()
        infoProto.target.playerList.forEach {
            targetTeam.players.add(toBriefRoomUser(it))
        }
        targetTeam.selfCloseTargetVoice = infoProto.target.selfCloseTargetVoice
        targetTeam.targetCloseSelfVoice = infoProto.target.targetCloseSelfVoice
        model.target = targetTeam
        return model
    }

    /**
     * Same null rule as toBasicRoomUser, but builds a KtvSimpleUser and stores the avatar as
     * headUrl.
     */
    fun toSimpleUser(proto: BasicUserProto?): KtvSimpleUser {
        val result = PatchProxy.applyOneRefs(proto, this, ProtoModelMapper::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as KtvSimpleUser
        }

        val user = KtvSimpleUser()
        if (proto == null) {
            return user
        }
        user.userId = proto.userId.toString()
        user.nickName = proto.userName
        user.headUrl = proto.avatar
        user.mysteriousSet = proto.mysteriousSet
        return user
    }

    /**
     * Builds RoomSingingInfo through its constructor; the six arguments are positional, so their
     * order must track the constructor's parameter order.
     */
    fun toSingingInfo(singing: SingingInfo): RoomSingingInfo {
        val result = PatchProxy.applyOneRefs(singing, this, ProtoModelMapper::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as RoomSingingInfo
        }

        // Arguments in order: the mapped ValbeTec, the status wire number, leftWaitingMs,
        // orgSingStatus, the duet groups and the order buyer from toBasicRoomUser.
        val si = RoomSingingInfo(
            toValbeTec(singing.valbeTec),
            singing.status.getNumber(),
            singing.leftWaitingMs,
            singing.orgSingStatus,
            singing.lyricGroupList.mapTo(ArrayList()) {
                // Each lyric group becomes a ChorusDuetGroup of (group, beginTime, endTime), in
                // proto order.
                ChorusDuetGroup(
                    it.group,
                    it.beginTime,
                    it.endTime
                )
            },
            toBasicRoomUser(singing.orderBuyer)
        )
        // chorusPitchShift is not a constructor parameter, so it is set on the built object and
        // narrowed with toInt().
        si.chorusPitchShift = singing.chorusPitchShift.toInt()
        return si
    }

    /**
     * A null input returns a default model with no fields copied; callers such as the auction
     * buyer mapping call it only after hasKeepsake().
     */
    fun toKeepsakeModel(info: KeepsakeInfo?): UserRelationKeepsakeModel {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as UserRelationKeepsakeModel
        }

        val model = UserRelationKeepsakeModel()
        if (info == null) {
            return model
        }
        model.id = info.id.toString()
        model.name = info.name
        model.svga = info.svga
        model.icon = info.icon
        // The price is narrowed with toInt() before it is stored on the model.
        model.price = info.price.toInt()
        return model
    }

    /**
     * Builds UserTicketInfoResponse positionally from the vote message; the seven arguments must
     * follow the constructor's parameter order.
     */
    fun toUserTicketInfo(businessMessage: RoomVoteMsg): UserTicketInfoResponse {
        val result = PatchProxy.applyOneRefs(businessMessage, this, ProtoModelMapper::class.java, "14")
        if (result != PatchProxyResult::class.java) {
            return result as UserTicketInfoResponse
        }

        // voteStatus uses ordinal, the constant's declaration index in the enum, not its wire
        // number, so reordering that enum's constants changes the value sent on.
        return UserTicketInfoResponse(
            businessMessage.voteId,
            businessMessage.voterAvatarList,
            businessMessage.votedCnt,
            businessMessage.countDownTime,
            businessMessage.voteStatus.ordinal,
            businessMessage.voteResult,
            // 礼物 PK 为 1，普通投票为 0，其余为 -1
            when (businessMessage.voteType) {
                // Any RoomVoteType other than these two falls to the else branch and maps to -1.
                RoomVoteType.GIFT_PK -> 1
                RoomVoteType.COMMON_VOTE -> 0
                else -> -1
            }
        )
    }

    /**
     * Builds a ValbeTec from the pick id, the music's sing range, the full MusicInfo and the
     * singer.
     */
    fun toValbeTec(source: OneValbeTec): ValbeTec {
        val result = PatchProxy.applyOneRefs(source, this, ProtoModelMapper::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as ValbeTec
        }

        val valbeTec = ValbeTec()
        valbeTec.pickId = source.pickId
        // singBegin and singEnd are read from source.music and narrowed with toInt(); toMusicInfo
        // on the next line stores the same two values unconverted inside musicInfo.
        valbeTec.singBegin = source.music.singBegin.toInt()
        valbeTec.singEnd = source.music.singEnd.toInt()
        valbeTec.musicInfo = toMusicInfo(source.music)
        // Never null; an absent user becomes a default IxreNixUser.
        valbeTec.singer = toBriefRoomUser(source.user)
        return valbeTec
    }

    /**
     * Copies the game's session, status and counters, then maps the drawing player and every
     * player's score line.
     */
    fun toDranenexGameInfo(source: DranenexGameInfo): RoomDranenexGameInfo {
        val result = PatchProxy.applyOneRefs(source, this, ProtoModelMapper::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return result as RoomDranenexGameInfo
        }

        val gameInfo = RoomDranenexGameInfo()
        gameInfo.sessionId = source.sessionId
        gameInfo.status = source.status
        gameInfo.statusRemainMs = source.statusRemainMs
        // The proto's creatorJoint is stored under the name creatorIsJoin.
        gameInfo.creatorIsJoin = source.creatorJoint
        // toBasicRoomUser turns a missing drawing player into a default user rather than null.
        gameInfo.drawingUser = toBasicRoomUser(source.drawingPlayer)
        gameInfo.correctPlayerCnt = source.correctPlayerCnt
        // Candidates are appended, in proto order, to the list the new RoomDranenexGameInfo
        // already holds.
        gameInfo.wordCandidates.addAll(source.wordCandidatesList)
        gameInfo.jointPlayerCnt = source.jointPlayerCnt
        gameInfo.hint = source.hint
        gameInfo.remainSeatCnt = source.remainSeatCnt
        gameInfo.minPlayerCnt = source.minPlayerCnt
        // Each proto player becomes a DranenexPlayerInfo appended in order, with its user mapped
        // by toBasicRoomUser.
        source.playerInfoList.forEach {
            gameInfo.playerInfos.add(
                RoomDranenexGameInfo.DranenexPlayerInfo().apply {
                    playerInfo = toBasicRoomUser(it.player)
                    totalScore = it.totalScore
                    status = it.status
                    selectedWord = it.selectedWord
                    incrScore = it.incrScore
                    wrongAnswer = it.wrongAnswer
                    rank = it.rank
                    picUrl = it.picUrl
                }
            )
        }
        return gameInfo
    }

    /**
     * Copies song identity, timing, cover, lyric and MIDI URLs plus five URL lists, then may pick
     * default track URLs from those lists.
     */
    fun toMusicInfo(source: ProtoBriefMusic): MusicInfo {
        val result = PatchProxy.applyOneRefs(source, this, ProtoModelMapper::class.java, "11")
        if (result != PatchProxyResult::class.java) {
            return result as MusicInfo
        }

        val musicInfo = MusicInfo()
        // The numeric musicId is stored as a string, e.g. 5 gives "5".
        musicInfo.id = source.musicId.toString()
        musicInfo.name = source.name
        musicInfo.singer = source.singer
        musicInfo.singBegin = source.singBegin
        musicInfo.singEnd = source.singEnd
        musicInfo.duration = source.durationMs
        musicInfo.coverUrl = source.coverUrl
        musicInfo.lyricUrl = source.lyricUrl
        // vdMidiUrl goes to cryptMidMidiUrl and muMidiUrl to cryptMelMidiUrl; the plural lists
        // below follow the same pairing.
        musicInfo.cryptMidMidiUrl = source.vdMidiUrl
        musicInfo.cryptMelMidiUrl = source.muMidiUrl
        // Each list is copied into a new mutable list, so the model owns lists it can change
        // without touching the proto.
        musicInfo.lyricUrlList = mutableListOf<String>().apply {
            addAll(source.lyricUrlsList)
        }
        musicInfo.cryptMidMidiUrlList = mutableListOf<String>().apply {
            addAll(source.vdMidiUrlsList)
        }
        musicInfo.cryptMelMidiUrlList = mutableListOf<String>().apply {
            addAll(source.muMidiUrlsList)
        }
        musicInfo.backingTrackUrlList = mutableListOf<String>().apply {
            addAll(source.backingUrlsList)
        }
        musicInfo.originalSingUrlList = mutableListOf<String>().apply {
            addAll(source.originalSingUrlsList)
        }

        // 伴奏和原唱的多版本列表都不为空时，取第一个作为默认地址
        if (DrmEffectiveHelper.enabled && musicInfo.backingTrackUrlList.isNotEmpty() && musicInfo.originalSingUrlList.isNotEmpty()) {
            // Besides both lists being non-empty, DrmEffectiveHelper.enabled must be true;
            // otherwise backingTrackUrl and originalSingUrl keep MusicInfo's defaults, e.g.
            // backing [a, b] with original [] sets neither.
            musicInfo.backingTrackUrl = musicInfo.backingTrackUrlList[0]
            musicInfo.originalSingUrl = musicInfo.originalSingUrlList[0]
        }
        // karableSec is narrowed with toInt() before it is stored.
        musicInfo.karableSec = source.karableSec.toInt()
        return musicInfo
    }

    /**
     * Builds an IxreNixAuctionInfoModel and returns it wrapped in AuctionInfoMessageModel, so
     * callers receive the wrapper type.
     */
    fun toAuctionInfoMessage(auctionInfo: RoomPaiInfo): AuctionInfoMessageModel {
        val result = PatchProxy.applyOneRefs(auctionInfo, this, ProtoModelMapper::class.java, "19")
        if (result != PatchProxyResult::class.java) {
            return result as AuctionInfoMessageModel
        }

        val model = IxreNixAuctionInfoModel().apply {
            status = auctionInfo.status.number
            // paiId becomes a decimal string and remainMillis is narrowed with toInt().
            paiId = auctionInfo.paiId.toString()
            remainMillis = auctionInfo.remainMillis.toInt()
            applyCount = auctionInfo.applyCnt
            // Each buyer keeps its diamonds as an Int, gets a keepsake only when the proto has
            // one, and gets its user through toRoomUser.
            buyers = auctionInfo.buyerList.mapTo(ArrayList()) {
                IxreNixAuctionInfoModel.AuctionBuyerModel().apply {
                    giftDiamonds = it.giftDiamonds.toInt()
                    if (it.hasKeepsake()) {
                        keepsake = toKeepsakeModel(it.keepsake)
                    }
                    user = toRoomUser(it.user)
                }
            }
            // The seller is built with no presence check, so an absent seller yields default
            // values and a default user from toRoomUser.
            seller = AuctionSellerInfoModel().apply {
                companionDays = auctionInfo.seller.companionDays
                companionType = auctionInfo.seller.companionType
                type = auctionInfo.seller.type.number
                content = auctionInfo.seller.content
                hasRebate = auctionInfo.seller.rebate
                // The minimum keepsake is built inline with the same five fields toKeepsakeModel
                // copies, and only when hasMinKeepsake() is true.
                if (auctionInfo.seller.hasMinKeepsake()) {
                    minKeepsake = UserRelationKeepsakeModel().apply {
                        id = auctionInfo.seller.minKeepsake.id.toString()
                        name = auctionInfo.seller.minKeepsake.name
                        icon = auctionInfo.seller.minKeepsake.icon
                        svga = auctionInfo.seller.minKeepsake.svga
                        price = auctionInfo.seller.minKeepsake.price.toInt()
                    }
                }
                user = toRoomUser(auctionInfo.seller.user)
                worth = auctionInfo.seller.worth.toInt()
            }
            // The rebate gift is attached only when present; otherwise rebateGift keeps the model
            // default.
            if (auctionInfo.hasRebateGift()) {
                rebateGift = IxreNixAuctionInfoModel.GiftUnit().apply {
                    giftId = auctionInfo.rebateGift.giftId.toString()
                    name = auctionInfo.rebateGift.name
                    icon = auctionInfo.rebateGift.icon
                    price = auctionInfo.rebateGift.price
                    svga = auctionInfo.rebateGift.svga
                    kwaiZipUrls = auctionInfo.rebateGift.kwaiZipUrlsList
                    // playType is taken from the top-level giftPlayType of the auction, not from
                    // the rebate gift itself.
                    playType = auctionInfo.giftPlayType
                }
            }
        }
        return AuctionInfoMessageModel(model)
    }

    /**
     * Copies game id, icon and option text, and re-keys the per-user role map by string ids.
     */
    fun toGameMatchInfo(gamePartyInfo: GamePartyInfo): RoomGameMatchInfo {
        val result = PatchProxy.applyOneRefs(gamePartyInfo, this, ProtoModelMapper::class.java, "21")
        if (result != PatchProxyResult::class.java) {
            return result as RoomGameMatchInfo
        }

        val gameMatchInfo = RoomGameMatchInfo()
        gameMatchInfo.gameId = gamePartyInfo.gameId
        gameMatchInfo.gameIcon = gamePartyInfo.gameIcon
        gameMatchInfo.roomGameOptionText = gamePartyInfo.roomGameOptionText
        // The selector list is assigned as the proto gives it, without the copy that userGameRole
        // gets.
        gameMatchInfo.gameRoleSelector = gamePartyInfo.gameRoleSelectorList
        // Numeric keys become strings and the result is copied into a mutable map, e.g. {1001 →
        // role} becomes {"1001" → role}.
        gameMatchInfo.userGameRole = gamePartyInfo.userGameRoleMap.mapKeys { it.key.toString() }.toMutableMap()
        return gameMatchInfo
    }

    /**
     * Copies round state and timing and turns each couple pair's uids into strings.
     */
    fun toEvvaNixInfo(evvaNixInfo: RoomEvvaNixInfo): EvvaNixInfoModel {
        val result = PatchProxy.applyOneRefs(evvaNixInfo, this, ProtoModelMapper::class.java, "20")
        if (result != PatchProxyResult::class.java) {
            return result as EvvaNixInfoModel
        }

        return EvvaNixInfoModel().apply {
            dateId = evvaNixInfo.dateId
            status = evvaNixInfo.status
            remainMillis = evvaNixInfo.remainMillis
            // pickInfo and giftInfo are assigned straight from the proto maps, with keys left as
            // the proto has them.
            pickInfo = evvaNixInfo.pickInfoMap
            giftInfo = evvaNixInfo.giftInfoMap
            queenIdx = evvaNixInfo.queenIdx
            kingIdx = evvaNixInfo.kingIdx
            statusBeginTime = evvaNixInfo.statusBeginTime
            cpEffectUrl = evvaNixInfo.cpEffectUrl
            keepMillis = evvaNixInfo.keepMillis
            // Couple pairs keep proto order; both uids are stored as decimal strings.
            cpInfo = evvaNixInfo.cpInfoList.mapTo(ArrayList()) {
                EvvaNixInfoModel.CpPair().apply {
                    leftUid = it.leftUid.toString()
                    rightUid = it.rightUid.toString()
                    showCompanion = it.showCompanion
                }
            }
        }
    }

    /**
     * Returns null for a null input; both PK mappers call it only after their hasStageInfo()
     * check.
     */
    fun toPkStageInfoModel(info: RoomPkStageInfo?): RoomPkStageInfoModel? {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "18")
        if (result != PatchProxyResult::class.java) {
            return result as RoomPkStageInfoModel?
        }

        if (info == null) {
            return null
        }

        return RoomPkStageInfoModel().apply {
            // stageValue is the raw enum integer, copied as is.
            stage = info.stageValue
            stageElapsedMillis = info.stageElapsedMillis
            stageLeftMillis = info.stageLeftMillis
            stageStartHintKeepMillis = info.stageStartHintKeepMillis
            stageEffect = info.stageEffect
            enableStageTask = info.enableStageTask
            // Task info is copied only when present; the proto's target becomes targetProgress.
            if (info.hasStageTaskInfo()) {
                val originTaskInfo = info.stageTaskInfo
                stageTaskInfo = RoomPkStageInfoModel.RoomPkStageTaskInfo().apply {
                    taskType = originTaskInfo.taskTypeValue
                    scoreRatio = originTaskInfo.scoreRatio
                    progress = originTaskInfo.progress
                    targetProgress = originTaskInfo.target
                }
            }
            // Boost info is copied only when present, otherwise boostMomentInfo keeps the model
            // default.
            if (info.hasBoostMomentInfo()) {
                boostMomentInfo = RoomPkStageInfoModel.RoomPkBoostMomentInfo().apply {
                    boostTaskSuccess = info.boostMomentInfo.boostTaskSuccess
                    scoreRatio = info.boostMomentInfo.scoreRatio
                    boostScore = info.boostMomentInfo.boostScore
                }
            }
        }
    }

    /**
     * Copies the bar flags and each banner entry into a BottomBannerList.
     */
    fun toBottomBannerList(msg: RoomBottomBannerRefreshMsg): BottomBannerList {
        val result = PatchProxy.applyOneRefs(msg, this, ProtoModelMapper::class.java, "32")
        if (result != PatchProxyResult::class.java) {
            return result as BottomBannerList
        }

        return BottomBannerList().apply {
            verticalBar = msg.verticalBar
            horizontalBar = msg.horizontalBar
            // Every banner is copied in proto order, minVersion included; no filtering by version
            // happens here.
            banners = msg.bannerInfosList.mapTo(ArrayList()) {
                BottomBannerList.BottomBannerInfo().apply {
                    bannerId = it.bannerId
                    style = it.style
                    background = it.background
                    bannerDetail = it.bannerDetail
                    linkUrl = it.linkUrl
                    minVersion = it.minVersion
                }
            }
        }
    }

    /**
     * The lead singer is always built. Its user carries only avatar, id and nickname; other
     * IxreNixUser fields stay at their defaults.
     */
    fun toChorusInfoModel(info: ChorusInfo): KtvChorusInfoModel {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "23")
        if (result != PatchProxyResult::class.java) {
            return result as KtvChorusInfoModel
        }

        return KtvChorusInfoModel().apply {
            duet = info.duet
            leadSinger = KtvChorusInfoModel.ChorusSingerResult().apply {
                userInfo = IxreNixUser().apply {
                    avatar = info.leadSinger.userInfo.avatar
                    userId = info.leadSinger.userInfo.userId.toString()
                    nickName = info.leadSinger.userInfo.userName
                }
                perfect = info.leadSinger.perfect
                score = info.leadSinger.score.toInt()
            }
            // Top chorists are built the same reduced way as the lead singer, one per proto entry,
            // in order.
            topChorist = info.topChoristList.mapTo(ArrayList()) {
                KtvChorusInfoModel.ChorusSingerResult().apply {
                    userInfo = IxreNixUser().apply {
                        avatar = it.userInfo.avatar
                        userId = it.userInfo.userId.toString()
                        nickName = it.userInfo.userName
                    }
                    perfect = it.perfect
                    score = it.score.toInt()
                }
            }
            choristFull = info.choristFull
            publishScore = info.publishScore
            // Both counts are narrowed with toInt() before they are stored.
            chorusSingerCount = info.chorusSingerCnt.toInt()
            totalScore = info.totalScore.toInt()
            // Numeric keys become strings while values stay Long; a HashMap is used, so iteration
            // order need not match the proto's.
            aryaUserMap = HashMap<String, Long>().apply {
                for ((key, value) in info.aryaUserMap) {
                    put(key.toString(), value)
                }
            }
        }
    }

    /**
     * Copies vote timing and type and builds the blue and red team results when each is present.
     */
    fun toTeamPkModel(info: RoomTeamVoteInfo): RoomTeamPkInfoModel {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "22")
        if (result != PatchProxyResult::class.java) {
            return result as RoomTeamPkInfoModel
        }

        return RoomTeamPkInfoModel().apply {
            playerCount = info.playerCnt
            remainMillis = info.remainMs
            startTime = info.startTime
            status = info.status
            voteDurationMs = info.voteDurationMs
            voteId = info.voteId
            // voteType.number stores the enum's wire number.
            voteType = info.voteType.number
            playerCount = info.playerCnt
            // Without a blue result in the proto, blueResult keeps the model default.
            if (info.hasBlueResult()) {
                // let returns the filled result object, and that object is what gets assigned.
                blueResult = RoomTeamPkInfoModel.RoomTeamPkResult().let { result ->
                    result.score = info.blueResult.score.toInt()
                    // A fresh players list is filled per proto player with score as Int, avatar as
                    // headUrl and a string uid.
                    result.players = ArrayList()
                    info.blueResult.playerList?.forEach { playerInfo ->
                        result.players.add(RoomTeamPkPlayerModel().apply {
                            score = playerInfo.score.toInt()
                            headUrl = playerInfo.avatar
                            nickName = playerInfo.userName
                            userId = playerInfo.userId.toString()
                        })
                    }
                    result
                }
            }
            // The red result follows exactly the same steps as the blue one above.
            if (info.hasRedResult()) {
                redResult = RoomTeamPkInfoModel.RoomTeamPkResult().let { result ->
                    result.score = info.redResult.score.toInt()
                    result.players = ArrayList()
                    info.redResult.playerList?.forEach { playerInfo ->
                        result.players.add(RoomTeamPkPlayerModel().apply {
                            score = playerInfo.score.toInt()
                            headUrl = playerInfo.avatar
                            nickName = playerInfo.userName
                            userId = playerInfo.userId.toString()
                        })
                    }
                    result
                }
            }
            // The start effect URL is copied after both team results.
            startEffectUrl = info.startEffectUrl
        }
    }

    /**
     * Copies the round flags, panel settings and app id onto a fresh KtvCloudGameInfoModel.
     */
    fun toZennoRioInfoModel(info: ZennoRioUpdateInfo): KtvCloudGameInfoModel {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "26")
        if (result != PatchProxyResult::class.java) {
            return result as KtvCloudGameInfoModel
        }

        return KtvCloudGameInfoModel().apply {
            inGame = info.inGame
            roundUuid = info.roundUuid
            panelVersion = info.panelVersion
            panelPullScatterMs = info.panelPullScatterMs
            appId = info.appId
            forceExitGame = info.forceExitGame
            fallbackToV1 = info.fallbackToV1
            // micPositionRatio is converted with toFloat() for the model.
            micPositionRatio = info.micPositionRatio.toFloat()
            forcePushRtmp = info.forcePushRtmp
            gameIntro = info.gameIntro
        }
    }

    /**
     * Copies only the stream token and the maximum scatter delay.
     */
    fun toLiveStreamInfoModel(info: LiveStreamInfo): KtvLiveStreamInfoModel {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "24")
        if (result != PatchProxyResult::class.java) {
            return result as KtvLiveStreamInfoModel
        }

        return KtvLiveStreamInfoModel().apply {
            streamToken = info.streamToken
            maxScatterMs = info.maxScatterMs
        }
    }

    /**
     * Copies the summary and turns each image into an ImageBean.
     */
    fun toScreenInfo(info: ProtoScreenInfo): ScreenInfo {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "16")
        if (result != PatchProxyResult::class.java) {
            return result as ScreenInfo
        }

        return ScreenInfo().apply {
            summary = info.summary
            // images is always a new list, empty when the proto has no images.
            images = ArrayList<ImageBean>().apply {
                info.imagesList?.forEach { image ->
                    add(ImageBean().apply {
                        // Every image is given the same type value, 2, regardless of its proto
                        // content.
                        setMType(2)
                        // taskId is stored as a decimal string.
                        taskId = image.taskId.toString()
                        url = image.url
                    })
                }
            }
        }
    }

    /**
     * Copies the URL prefix and the three image names, renaming bgImg, rightTopImg and
     * rightBottomImg to full words.
     */
    fun toCommentSkin(skin: ProtoCmtSkin): IxreNixCommentSkin {
        val result = PatchProxy.applyOneRefs(skin, this, ProtoModelMapper::class.java, "25")
        if (result != PatchProxyResult::class.java) {
            return result as IxreNixCommentSkin
        }

        return IxreNixCommentSkin().apply {
            urlPrefix = skin.urlPrefix
            backgroundImage = skin.bgImg
            rightTopImage = skin.rightTopImg
            rightBottomImage = skin.rightBottomImg
        }
    }

    /**
     * Copies the album, photo, video URL and trigger data of a screening update.
     */
    fun toScreeningModel(info: ScreeningUpdateInfo): KtvScreeningInfoModel {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "28")
        if (result != PatchProxyResult::class.java) {
            return result as KtvScreeningInfoModel
        }

        return KtvScreeningInfoModel().apply {
            albumId = info.albumId
            pause = info.pause
            photoId = info.photoId
            mp4Url = info.mp4Url
            // triggerTypeValue is the raw enum integer; the trigger user id becomes a string.
            triggerType = info.triggerTypeValue
            triggerUserId = info.triggerUserId.toString()
            triggerPlayOffsetMs = info.triggerPlayOffsetMs
            triggerEventUtcTs = info.triggerEventUtcTs
        }
    }

    /**
     * Maps game state, vote candidates and results, and chooses which of the two words the current
     * user should see.
     */
    fun toUndercoverGameModel(info: UndercoverGameInfo): UndercoverGameInfoModel {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "30")
        if (result != PatchProxyResult::class.java) {
            return result as UndercoverGameInfoModel
        }

        val model = UndercoverGameInfoModel()
        model.creatorJoint = info.creatorJoint
        model.currentUser = toBasicRoomUser(info.currentUser)
        // Draw-PK users are mapped in order through toBasicRoomUser, so none are null.
        model.drawPkUserList = info.drawPkUserList.mapTo(ArrayList()) { toBasicRoomUser(it) }
        // The result block is built only when the proto has one; otherwise gameResult keeps the
        // model default.
        if (info.hasGameResult()) {
            model.gameResult = UndercoverGameInfoModel.GameResult().apply {
                normalUserList = info.gameResult.normalUserList.mapTo(ArrayList()) { toBasicRoomUser(it) }
                normalWord = info.gameResult.normalWord
                undercoverUserList = info.gameResult.undercoverUserList.mapTo(ArrayList()) {
                    toBasicRoomUser(it)
                }
                undercoverWin = info.gameResult.undercoverWin
                undercoverWord = info.gameResult.undercoverWord
            }
        }
        model.jointPlayerCount = info.jointPlayerCnt
        model.minPlayerCount = info.minPlayerCnt
        // Player status is re-keyed by string ids, e.g. {42 → 1} becomes {"42" → 1}.
        val playerStatusMap = HashMap<String, Int>()
        for ((key, value) in info.playerStatusMap) {
            playerStatusMap[key.toString()] = value
        }
        model.playerStatusMap = playerStatusMap
        model.remainSeatCount = info.remainSeatCnt
        model.roundNum = info.roundNum
        model.sessionId = info.sessionId
        model.status = info.status
        model.statusRemainMs = info.statusRemainMs
        // Each candidate key becomes a string; its voters are listed in proto order with micSeat
        // and userId copied unchanged.
        val voteCandidateMap = HashMap<String, UndercoverGameInfoModel.VoteCandidate>()
        for ((key, value) in info.voteCandidateMap) {
            voteCandidateMap[key.toString()] = UndercoverGameInfoModel.VoteCandidate().apply {
                voteFrom = ArrayList()
                value.voteFromList.forEach {
                    voteFrom.add(UndercoverGameInfoModel.VoteFromUser().apply {
                        micSeat = it.micSeat
                        userId = it.userId
                    })
                }
            }
        }
        model.voteCandidateMap = voteCandidateMap

        // The word shown depends on the current user's id being in undercoverUidList: with id 42
        // and list [42, 7] yourWord is undercoverWord, with id 9 it is normalWord.
        model.yourWord = if (UserInfoProvider.getUserId().toLong() in info.undercoverUidList) {
            info.undercoverWord
        } else {
            info.normalWord
        }
        // Both words are also stored on the model whichever one yourWord picked.
        model.undercoverWord = info.undercoverWord
        model.normalWord = info.normalWord

        model.undercoverCount = info.undercoverCnt
        model.normalPlayerCount = info.normalPlayerCnt
        model.undercoverLivingCount = info.undercoverLivingCnt
        model.normalPlayerLivingCount = info.normalPlayerLivingCnt
        model.drawRoundNumber = info.drawRoundNum

        return model
    }

    /**
     * Maps players, the current question and round counters of a guess-song game.
     */
    fun toGuessSongGameInfo(guessSongInfo: com.kwai.hisense.live.proto.common.GuessSongGameInfo): GuessSongGameInfo {
        val result = PatchProxy.applyOneRefs(guessSongInfo, this, ProtoModelMapper::class.java, "31")
        if (result != PatchProxyResult::class.java) {
            return result as GuessSongGameInfo
        }

        return GuessSongGameInfo().apply {
            // Players become a read-only List in proto order; scores are stored as strings, e.g.
            // 120 gives "120".
            playerInfo = guessSongInfo.playerInfoList.map {
                GuessSongPlayerInfo().apply {
                    totalScore = it.totalScore.toString()
                    correctCnt = it.correctCnt
                    rank = it.rank
                    incrScore = it.incrScore.toString()
                    player = toBasicRoomUser(it.player)
                    answerStatus = it.answerStatus
                }
            }
            roundNum = guessSongInfo.roundNum
            // question is always a non-null object; each sub-question is set only when present, so
            // both may be set if the proto carries both.
            question = GuessSongQuestionInfo().apply {
                if (guessSongInfo.hasQuestion()) {
                    if (guessSongInfo.question.hasEmojiQuestion()) {
                        emojiQuestion = GuessSongGameEmojiQuestionInfo().apply {
                            answer = guessSongInfo.question.emojiQuestion.answer
                            emojiPicUrl = guessSongInfo.question.emojiQuestion.emojiPicUrl
                            candidateWords = guessSongInfo.question.emojiQuestion.candidateWords
                            answerLength = guessSongInfo.question.emojiQuestion.answerLength
                        }
                    }
                    if (guessSongInfo.question.hasListenQuestion()) {
                        listenQuestion = GuessSongGameListenQuestionInfo().apply {
                            questionAudioUrl = guessSongInfo.question.listenQuestion.questionAudioUrl
                            answerAudioUrl = guessSongInfo.question.listenQuestion.answerAudioUrl
                            answerOption =
                                guessSongInfo.question.listenQuestion.answerOptionList.map {
                                    GuessSongGameListenOptionInfo().apply {
                                        correct = it.correct
                                        text = it.text
                                    }
                                }
                        }
                    }
                }
            }
            creatorJoint = guessSongInfo.creatorJoint
            minPlayerCnt = guessSongInfo.minPlayerCnt
            roundNum = guessSongInfo.roundNum
            totalRoundNum = guessSongInfo.totalRoundNum
            remainSeatCnt = guessSongInfo.remainSeatCnt
            sessionId = guessSongInfo.sessionId
            status = guessSongInfo.status
            jointPlayerCnt = guessSongInfo.jointPlayerCnt
            statusRemainMs = guessSongInfo.statusRemainMs
        }
    }

    /**
     * Copies round state, the number range and users, then rebuilds the winner list and status
     * map.
     */
    fun toBombGameModel(source: BombGameInfo): RoomBombGameInfo {
        val result = PatchProxy.applyOneRefs(source, this, ProtoModelMapper::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return result as RoomBombGameInfo
        }

        val gameInfo = RoomBombGameInfo()
        gameInfo.status = source.status
        gameInfo.sessionId = source.sessionId
        gameInfo.minPlayerCount = source.minPlayerCnt
        gameInfo.remainSeatCount = source.remainSeatCnt
        gameInfo.roundNum = source.roundNum
        gameInfo.creatorIsJoin = source.creatorJoint
        // numRangeMax and numRangeMin are copied as the proto gives them, with no ordering check
        // between them.
        gameInfo.numRangeMax = source.numRangeMax
        gameInfo.numRangeMin = source.numRangeMin
        gameInfo.statusRemainMs = source.statusRemainMs
        gameInfo.setterUser = toBasicRoomUser(source.setterUser)
        gameInfo.currentUser = toBasicRoomUser(source.currentUser)
        gameInfo.wroteNumber = source.wroteNumber
        gameInfo.hitEffectUrl = source.hitEffectUrl
        // victoryUser starts as a fresh list and is filled by index in proto order through
        // toBasicRoomUser.
        gameInfo.victoryUser = mutableListOf<IxreNixUser>()
        for (i in 0 until source.victoryUserCount) {
            gameInfo.victoryUser.add(toBasicRoomUser(source.victoryUserList[i]))
        }
        // playerStatus is a fresh HashMap; each key is stringified and its value looked up from
        // the proto map by the original key.
        gameInfo.playerStatus = HashMap()
        source.playerStatusMap.keys.forEach {
            gameInfo.playerStatus[it.toString()] = source.playerStatusMap[it]
        }
        return gameInfo
    }

    /**
     * Builds MessageNoticeButton positionally: text, link, button colour, text colour, type and
     * URL, matching the constructor order.
     */
    fun toMessageNoticeButton(noticeButton: NoticeButton): MessageNoticeButton {
        val result = PatchProxy.applyOneRefs(noticeButton, this, ProtoModelMapper::class.java, "15")
        if (result != PatchProxyResult::class.java) {
            return result as MessageNoticeButton
        }

        return MessageNoticeButton(
            noticeButton.text,
            noticeButton.link,
            noticeButton.buttonColor,
            noticeButton.textColor,
            noticeButton.buttonType,
            noticeButton.buttonUrl
        )
    }

    /**
     * Copies a gift's identity, artwork, price and effect URLs into a GiftMarketInfo.
     */
    fun toGiftMarketInfo(unit: ProtoGiftUnit): GiftMarketInfoResponse.GiftMarketInfo {
        val result = PatchProxy.applyOneRefs(unit, this, ProtoModelMapper::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return result as GiftMarketInfoResponse.GiftMarketInfo
        }

        return GiftMarketInfoResponse.GiftMarketInfo().apply {
            // giftId is stored as a decimal string; price and diamond are copied unconverted.
            giftId = unit.giftId.toString()
            icon = unit.icon
            svga = unit.svga
            pathEffectImage = unit.pathEffectImage
            name = unit.name
            price = unit.price
            kwaiZipUrls = unit.kwaiZipUrlsList
            diamond = unit.diamond
            pagUrl = unit.pagUrl
            bgUrl = unit.bgUrl
        }
    }

    /**
     * Copies the red bag id, remaining time, status and open delay.
     */
    fun toRedBagInfo(source: RedBagInfo): RoomInfo.RoomRedBagInfo {
        val result = PatchProxy.applyOneRefs(source, this, ProtoModelMapper::class.java, "35")
        if (result != PatchProxyResult::class.java) {
            return result as RoomInfo.RoomRedBagInfo
        }

        return RoomInfo.RoomRedBagInfo().apply {
            redBagId = source.redBagId
            remainMillis = source.remainMillis
            status = source.status
            openMaxDelayMs = source.openMaxDelayMs
        }
    }

    /**
     * Copies the lucky bag id, timing, status, progress bar values, task id and icon.
     */
    fun toLuckyBagInfo(luckyBagInfo: LuckyBagStatus): RoomInfo.RoomLuckyBagInfo {
        val result = PatchProxy.applyOneRefs(luckyBagInfo, this, ProtoModelMapper::class.java, "29")
        if (result != PatchProxyResult::class.java) {
            return result as RoomInfo.RoomLuckyBagInfo
        }

        return RoomInfo.RoomLuckyBagInfo().apply {
            luckyBagId = luckyBagInfo.luckyBagId
            remainMillis = luckyBagInfo.remainMillis
            status = luckyBagInfo.status
            progressType = luckyBagInfo.progressType
            progressBarMaxValue = luckyBagInfo.progressBarMaxValue
            progressBarCurrentValue = luckyBagInfo.progressBarCurrentValue
            luckyBagTaskId = luckyBagInfo.luckyBagTaskId
            openMaxDelayMs = luckyBagInfo.openMaxDelayMs
            iconUrl = luckyBagInfo.iconUrl
        }
    }

    /**
     * Copies round timing and artwork, then rebuilds the group list with each pair's levels, tips
     * and card data.
     */
    fun toIntimatePkDetail(info: IntimateBattleInfo): KtvIntimatePkDetail {
        val result = PatchProxy.applyOneRefs(info, this, ProtoModelMapper::class.java, "27")
        if (result != PatchProxyResult::class.java) {
            return result as KtvIntimatePkDetail
        }

        return KtvIntimatePkDetail().apply {
            startTs = info.startTs
            cardConfigUrl = info.cardConfigUrl
            hasWinningGroup = info.hasWinningGroup
            status = info.status
            roundId = info.roundId
            startAnim = info.startAnim
            bigBackground = info.bigBackground
            // The proto's remainMs is stored as remainTime.
            remainTime = info.remainMs
            if (info.groupStatus != null) {
                groupStatus = KtvIntimatePkGroupsStatus().apply {
                    selectingGroupIdx = info.groupStatus.selectingGroupIdx
                    // The 3 is only an initial capacity; one item is added per proto group,
                    // however many there are.
                    groupList = ArrayList<KtvIntimatePkGroupsItem>(3).apply {
                        for (i in 0 until info.groupStatus.groupCount) {
                            add(
                                KtvIntimatePkGroupsItem().apply {
                                    isEmpty = info.groupStatus.getGroup(i).empty
                                    level = info.groupStatus.getGroup(i).level
                                    slideLevelTips = mutableListOf<String>().apply {
                                        // Slide-level tips are copied by index, so they keep proto
                                        // order.
                                        for (j in 0..<info.groupStatus.getGroup(i).slideLevelTipCount) {
                                            add(info.groupStatus.getGroup(i).getSlideLevelTip(j))
                                        }
                                    }
                                    relationCardDays = info.groupStatus.getGroup(i).relationCardDays
                                    // Both player uids are stored as decimal strings.
                                    playerOneUserId =
                                        info.groupStatus.getGroup(i).playerOneUid.toString()
                                    playerTwoUserId =
                                        info.groupStatus.getGroup(i).playerTwoUid.toString()
                                    score = info.groupStatus.getGroup(i).score
                                    cardSvgaUrl = info.groupStatus.getGroup(i).cardSvgaUrl
                                    cardTips = info.groupStatus.getGroup(i).cardTips
                                    cardLeftRole = info.groupStatus.getGroup(i).cardLeftRole
                                    cardRightRole = info.groupStatus.getGroup(i).cardRightRole
                                    levelSofaEffect = info.groupStatus.getGroup(i).levelSofaEffect
                                    cardId = info.groupStatus.getGroup(i).cardId
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

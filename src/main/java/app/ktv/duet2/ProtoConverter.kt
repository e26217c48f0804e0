/*
 * Converts duet-room protobuf messages into the app's model objects. convertSingingInfo builds on
 * convertValbeTec, which uses convertBriefMusic and convertBriefUser, so a singing info carries a
 * mic slot with its song and singer. The song's duet groups are then attached to that song. User
 * and gift conversion also have extension forms that forward to the plain methods. Each method
 * first lets PatchProxy return a result, and returns it when it is not the PatchProxyResult class
 * sentinel; otherwise it copies fields one by one, turning numeric ids into strings.
 */
package app.ktv.duet2

import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.features.ktv.duet.data.model.RoomSingingInfo
import com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo
import com.zalmevik.features.ktv.duet.proto.ProtoDuetGroup
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo
import com.kwai.hisense.live.proto.common.OneValbeTec
import com.kwai.hisense.live.proto.common.ProtoBriefMusic
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.ProtoGiftUnit
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ProtoConverter {
    /**
     * Builds the mic slot first, then attaches duet groups to its music; if the mic has no
     * musicInfo, the proto's duet groups are dropped.
     */
    fun convertSingingInfo(singing: BubbleSingingInfo): RoomSingingInfo {
        val patchResult = PatchProxy.applyOneRefs(singing, this, ProtoConverter::class.java, "3")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as RoomSingingInfo
        }
        val mic: ValbeTec = convertValbeTec(singing.getValbeTec())
        val musicInfo: MusicInfo? = mic.musicInfo
        if (musicInfo != null) {
            val duetGroups: ArrayList<MusicInfo.DuetGroup> = ArrayList<MusicInfo.DuetGroup>()
            // A null list is treated like an empty one, so musicInfo still receives an empty
            // duetGroups list rather than null.
            val musicDuetGroupsList: List<ProtoDuetGroup>? = singing.getMusicDuetGroupsList()
            if (musicDuetGroupsList != null) {
                for (duetGroup in musicDuetGroupsList) {
                    val group: MusicInfo.DuetGroup = MusicInfo.DuetGroup()
                    group.beginTime = duetGroup.getBeginTime()
                    group.endTime = duetGroup.getEndTime()
                    group.group = duetGroup.getGroup()
                    duetGroups.add(group)
                }
            }
            // musicInfo is the same object held by mic, so the groups are visible through
            // mic.musicInfo in the returned result.
            musicInfo.duetGroups = duetGroups
        }
        // The status enum is passed as its wire number, not as the enum value.
        val roomSingingInfo: RoomSingingInfo = RoomSingingInfo(
            mic,
            singing.getStatus().getNumber(),
            singing.getLeftWaitingMs(),
            singing.getOrgSingStatus()
        )
        // Player ids become strings through toString().
        roomSingingInfo.playerOneId = singing.getPlayerOneId().toString()
        roomSingingInfo.playerTwoId = singing.getPlayerTwoId().toString()
        roomSingingInfo.readyUsers = singing.getReadyUsersList()
        return roomSingingInfo
    }

    /**
     * Builds a mic slot from the pick id, music and user. singBegin and singEnd are read from the
     * proto music and converted with toInt() here, while convertBriefMusic stores them on
     * musicInfo without that conversion.
     */
    fun convertValbeTec(source: OneValbeTec): ValbeTec {
        val patchResult = PatchProxy.applyOneRefs(source, this, ProtoConverter::class.java, "4")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as ValbeTec
        }
        val valbeTec: ValbeTec = ValbeTec()
        valbeTec.pickId = source.getPickId()
        valbeTec.singBegin = source.getMusic().getSingBegin().toInt()
        valbeTec.singEnd = source.getMusic().getSingEnd().toInt()
        val musicInfo: DuetMusicInfo = convertBriefMusic(source.getMusic())
        valbeTec.musicInfo = musicInfo
        valbeTec.singer = convertBriefUser(source.getUser())
        return valbeTec
    }

    /**
     * Copies scalar fields, then copies each repeated URL field into a new ArrayList built here,
     * so the model's lists are separate objects from the proto lists.
     */
    fun convertBriefMusic(source: ProtoBriefMusic): DuetMusicInfo {
        val patchResult = PatchProxy.applyOneRefs(source, this, ProtoConverter::class.java, "5")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as DuetMusicInfo
        }
        val musicInfo: DuetMusicInfo = DuetMusicInfo()
        musicInfo.id = source.getMusicId().toString()
        musicInfo.name = source.getName()
        musicInfo.setSinger(source.getSinger())
        musicInfo.singBegin = source.getSingBegin()
        musicInfo.singEnd = source.getSingEnd()
        musicInfo.duration = source.getDurationMs()
        musicInfo.coverUrl = source.getCoverUrl()
        musicInfo.lyricUrl = source.getLyricUrl()
        // The model's cryptMid fields take the proto's Vd MIDI values and the cryptMel fields take
        // the Mu ones, both for the single URL and for the URL lists below.
        musicInfo.cryptMidMidiUrl = source.getVdMidiUrl()
        musicInfo.cryptMelMidiUrl = source.getMuMidiUrl()
        val lyricUrlList: ArrayList<String> = ArrayList<String>()
        lyricUrlList.addAll(source.getLyricUrlsList())
        musicInfo.lyricUrlList = lyricUrlList
        val cryptMidMidiUrlList: ArrayList<String> = ArrayList<String>()
        cryptMidMidiUrlList.addAll(source.getVdMidiUrlsList())
        musicInfo.cryptMidMidiUrlList = cryptMidMidiUrlList
        val cryptMelMidiUrlList: ArrayList<String> = ArrayList<String>()
        cryptMelMidiUrlList.addAll(source.getMuMidiUrlsList())
        musicInfo.cryptMelMidiUrlList = cryptMelMidiUrlList
        val backingTrackUrlList: ArrayList<String> = ArrayList<String>()
        backingTrackUrlList.addAll(source.getBackingUrlsList())
        musicInfo.backingTrackUrlList = backingTrackUrlList
        val originalSingUrlList: ArrayList<String> = ArrayList<String>()
        originalSingUrlList.addAll(source.getOriginalSingUrlsList())
        musicInfo.originalSingUrlList = originalSingUrlList
        // karableSec is converted with toInt() before it is stored.
        musicInfo.karableSec = source.getKarableSec().toInt()
        return musicInfo
    }

    /**
     * A null user yields an empty IxreNixUser rather than null, so callers always get an object.
     */
    fun convertBriefUser(user: ProtoBriefUser?): IxreNixUser {
        val patchResult = PatchProxy.applyOneRefs(user, this, ProtoConverter::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as IxreNixUser
        }
        val ixreNixUser: IxreNixUser = IxreNixUser()
        if (user == null) {
            return ixreNixUser
        }
        ixreNixUser.avatar = user.getAvatar()
        // Prefixing an empty string turns the proto user id into its string form, as toString()
        // does in the other converters.
        ixreNixUser.userId = "" + user.getUserId()
        ixreNixUser.setNickName(user.getNickName())
        ixreNixUser.newbie = user.getNewbie()
        ixreNixUser.micOpen = user.getMicOpen()
        ixreNixUser.singing = user.getSinging()
        ixreNixUser.offline = user.getOffline()
        ixreNixUser.isRoomOwner = user.getRoomOwner()
        ixreNixUser.singPosition = user.getSingPosition()
        ixreNixUser.isRoomManager = user.getAdmin()
        ixreNixUser.followStatus = user.getFollowStatus()
        ixreNixUser.guardMedalUrl = user.getGuardMedalUrl()
        // A new UserLabelInfo is always set, so userLabelInfo is non-null even for a user with no
        // label or medals; lordeRioLabel stays unset unless hasLordeRioLabel() is true.
        ixreNixUser.userLabelInfo = UserLabelInfo()
        if (user.hasLordeRioLabel()) {
            val iconInfo: IconInfo = IconInfo()
            iconInfo.url = user.getLordeRioLabel().getUrl()
            iconInfo.width = user.getLordeRioLabel().getWidth()
            iconInfo.height = user.getLordeRioLabel().getHeight()
            ixreNixUser.userLabelInfo.lordeRioLabel = iconInfo
        }
        val medals: MutableList<IconInfo> = ArrayList<IconInfo>()
        var i: Int = 0
        val len: Int = user.getUserHonorMedalCount()
        // Medals are copied by index up to getUserHonorMedalCount(), with each id turned into a
        // string; a count of zero gives an empty list.
        while (i < len) {
            val icon: IconInfo = IconInfo()
            icon.url = user.getUserHonorMedalList().get(i).getUrl()
            icon.width = user.getUserHonorMedalList().get(i).getWidth()
            icon.height = user.getUserHonorMedalList().get(i).getHeight()
            icon.id = user.getUserHonorMedalList().get(i).getId().toString()
            icon.disableClick = user.getUserHonorMedalList().get(i).getDisableClick()
            medals.add(icon)
            i++
        }
        ixreNixUser.userLabelInfo.userHonorMedal = medals
        ixreNixUser.gender = user.getGender()
        return ixreNixUser
    }

    @JvmName("convertBriefUserOf")
    fun ProtoBriefUser?.convertBriefUser(): IxreNixUser = convertBriefUser(this)

    /**
     * Same JvmName reason as above; the single-argument call resolves to the plain convertGiftUnit
     * method.
     */
    @JvmName("convertGiftUnitOf")
    fun ProtoGiftUnit.convertGiftUnit(): GiftMarketInfoResponse.GiftMarketInfo = convertGiftUnit(this)

    /**
     * Copies gift fields one to one. giftId becomes a string, and kwaiZipUrls takes the getter's
     * list as returned.
     */
    fun convertGiftUnit(source: ProtoGiftUnit): GiftMarketInfoResponse.GiftMarketInfo {
        val patchResult = PatchProxy.applyOneRefs(source, this, ProtoConverter::class.java, "6")
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as GiftMarketInfoResponse.GiftMarketInfo
        }
        val info: GiftMarketInfoResponse.GiftMarketInfo = GiftMarketInfoResponse.GiftMarketInfo()
        info.giftId = source.getGiftId().toString()
        info.icon = source.getIcon()
        info.svga = source.getSvga()
        info.pathEffectImage = source.getPathEffectImage()
        info.name = source.getName()
        info.price = source.getPrice()
        info.kwaiZipUrls = source.getKwaiZipUrlsList()
        info.diamond = source.getDiamond()
        info.pagUrl = source.getPagUrl()
        info.bgUrl = source.getBgUrl()
        return info
    }
}

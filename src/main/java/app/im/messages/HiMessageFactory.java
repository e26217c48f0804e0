/*
 * Maps an IM message type code to the model class that wraps the raw message data, for use by the
 * IM SDK through its factory interface. Each mapped code from 1004 to 1046 constructs its own
 * model around the same data. Codes 1006, 1009 and 1026 have no case and, like any unknown code,
 * fall back to UnsupportedMsg, so the switch itself never returns null.
 */
package app.im.messages;

import androidx.annotation.NonNull;

import com.zalmevik.feature.api.social.im.model.BandNewMemberCardMsg;
import com.zalmevik.feature.api.social.im.model.FeedVideoChorusMsg;
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg;
import com.zalmevik.feature.api.social.im.model.IxreNixMsg;
import com.zalmevik.feature.api.social.im.model.OfficialMsg;
import com.kwai.hisense.features.social.im.model.AudioWithAsrMsg;
import com.kwai.hisense.features.social.im.model.BandCaptainWelcomeNewMemberMsg;
import com.kwai.hisense.features.social.im.model.DuetBonusMsg;
import com.kwai.hisense.features.social.im.model.FeedPraiseThankMsg;
import com.kwai.hisense.features.social.im.model.FeedVideoChorusFinishMsg;
import com.kwai.hisense.features.social.im.model.HeartGestureMessage;
import com.kwai.hisense.features.social.im.model.InviteTeamMsg;
import com.kwai.hisense.features.social.im.model.KtvActivityInviteMsg;
import com.kwai.hisense.features.social.im.model.KwaiCustomEmotionMsg;
import com.kwai.hisense.features.social.im.model.KwaiEmotionMsg;
import com.kwai.hisense.features.social.im.model.LyricsPictureMsg;
import com.kwai.hisense.features.social.im.model.MomentReplyMessage;
import com.kwai.hisense.features.social.im.model.NoticeDistinctMessage;
import com.kwai.hisense.features.social.im.model.OfficialVideoMsg;
import com.kwai.hisense.features.social.im.model.PalPagerMsg;
import com.kwai.hisense.features.social.im.model.RelationBindInviteMsg;
import com.kwai.hisense.features.social.im.model.RelationBindRevokeMsg;
import com.kwai.hisense.features.social.im.model.RelationChangeInviteMsg;
import com.kwai.hisense.features.social.im.model.RelationKeepsakeUpgradeMsg;
import com.kwai.hisense.features.social.im.model.RelationWishInviteMsg;
import com.kwai.hisense.features.social.im.model.RelationWishInviteV2Msg;
import com.kwai.hisense.features.social.im.model.RobotInfoSettingMsg;
import com.kwai.hisense.features.social.im.model.RoomExposureTicketMsg;
import com.kwai.hisense.features.social.im.model.RoomOpenRemindMsg;
import com.kwai.hisense.features.social.im.model.SenFriendMatchMsg;
import com.kwai.hisense.features.social.im.model.SendGiftInviteMsg;
import com.kwai.hisense.features.social.im.model.SystemWithLinkMsg;
import com.kwai.hisense.features.social.im.model.TeamWelcomeMsg;
import com.kwai.hisense.features.social.im.model.TextWithAudioMsg;
import com.kwai.hisense.features.social.im.model.TruthDareInviteMsg;
import com.kwai.hisense.features.social.im.model.TruthDareResultMsg;
import com.kwai.hisense.features.social.im.model.VoiceCallAudioMessage;
import com.kwai.hisense.features.social.im.model.VoiceCallStateMessage;
import com.kwai.hisense.features.social.im.model.ZaiZaiDealMsg;
import com.kwai.hisense.features.social.im.model.ZaiZaiInviteMsg;
import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.UnsupportedMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * The class has no fields, so one instance can serve any number of calls, and each result depends
 * only on the two arguments.
 */
public class HiMessageFactory implements IMessageFactory {

    /**
     * Every branch of the switch allocates a new object, including the default, so the caller
     * receives a fresh wrapper on each call even for the same data.
     */
    @NonNull
    @Override
    public KwaiMsg getMessage(IMessageData msg, int messageType) {
        // The hook is invoked only when patching is supported for this class; otherwise the type
        // mapping runs directly.
        if (PatchProxy.isSupport(HiMessageFactory.class)) {
            Object result = PatchProxy.applyTwoRefs(msg, messageType, this, HiMessageFactory.class, "1");
            // PatchProxyResult.class is the sentinel for an unhandled call. Any other value,
            // including null, is cast to KwaiMsg and returned in place of the mapping below.
            if (result != PatchProxyResult.class) {
                return (KwaiMsg) result;
            }
        }

        // To add a type, add a case that builds a class taking IMessageData; without one, messages
        // of that type surface as UnsupportedMsg. For example, 1028 yields a TextWithAudioMsg,
        // while 1026 drops to the default.
        switch (messageType) {
            case 1004:
                // FeedVideoMsg, OfficialMsg, IxreNixMsg, FeedVideoChorusMsg and
                // BandNewMemberCardMsg are imported from the api.social.im.model package, while
                // the other models come from the features im model package.
                return new FeedVideoMsg(msg);
            case 1005:
                return new OfficialMsg(msg);
            case 1007:
                return new OfficialVideoMsg(msg);
            case 1008:
                return new InviteTeamMsg(msg);
            case 1010:
                return new TeamWelcomeMsg(msg);
            case 1011:
                return new PalPagerMsg(msg);
            case 1012:
                return new KwaiEmotionMsg(msg);
            case 1013:
                return new KwaiCustomEmotionMsg(msg);
            case 1014:
                return new LyricsPictureMsg(msg);
            case 1015:
                return new TruthDareInviteMsg(msg);
            case 1016:
                return new TruthDareResultMsg(msg);
            case 1017:
                return new RelationBindInviteMsg(msg);
            case 1018:
                return new RelationBindRevokeMsg(msg);
            case 1019:
                return new IxreNixMsg(msg);
            case 1020:
                return new RelationWishInviteMsg(msg);
            case 1021:
                return new RelationKeepsakeUpgradeMsg(msg);
            case 1022:
                return new RelationChangeInviteMsg(msg);
            case 1023:
                return new DuetBonusMsg(msg);
            case 1024:
                return new RoomOpenRemindMsg(msg);
            case 1025:
                return new RobotInfoSettingMsg(msg);
            case 1027:
                return new RoomExposureTicketMsg(msg);
            case 1028:
                return new TextWithAudioMsg(msg);
            case 1029:
                return new VoiceCallAudioMessage(msg);
            case 1030:
                return new AudioWithAsrMsg(msg);
            case 1031:
                return new VoiceCallStateMessage(msg);
            case 1032:
                return new NoticeDistinctMessage(msg);
            case 1033:
                return new KtvActivityInviteMsg(msg);
            case 1034:
                return new ZaiZaiInviteMsg(msg);
            case 1035:
                return new ZaiZaiDealMsg(msg);
            case 1036:
                return new FeedVideoChorusMsg(msg);
            case 1037:
                return new FeedVideoChorusFinishMsg(msg);
            case 1038:
                return new SenFriendMatchMsg(msg);
            case 1039:
                return new SystemWithLinkMsg(msg);
            case 1040:
                return new FeedPraiseThankMsg(msg);
            case 1041:
                return new MomentReplyMessage(msg);
            case 1042:
                return new SendGiftInviteMsg(msg);
            case 1043:
                return new HeartGestureMessage(msg);
            case 1044:
                return new BandNewMemberCardMsg(msg);
            case 1045:
                return new BandCaptainWelcomeNewMemberMsg(msg);
            case 1046:
                return new RelationWishInviteV2Msg(msg);
            default:
                // Unknown codes are not rejected: the data is still wrapped, so callers get an
                // object instead of null or an exception.
                return new UnsupportedMsg(msg);
        }
    }
}

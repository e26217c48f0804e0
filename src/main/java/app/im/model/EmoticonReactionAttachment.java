/*
 * Decodes content bytes as a protobuf EmoticonReactionData, keeps it in reactionData, and turns
 * each reaction into an EmoticonReaction appended to reactions. parseContent calls convertUserIds
 * for each reaction's numeric liker ids. Both methods first ask PatchProxy, and if it returns
 * anything other than the PatchProxyResult.class sentinel, they return that value or stop without
 * running their body.
 */
package app.im.model;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class EmoticonReactionAttachment extends ImAttachment {
    public ImMessage.EmoticonReactionData reactionData;
    public List<EmoticonReaction> reactions = new ArrayList<>();

    public EmoticonReactionAttachment(int targetType, String target, long messageId, int type) {
        super(targetType, target, messageId, type);
    }

    /**
     * Turns ids into decimal strings in order, e.g. {12, 345} becomes {"12", "345"}; an array that
     * CollectionUtils reports empty yields a new zero-length array.
     */
    public final String[] convertUserIds(long[] userIds) {
        Object result = PatchProxy.applyOneRefs(userIds, this, EmoticonReactionAttachment.class, "2");
        if (result != PatchProxyResult.class) {
            return (String[]) result;
        }
        if (CollectionUtils.isEmpty(userIds)) {
            return new String[0];
        }
        String[] strArr = new String[userIds.length];
        for (int i = 0; i < userIds.length; i++) {
            strArr[i] = String.valueOf(userIds[i]);
        }
        return strArr;
    }

    @Override // app.im.model.ImAttachment
    public void parseContent(byte[] content) {
        if (PatchProxy.applyVoidOneRefs(content, this, EmoticonReactionAttachment.class, "1")) {
            return;
        }
        // Parse failures and errors in the loop are logged and swallowed; reactions keeps whatever
        // was added before the failure, and reactionData is replaced only once parsing succeeds.
        try {
            ImMessage.EmoticonReactionData data = ImMessage.EmoticonReactionData.parseFrom(content);
            this.reactionData = data;
            // Null entries are skipped; reactions is appended to and never cleared, so repeated
            // calls add to earlier results.
            for (ImMessage.EmoticonReaction emoticonReaction : data.emoticonReaction) {
                if (emoticonReaction != null) {
                    EmoticonReaction reaction = new EmoticonReaction(emoticonReaction.emoticon, emoticonReaction.emoticonUrl, emoticonReaction.isCurrentUserLike, emoticonReaction.likeCount, emoticonReaction.packageId);
                    reaction.setLikeUsers(convertUserIds(emoticonReaction.likeUser));
                    this.reactions.add(reaction);
                }
            }
        } catch (Exception e) {
            LogUtils2.errorThrowable(e);
        }
    }

    public EmoticonReactionAttachment() {
    }
}

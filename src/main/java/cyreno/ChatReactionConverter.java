/*
 * Converts chat message attachment data and emoticon reaction details from IM protocol objects
 * into app attachment models. convertReaction copies the chat target and sequence id and stores
 * the reaction payload as serialized bytes. It then passes the result through normalizeReaction,
 * which upgrades type 1 attachments to an EmoticonReactionAttachment with its content parsed. Each
 * method first asks the patch hook and returns the hook's value when it answers with anything
 * other than the PatchProxyResult class marker.
 */
package cyreno;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.im.model.EmoticonReactionAttachment;
import app.im.model.ImAttachment;
import app.im.model.ImUserAttachmentDetail;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.ChatTarget;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class ChatReactionConverter {

    @Nullable
    public static ImAttachment convertReaction(@NonNull ChatTarget to, @Nullable ImMessage.MessageAttachmentData attachmentData) {

        Object apply = PatchProxy.applyTwoRefs(to, attachmentData, null, ChatReactionConverter.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ImAttachment) apply;
        }
        // Null data, or data without reaction content, yields null rather than an empty
        // attachment.
        if (attachmentData == null || attachmentData.emoticonReactionData == null) {
            return null;
        }
        // The sequence id goes into the position that normalizeReaction later reads back through
        // getMessageId.
        ImAttachment attachment = new ImAttachment(to.getTargetType(), to.getTarget(), attachmentData.seqId, attachmentData.emoticonReactionData.type);
        attachment.setLastUpdateTime(attachmentData.lastUpdateTime);
        attachment.setContentBytes(MessageNano.toByteArray(attachmentData.emoticonReactionData));
        return normalizeReaction(attachment);
    }

    @Nullable
    public static ImUserAttachmentDetail convertEmoticonDetail(int type, @Nullable ImMessage.EmoticonReactionDetail detail) {
        if (PatchProxy.isSupport(ChatReactionConverter.class)) {
            Object apply = PatchProxy.applyTwoRefs(Integer.valueOf(type), detail, null, ChatReactionConverter.class, "3");
            if (apply != PatchProxyResult.class) {
                return (ImUserAttachmentDetail) apply;
            }
        }
        if (detail == null) {
            return null;
        }
        ImUserAttachmentDetail d = new ImUserAttachmentDetail(type, detail.emoticon, detail.emoticonUrl);
        d.setUserId(detail.userId);
        d.setTimestamp(detail.timestamp);
        return d;
    }

    @Nullable
    public static ImAttachment normalizeReaction(@Nullable ImAttachment attachment) {
        Object apply = PatchProxy.applyOneRefs(attachment, null, ChatReactionConverter.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ImAttachment) apply;
        }
        if (attachment == null) {
            return null;
        }
        // Type 1 gets a typed copy whose bytes are set before parseContent reads them. For
        // example, a reaction of type 2 comes back as the same plain ImAttachment object.
        if (attachment.getType() == 1) {
            EmoticonReactionAttachment attachment2 = new EmoticonReactionAttachment(attachment.getTargetType(), attachment.getTarget(), attachment.getMessageId(), attachment.getType());
            attachment2.setLastUpdateTime(attachment.getLastUpdateTime());
            attachment2.setContentBytes(attachment.getContentBytes());
            attachment2.parseContent(attachment2.getContentBytes());
            return attachment2;
        }
        return attachment;
    }

}

/*
 * Builds a SessionReference from a protocol session reference by copying the chat target's id and
 * type and the priority.
 */
package cyreno;

import androidx.annotation.NonNull;

import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import folder.SessionReference;

public class SessionReferenceConverter {
    @NonNull
    public static SessionReference convertSessionReference(@NonNull ImSessionFolder.SessionReference reference) {
        Object apply = PatchProxy.applyOneRefs(reference, null, SessionReferenceConverter.class, "1");
        if (apply != PatchProxyResult.class) {
            return (SessionReference) apply;
        }
        SessionReference sessionReference = new SessionReference();
        // The input and its chatTarget must be non-null here, because a null chatTarget throws
        // NullPointerException and no null check precedes this read.
        sessionReference.setTargetId(reference.chatTarget.targetId);
        sessionReference.setTargetType(reference.chatTarget.targetType);
        sessionReference.setPriority(reference.priority);
        return sessionReference;
    }
}

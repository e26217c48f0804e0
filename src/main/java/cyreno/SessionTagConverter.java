/*
 * Turns a protocol session tag detail into a SessionTag, taking the target and target type from
 * the caller and the tag, extra and update time from the detail.
 */
package cyreno;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.im.cloud.sessionTag.nano.ImSessionTag;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import tag.SessionTag;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class SessionTagConverter {

    @Nullable
    public static SessionTag convertSessionTag(@NonNull String str, int i, @NonNull ImSessionTag.SessionTagDetailInfo detailInfo) {
        // The patch hook is consulted only when patching is supported.
        if (PatchProxy.isSupport(SessionTagConverter.class)) {
            Object apply = PatchProxy.applyThreeRefs(str, Integer.valueOf(i), detailInfo, null, SessionTagConverter.class, "1");
            if (apply != PatchProxyResult.class) {
                return (SessionTag) apply;
            }
        }
        // A null detailInfo yields null without building a tag, in line with the nullable return.
        if (detailInfo == null) {
            return null;
        }
        SessionTag tag = new SessionTag();
        tag.setTarget(str);
        tag.setTargetType(i);
        tag.setTag(detailInfo.tag);
        tag.setExtra(detailInfo.extra);
        tag.setUpdateTime(detailInfo.updateTime);
        return tag;
    }
}

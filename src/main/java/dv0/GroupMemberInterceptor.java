package dv0;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.entity.KwaiGroupMember;

import java.util.List;

/**
 * Receives a whole non-null member list per call.
 */
public interface GroupMemberInterceptor {
    void intercept(@NonNull List<KwaiGroupMember> kwaiGroupMember);

}

/*
 * Hook that receives a non-null group info object to inspect or adjust.
 */
package dv0;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.entity.KwaiGroupInfo;

public interface GroupInfoInterceptor {
    void intercept(@NonNull KwaiGroupInfo kwaiGroupInfo);
}

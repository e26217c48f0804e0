/*
 * Exposes LiveData whose values pair a String with a payload: AuthorInfo lists, follow flags and
 * removal flags. updateFollow and updateRelation are its write calls.
 */
package userrelation;

import androidx.lifecycle.MutableLiveData;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserRelationViewModel {
    @NotNull
    MutableLiveData<Pair<String, List<AuthorInfo>>> getUserListData();

    @NotNull
    MutableLiveData<Pair<String, Boolean>> getFollowStatus();

    void updateFollow(@NotNull String userId, boolean follow);

    void updateRelation(@Nullable String userId, int relation, @NotNull String extra);

    @NotNull
    MutableLiveData<Pair<String, Boolean>> getRemoveStatus();
}

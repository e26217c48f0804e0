/*
 * Factory contract that gives user-relation view models scoped to a Fragment or a
 * FragmentActivity, builds a card view inside a ViewGroup, and shows an invite dialog for an
 * invited user at an index.
 */
package userrelation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser;

import org.jetbrains.annotations.NotNull;

public interface UserRelationFactory {
    @NotNull
    UserRelationViewModel createFragmentViewModel(@NotNull Fragment fragment);

    @NotNull
    UserRelationViewModel createActivityViewModel(@NotNull FragmentActivity fragmentActivity);

    void showInviteDialog(@NotNull FragmentActivity fragmentActivity, @NotNull UserRelationInviteUser userRelationInviteUser, int index);

    @NotNull
    UserFeedItemView createCardView(@NotNull ViewGroup viewGroup);
}

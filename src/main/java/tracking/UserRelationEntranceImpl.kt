/*
 * Supplies the pieces of the user-relation feature through a factory interface registered as a
 * DRouter service. View models come from ViewModelProvider, scoped to the given activity or
 * fragment. Card views are built and attached to their parent before being returned. Invite
 * dialogs are delegated to UserRelationBindFragment.show.
 */
package tracking

import follow.viewmodel.FollowSearchViewModel

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.didi.drouter.annotation.Service
import com.kwai.hisense.features.usercenter.feed.HomeFeedUserInfoEntrance
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationBindFragment
import userrelation.UserFeedItemView
import userrelation.UserRelationFactory
import userrelation.UserRelationViewModel

@Service(cache = 2, function = [UserRelationFactory::class])
class UserRelationEntranceImpl : UserRelationFactory {

    /**
     * Each call asks for FollowSearchViewModel, so repeated calls on the same owner return the
     * same instance, typed as UserRelationViewModel.
     */
    override fun createActivityViewModel(activity: FragmentActivity): UserRelationViewModel {
        return ViewModelProvider(activity).get(FollowSearchViewModel::class.java)
    }

    /**
     * This one is scoped to the fragment, so it is a separate instance from the activity-scoped
     * one of the same class.
     */
    override fun createFragmentViewModel(activity: Fragment): UserRelationViewModel {
        return ViewModelProvider(activity).get(FollowSearchViewModel::class.java)
    }

    override fun createCardView(parent: ViewGroup): UserFeedItemView {
        val context: Context = parent.context
        val view = HomeFeedUserInfoEntrance(context)
        // The view is already attached when returned, so callers must not add it to another
        // parent.
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun showInviteDialog(activity: FragmentActivity, user: UserRelationInviteUser, type: Int) {
        UserRelationBindFragment.show(activity, user, type)
    }
}

/*
 * Supplies the chains feed pieces to callers of FeedCardFactory. These are a
 * VideoPlayerTextureView as the card view, a FeedDetailPresenter as its playback control, a
 * ChainsPresenter as the slice listener bound to an activity, and a SingChainsFragment. Each
 * create or get call returns a new object. dispatchEvent only hands its token to
 * FeedGoldTaskManager.fetchTask.
 */
package feed.chains

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.solmelix.FeedGoldTaskManager
import app.feed4.FeedCardFactory
import app.player.holder.VideoPlayerHolder
import com.didi.drouter.annotation.Service
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.chains.feagment.SingChainsFragment
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView
import feed.chains.ui.PlaybackControl
import feed.chains.ui.SliceListener

/**
 * @description Chains service implementation
 */
@Service(function = [FeedCardFactory::class], cache = 2)
class ChainsServiceImpl : FeedCardFactory {

    override fun createCardView(context: Context): View {
        return VideoPlayerTextureView(context)
    }

    override fun createCardPresenter(feed: FeedInfo, view: View?): PlaybackControl {
        // The first argument is always null; the caller creates the presenter on its view.
        return FeedDetailPresenter(null, feed, view)
    }

    /**
     * A new ChainsPresenter is built per call, but presenters for the same activity reach the same
     * activity-scoped view model.
     */
    override fun createController(activity: FragmentActivity): SliceListener {
        return ChainsPresenter(activity)
    }

    override fun getFragment(): Fragment {
        return SingChainsFragment()
    }

    override fun dispatchEvent(token: String) {
        FeedGoldTaskManager.fetchTask(token)
    }

    override fun refresh() {
        // Refresh reloads nothing; it only pauses the player held by VideoPlayerHolder's shared
        // instance.
        VideoPlayerHolder.getInstance().pause()
    }

}

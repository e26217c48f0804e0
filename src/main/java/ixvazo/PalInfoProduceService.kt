/*
 * Serves as the CynoZoNavigator implementation that opens the profile-production screen or creates
 * the feed fragment. Each method first hands its arguments to PatchProxy. If a patch handles the
 * call, the method returns without running its own body. Otherwise it defers to
 * PalInfoProduceFragment or builds a new CynoZoFeedFragment.
 */
package ixvazo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Service
import com.zalmevik.feature.apis.cynozo.ui.IPalInfoProduceListener
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.kwai.hisense.features.cynozo.feed.ui.CynoZoFeedFragment
import com.kwai.hisense.features.cynozo.produce.ui.PalInfoProduceFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.cynozo.CynoZoNavigator

/**
 * Registered with DRouter as the CynoZoNavigator implementation.
 */
@Service(cache = 2, function = [CynoZoNavigator::class])
class PalInfoProduceService : CynoZoNavigator {

    /**
     * Opens the production screen for a target id, with no prefilled info.
     */
    override fun openPalInfoProduce(
        activity: FragmentActivity,
        type: Int,
        withBack: Boolean,
        targetId: String,
        listener: IPalInfoProduceListener?
    ) {
        // The call is patched only when patch support is present and applyVoid reports that it
        // handled the call.
        if (PatchProxy.isSupport(PalInfoProduceService::class.java) && PatchProxy.applyVoid(
                arrayOf(activity, type, withBack, targetId, listener),
                this,
                PalInfoProduceService::class.java,
                "1"
            )
        ) {
            return
        }
        PalInfoProduceFragment.showWithoutInfo(activity, type, withBack, targetId, listener)
    }

    /**
     * Opens the production screen from a feed item, with no target id. The feed info may be null.
     */
    override fun openPalInfoProduceWithFeed(
        activity: FragmentActivity,
        feedType: Int,
        feedInfo: BaseFeedInfo?,
        withBack: Boolean,
        listener: IPalInfoProduceListener?
    ) {
        if (PatchProxy.isSupport(PalInfoProduceService::class.java) && PatchProxy.applyVoid(
                arrayOf(activity, feedType, feedInfo, withBack, listener),
                this,
                PalInfoProduceService::class.java,
                "2"
            )
        ) {
            return
        }
        PalInfoProduceFragment.showWithoutTarget(activity, feedType, feedInfo, withBack, listener)
    }

    override fun getFragment(): Fragment {
        val patchResult = PatchProxy.apply(null, this, PalInfoProduceService::class.java, "3")
        // PatchProxy.apply returns the PatchProxyResult class object itself when no patch applies.
        // Any other result is cast and returned as the fragment.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Fragment
        }
        // A new fragment instance is created on every call.
        return CynoZoFeedFragment()
    }
}

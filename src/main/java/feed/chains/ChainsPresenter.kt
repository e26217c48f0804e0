/*
 * Forwards slice callbacks to a SingChainsViewModel taken from the activity's ViewModelProvider.
 * Loaded slices go to applySlice, a single slice to playSlice, and clearing resets the downloader.
 * Every presenter built for the same activity shares one view model instance.
 */
package feed.chains

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.SingChainsSliceVO
import com.zalmevik.feed.main.chains.model.LocalChainsSlice
import feed.chains.ui.SliceListener
import feed.singchains.SingChainsViewModel

class ChainsPresenter(activity: FragmentActivity): SliceListener {

    lateinit var mProxy: SingChainsViewModel

    /**
     * mProxy is assigned here in the constructor, so the lateinit field is set before any callback
     * can run.
     */
    init {
        val vmProvider = ViewModelProvider(activity)
        mProxy = vmProvider.get(SingChainsViewModel::class.java)
    }

    override fun onSliceLoaded(feedInfo: FeedInfo, sliceInfo: LocalChainsSlice?) {
        mProxy.applySlice(feedInfo, sliceInfo)
    }

    override fun onSingleSliceLoaded(sliceVO: SingChainsSliceVO) {
        mProxy.playSlice(sliceVO)
    }

    override fun onSlicesCleared() {
        mProxy.resetDownloader()
    }

}

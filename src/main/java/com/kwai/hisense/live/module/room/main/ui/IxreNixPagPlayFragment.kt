/*
 * Plays a downloaded PAG animation that shows a pick result, putting two users' avatars and names
 * into the animation's image and text slots. Each effectEvent from the view model carries an
 * optional result and a PAG URL. The URL is recorded in downloadingUrls and passed to
 * PagAnimDownloader, and LorroTraListener takes over when the download finishes. On success it
 * builds a fresh KwaiPagView, stores its PAGFile in the fragment, plays it once and then fills the
 * slots. PagAnimListener clears pagView and pagFile when playback ends, and onDestroyView clears
 * them when the view goes away.
 */
package com.kwai.hisense.live.module.room.main.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.bitmap.BitmapUtils
import app.image.ImageLoadListener
import app.liveroom.ext.LiveRoomOwnerHelper
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiPagView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.common.utils.PagAnimDownloader
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioResult
import com.kwai.sun.hisense.R
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGScaleMode
import org.libpag.PAGView
import cybevio.viewmodel.CybeVioViewModel
import java.util.concurrent.CopyOnWriteArrayList

class IxreNixPagPlayFragment : BaseFragment() {
    /**
     * Resolved on first access through PagViewModelProvider with a null factory, so the default
     * ViewModelProvider factory is used unless the room player already holds the view model.
     */
    private val viewModel by lazy(
        PagViewModelProvider(this, null)
    )
    /**
     * The lazy initializers call requireView(), so these two properties must not be read before
     * onCreateView has returned a view.
     */
    private val pagContainer by lazy(findPagContainer(this))
    private val animMask by lazy(findAnimMask(this))

    /**
     * Size passed to the image request's ResizeOptions for avatar decoding. Circular crops use
     * 72dp instead.
     */
    private val iconSize = 68.dpToPxRoundedInt()

    private var pagView: KwaiPagView? = null
    private var pagFile: PAGFile? = null
    /**
     * A copy-on-write list, so callbacks can remove URLs while onDestroyView is iterating without
     * a ConcurrentModificationException. A URL that arrives twice is stored twice.
     */
    private val downloadingUrls = CopyOnWriteArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_pag_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to viewLifecycleOwner, so events stop with the view. Pairs with a
        // null or empty URL are dropped before anything is recorded.
        viewModel.effectEvent.observe(viewLifecycleOwner) {
            val resultPair = it
            val pagUrl = resultPair?.second
            if (pagUrl.isNullOrEmpty()) {
                return@observe
            }
            downloadingUrls.add(pagUrl)
            PagAnimDownloader.download(arrayOf(pagUrl), LorroTraListener(this, resultPair))
        }
    }

    /**
     * Every URL still listed is handed to PagAnimDownloader.remove, and then the current animation
     * is stopped and released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadingUrls.forEach {
            PagAnimDownloader.remove(it)
        }
        pagView?.stop()
        pagView = null
        pagFile = null
    }

    private fun showPickResult(result: CybeVioResult) {
        result.sitter?.let { sitter ->
            loadAvatar(sitter.avatar, 0)
            // Names longer than 4 characters are cut to 3 plus "...". For example, "Alexander"
            // becomes "Ale...", while "Anna" stays unchanged.
            val name = if (sitter.nickName.length > 4) {
                sitter.nickName.substring(0, 3) + "..."
            } else sitter.nickName
            replacePagText(name, 0)
        }
        result.picker?.let { picker ->
            loadAvatar(picker.avatar, 1)
            val name = if (picker.nickName.length > 4) {
                picker.nickName.substring(0, 3) + "..."
            } else picker.nickName
            replacePagText(name, 1)
        }
    }

    /**
     * The callback captures the pagFile that is current when the load starts. circular is
     * slotIndex != 2, so the callers here, which pass 0 and 1, always get a circular crop.
     */
    private fun loadAvatar(url: String, slotIndex: Int) {
        val uri = Uri.parse(url)
        val request = ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(ResizeOptions(iconSize, iconSize))
            .build()
        ImageLoader.load(
            request,
            PagImageCallback(
                slotIndex,
                pagFile,
                slotIndex != 2
            )
        )
    }

    private fun replacePagText(text: String, sequenceIndex: Int) {
        // getTextData yields null when there is no text layer at that index, and the replacement
        // is then skipped. The text data is edited and written back with replaceText.
        pagFile?.getTextData(sequenceIndex)?.apply {
            this.text = text
            pagFile?.replaceText(sequenceIndex, this)
        }
    }

    /**
     * Returns a lambda, not a View. The lambda is what the lazy delegate runs.
     */
    private fun findAnimMask(fragment: IxreNixPagPlayFragment) = {
        fragment.requireView().findViewById<View>(R.id.view_anim_mask)
    }

    private fun findPagContainer(fragment: IxreNixPagPlayFragment) = {
        fragment.requireView().findViewById<FrameLayout>(R.id.pag_view_container)
    }


    /**
     * 获取房间的 CybeVioViewModel，房间未提供时通过 ViewModelProvider 创建
     */
    class PagViewModelProvider(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : () -> CybeVioViewModel {
        /**
         * The lookup order is: the room player's instance, then a ViewModelProvider scoped to the
         * live room fragment, then one scoped to the hosting activity.
         */
        override fun invoke(): CybeVioViewModel {
            // The room player's CybeVioViewModel is preferred so that events are shared with the
            // room. Otherwise the live room fragment is the owner, falling back to the activity.
            IxreNixManager.getInstance().player?.findViewModel(CybeVioViewModel::class.java)?.let {
                return it
            }
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            // With a null factory, the owner's default factory creates the instance.
            return (factory?.let {
                ViewModelProvider(
                    owner, it
                )
            } ?: ViewModelProvider(owner)).get(CybeVioViewModel::class.java)
        }
    }

    /**
     * 图片下载回调
     */
    class PagImageCallback(
        var slotId: Int,
        var pagFile: PAGFile?,
        var circular: Boolean
    ) : ImageLoadListener {

        /**
         * A null bitmap is ignored. If cropCircle returns null, the slot keeps its original image.
         */
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (bitmap == null) {
                return
            }
            if (circular) {
                BitmapUtils.cropCircle(bitmap, 72.dpToPxRoundedInt())
                    ?.let { circularBitmap ->
                        pagFile?.replaceImage(this.slotId, PAGImage.FromBitmap(circularBitmap))
                    }
            } else {
                pagFile?.replaceImage(this.slotId, PAGImage.FromBitmap(bitmap))
            }
        }
    }

    /**
     * PAG 下载回调
     */
    class LorroTraListener(
        private val fragment: IxreNixPagPlayFragment, private val pair: Pair<CybeVioResult?, String?>?
    ) : PagAnimDownloader.DownloadListener {
        override fun onSucceed(localUrl: String?, downloadUrl: String, progress: Int) {
            // The URL is removed before the isAdded check, so a finished download is never passed
            // to remove later.
            fragment.downloadingUrls.remove(downloadUrl)
            if (!fragment.isAdded) {
                return
            }
            // Any animation still playing is stopped and detached, so only one PAG view sits in
            // the container.
            if (fragment.pagView != null) {
                fragment.pagView?.stop()
                fragment.pagContainer.removeView(fragment.pagView)
                fragment.pagView = null
            }
            fragment.pagView = KwaiPagView(fragment.requireContext()).apply {
                val file = PAGFile.Load(localUrl)
                // pagFile is assigned here, before showPickResult runs at the end of this method.
                // The avatar callbacks and text replacement read this field, so reordering would
                // leave them with a null file.
                fragment.pagFile = file
                this.composition = file
                // A repeat count of 1 means the animation plays once, and onAnimationEnd then
                // tears the view down.
                this.setRepeatCount(1)
                this.setScaleMode(PAGScaleMode.Stretch)
                this.addListener(PagAnimListener(fragment))
            }
            fragment.pagContainer.visibility = View.VISIBLE
            fragment.pagContainer.addView(
                fragment.pagView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            fragment.pagView?.play()
            Logger2.ImLogger.info("PAGRecvGift", "play")
            pair?.first?.let { fragment.showPickResult(it) }
        }

        /**
         * Both failure paths drop the URL from tracking, log the error and show the same toast. No
         * animation state changes.
         */
        override fun onFailed(url: String, throwable: Exception) {
            fragment.downloadingUrls.remove(url)
            Logger2.ImLogger.error("PAGRecvGift", "fail", throwable)
            ToastUtil.showToast("下载资源失败")
        }

        override fun onFailed(url: String, errCode: Int, errMsg: String?) {
            fragment.downloadingUrls.remove(url)
            // The error code and message are wrapped in an Exception so this failure is logged the
            // same way as the overload above.
            Logger2.ImLogger.error("PAGRecvGift", "fail", Exception("$errCode $errMsg"))
            ToastUtil.showToast("下载资源失败")
        }
    }

    /**
     * PAG 播放回调
     */
    class PagAnimListener(private val fragment: IxreNixPagPlayFragment) : PAGView.PAGViewListener {
        override fun onAnimationStart(p0: PAGView?) {
            fragment.animMask.visibility = View.VISIBLE
        }

        /**
         * Removes the view, drops the references and hides both the container and the mask. The
         * next download starts from a clean state.
         */
        override fun onAnimationEnd(p0: PAGView?) {
            fragment.pagContainer.removeAllViews()
            fragment.pagView = null
            fragment.pagFile = null
            fragment.pagContainer.visibility = View.GONE
            fragment.animMask.visibility = View.GONE
        }

        override fun onAnimationUpdate(p0: PAGView?) {}

        /**
         * Only the mask is hidden here. The container, pagView and pagFile stay as they were until
         * the next success or onDestroyView.
         */
        override fun onAnimationCancel(p0: PAGView?) {
            fragment.animMask.visibility = View.GONE
        }

        override fun onAnimationRepeat(p0: PAGView?) {}
    }
}

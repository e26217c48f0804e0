/*
 * Displays a looping pager of room screen images taken from the view model's screenInfo, with an
 * "n/total" index label and a button that opens a large image preview. ViewModelLoader supplies
 * the view model once, reusing one held by the player before creating one scoped to the live room
 * fragment or the activity. Each screenInfo change goes through setImages, which reloads the pager
 * only when the image set differs; page changes keep the label current. The preview fragment is
 * kept in imageDialog so that the callback given to runAfterResume can move the pager to the image
 * matching it, and onDestroyView calls runAfterResume again for it with a null callback.
 */
package com.kwai.hisense.live.module.room.screen.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import app.image.ImageLoader
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.sun.hisense.R
import service.ServiceLocator

class KtvScreenImageFragment : BaseFragment() {

    /**
     * Lazy, so the loader runs on the first read of viewModel and its result is reused for the
     * rest of the fragment's life.
     */
    private val viewModelLazy = lazy(ViewModelLoader(this, null))

    private lateinit var rootView: View
    /**
     * Each read runs findViewById on rootView again, so these getters need onCreateView to have
     * run first.
     */
    private val viewPager: KtvScreenImageViewPager
        get() = findViewPager()
    private val viewModel: IxreNixViewModel
        get() = viewModelLazy.value
    private val indexText: TextView
        get() = findIndexText()
    private val lookBigText: TextView
        get() = findLookBigTextView()

    private var imageDialog: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.ktv_fragment_screen_image, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ServiceLocator.getService(AppFeatureApi::class.java).runAfterResume(imageDialog, null)
        // Undoes the addIgnoredView from initView so the swipe layout lets go of a pager whose
        // view is gone.
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(viewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        observeData()
    }

    private fun initView() {
        indexText.typeface = FontManager.getOswaldBold()
        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(viewPager)
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; null info passes
        // null, which setImages ignores.
        viewModel.screenInfo.observe(viewLifecycleOwner) {
            setImages(it?.images)
        }
    }

    private fun findViewPager() = rootView.findViewById<KtvScreenImageViewPager>(R.id.view_pager_image)

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        // The index is zero-based, so the first of three pages reads "1/3".
        viewPager.setOnPageSelectedListener { index, _ ->
            indexText.text = "${index + 1}/${viewPager.getDataSize()}"
        }
        lookBigText.clickWithTrigger {
            val params = Bundle()
            // The event carries the button's current label as button_name.
            params.putString("button_name", lookBigText.text.toString())
            KanasReporter.reportOperationTaskWithParams(
                "LOOK_MORE_BUTTON",
                params
            )
            imageDialog = ServiceLocator.getService(AppFeatureApi::class.java).createImagePreviewFragment(
                requireActivity(),
                viewModel.screenInfo.value?.images?.mapTo(ArrayList()) { imageBean ->
                    imageBean.url
                } ?: arrayListOf(),
                viewPager.getCurrentIndex(),
                false
            )
            // The callback is where the pager is brought back in line with the preview fragment
            // held in imageDialog.
            ServiceLocator.getService(AppFeatureApi::class.java).runAfterResume(imageDialog) {
                syncPageToCurrentImage()
            }
        }
    }

    /**
     * 同步ViewPager页面为当前图片 - 设置ViewPager当前页面为用户当前查看的图片
     */
    private fun syncPageToCurrentImage() {
        val images = viewModel.screenInfo.value?.images ?: arrayListOf()
        // The tag returned for the preview fragment is compared against each image URL; no match
        // gives -1, which the range check turns into no move. A match on the third image gives 2,
        // and the pager jumps there without animation.
        val index = images
            .indexOfFirst {
                it.url == ServiceLocator.getService(AppFeatureApi::class.java).getFragmentTag(imageDialog)
            }
        if (index in 0 until images.size) {
            viewPager.getViewPager()?.setCurrentItem(index, false)
        }
        imageDialog = null
    }

    private fun findIndexText() = rootView.findViewById<TextView>(R.id.text_image_index)

    private fun findLookBigTextView() = rootView.findViewById<TextView>(R.id.text_look_big_image)

    private fun setImages(images: MutableList<ImageBean>?) {
        if (images.isNullOrEmpty()) {
            return
        }

        // A pager with no list counts as size 0, so any non-empty list of a different length is a
        // change.
        var needUpdate = images.size != viewPager.getDataList()?.size ?: 0
        if (!needUpdate) {
            // With equal sizes, any new URL that has no match in the pager after normalizeUrl
            // marks a change, as does a null pager list, since != false is also true for null.
            // Only membership is checked, so a reorder such as [a, b] to [b, a] keeps the current
            // pages.
            images.forEach { imageBean ->
                if (viewPager.getDataList()?.none {
                        ImageLoader.normalizeUrl(imageBean.url) == ImageLoader.normalizeUrl(it.url)
                    } != false) {
                    needUpdate = true
                    return@forEach
                }
            }
        }
        if (!needUpdate) {
            return
        }
        // A reload starts from the first page, so the label restarts at 1, and it is hidden when
        // there is only one image.
        indexText.text = "1/${images.size}"
        viewPager.setViewData(images)
        if (images.size == 1) {
            indexText.visibility = View.GONE
        } else {
            indexText.visibility = View.VISIBLE
        }
    }

    class ViewModelLoader(private val fragment: Fragment,
                          private val factory: ViewModelProvider.Factory?) : Function0<IxreNixViewModel> {
        override fun invoke(): IxreNixViewModel {

            // A view model already held by the player wins, so this screen shares its state.
            val existingModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)
            if (existingModel != null) {
                return existingModel
            }

            // Otherwise the view model is scoped to the live room fragment, or to the activity
            // when none is found, and the chosen owner is reported.
            val localOwner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            localOwner.let { owner ->
                LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            }
            // A null factory means the provider's default factory.
            if (factory == null) {
                return ViewModelProvider(localOwner).get(IxreNixViewModel::class.java)
            }
            return ViewModelProvider(localOwner, factory).get(IxreNixViewModel::class.java)
        }
    }
}

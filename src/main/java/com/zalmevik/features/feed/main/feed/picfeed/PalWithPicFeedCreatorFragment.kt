/*
 * Shows a full-screen, bottom-aligned dialog that offers a pal note or a moment, plus three areas
 * that close it. Each click goes through a companion handler. For the two create entries, the
 * handler calls clickTextTop or openParentCreator on the parent when that parent is a
 * PaSquareWithPicTextFragment; every handler then dismisses with state loss allowed and reports a
 * click_area value. The order of the lifecycle steps matters: onCreate sets the style before the
 * dialog exists, onViewCreated binds listeners once the view is there, and onStart sizes the
 * window after the dialog is created. Every method consults PatchProxy first and returns early
 * when it handles the call.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.helper.widget.Layer
import androidx.fragment.app.FragmentManager
import app.analytics.KanasReporter
import app.ktv.IxreNixView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import service.ServiceLocator

// 底部创建弹窗：小纸条 / 图片

class PalWithPicFeedCreatorFragment : BaseDialogFragment() {
    /**
     * These lazy lookups run on first access, which happens in bindClickListeners inside
     * onViewCreated, so requireView succeeds; after that each value stays fixed for this fragment
     * instance.
     */
    private val createPalLayer: Layer by lazy { findCreatePalLayer(this) }
    private val createPicLayer: Layer by lazy { findCreatePicLayer(this) }
    private val maskView: View by lazy { findMaskView(this) }
    private val topMaskView: View by lazy { findTopMaskView(this) }
    private val deleteImageView: View by lazy { findDeleteImageView(this) }

    companion object {
        /**
         * A null manager is ignored, and the class name serves as the fragment tag. Each call
         * creates a new instance, so calling twice shows two sheets.
         */
        fun show(manager: FragmentManager?) {
            if (PatchProxy.applyVoidOneRefs(
                    manager,
                    this,
                    Companion::class.java,
                    "1"
                )
            ) {
                return
            }
            if (manager == null) return
            PalWithPicFeedCreatorFragment().show(manager, PalWithPicFeedCreatorFragment::class.java.name)
        }

        /**
         * Every finder follows one pattern. A value from applyOneRefsWithListener that is not the
         * PatchProxyResult class is returned as is, and onMethodExit is skipped. Otherwise the
         * view is looked up and onMethodExit is called with the same id, here 12.
         */
        private fun findCreatePalLayer(fragment: PalWithPicFeedCreatorFragment): Layer {
            val result = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                PalWithPicFeedCreatorFragment::class.java,
                "12"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Layer
            }
            val layer = fragment.requireView().findViewById<Layer>(R.id.layer_create_pal)
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "12")
            return layer
        }

        private fun findCreatePicLayer(fragment: PalWithPicFeedCreatorFragment): Layer {
            val result = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                PalWithPicFeedCreatorFragment::class.java,
                "13"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Layer
            }
            val layer = fragment.requireView().findViewById<Layer>(R.id.layer_create_pic)
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "13")
            return layer
        }

        private fun findMaskView(fragment: PalWithPicFeedCreatorFragment): View {
            val result = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                PalWithPicFeedCreatorFragment::class.java,
                "14"
            )
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            val view = fragment.requireView().findViewById<View>(R.id.view_mask)
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "14")
            return view
        }

        private fun findTopMaskView(fragment: PalWithPicFeedCreatorFragment): View {
            val result = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                PalWithPicFeedCreatorFragment::class.java,
                "15"
            )
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            val view = fragment.requireView().findViewById<View>(R.id.view_top_mask)
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "15")
            return view
        }

        private fun findDeleteImageView(fragment: PalWithPicFeedCreatorFragment): View {
            val result = PatchProxy.applyOneRefsWithListener(
                fragment,
                null,
                PalWithPicFeedCreatorFragment::class.java,
                "16"
            )
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            val view = fragment.requireView().findViewById<View>(R.id.image_delete)
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "16")
            return view
        }

        /**
         * Runs clickTextTop only when the parent fragment is a PaSquareWithPicTextFragment or one
         * of its subclasses. When the sheet is shown from an activity's manager the parent is
         * null, so the click just closes the sheet and reports.
         */
        private fun onPalButtonClick(fragment: PalWithPicFeedCreatorFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    PalWithPicFeedCreatorFragment::class.java,
                    "17"
                )
            ) {
                return
            }
            val parent = fragment.parentFragment
            if (parent is PaSquareWithPicTextFragment) {
                parent.clickTextTop()
            }
            fragment.dismissAllowingStateLoss()
            // Each handler reports its own area: xiaozhitiao here, dongtai for the moment entry,
            // and close for all three dismiss areas.
            fragment.reportClick("xiaozhitiao")
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "17")
        }

        /**
         * Mirrors onPalButtonClick, but calls openParentCreator on the parent.
         */
        private fun onMomentButtonClick(fragment: PalWithPicFeedCreatorFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    PalWithPicFeedCreatorFragment::class.java,
                    "18"
                )
            ) {
                return
            }
            val parent = fragment.parentFragment
            if (parent is PaSquareWithPicTextFragment) {
                parent.openParentCreator()
            }
            fragment.dismissAllowingStateLoss()
            fragment.reportClick("dongtai")
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "18")
        }

        /**
         * The three dismiss handlers, for the full mask, the top mask and the delete image, differ
         * only in their PatchProxy ids 19, 20 and 21.
         */
        private fun onMaskClick(fragment: PalWithPicFeedCreatorFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    PalWithPicFeedCreatorFragment::class.java,
                    "19"
                )
            ) {
                return
            }
            // Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state has
            // already been saved.
            fragment.dismissAllowingStateLoss()
            fragment.reportClick("close")
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "19")
        }
        private fun onTopMaskClick(fragment: PalWithPicFeedCreatorFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    PalWithPicFeedCreatorFragment::class.java,
                    "20"
                )
            ) {
                return
            }
            fragment.dismissAllowingStateLoss()
            fragment.reportClick("close")
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "20")
        }

        private fun onDeleteImageClick(fragment: PalWithPicFeedCreatorFragment, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    view,
                    null,
                    PalWithPicFeedCreatorFragment::class.java,
                    "21"
                )
            ) {
                return
            }
            fragment.dismissAllowingStateLoss()
            fragment.reportClick("close")
            PatchProxy.onMethodExit(PalWithPicFeedCreatorFragment::class.java, "21")
        }
    }

    /**
     * The view parameter goes only to PatchProxy; the lookups use the lazy properties, and each
     * lambda's own view parameter shadows it.
     */
    fun bindClickListeners(view: View) {
        if (PatchProxy.applyVoidOneRefs(
                view,
                this,
                PalWithPicFeedCreatorFragment::class.java,
                "10"
            )
        ) {
            return
        }
        // Captured so each listener passes this fragment to the companion handlers, which take it
        // as an explicit argument.
        val clickFragment = this
        createPalLayer.setOnClickListener { view ->
            onPalButtonClick(clickFragment, view)
        }
        createPicLayer.setOnClickListener { view ->
            onMomentButtonClick(clickFragment, view)
        }
        maskView.setOnClickListener { view ->
            onMaskClick(clickFragment, view)
        }
        topMaskView.setOnClickListener { view ->
            onTopMaskClick(clickFragment, view)
        }
        deleteImageView.setOnClickListener { view ->
            onDeleteImageClick(clickFragment, view)
        }
    }

    /**
     * Sends one CREAT_BUTTON_PANNEL operation event whose Bundle carries the area under
     * click_area; the string is not checked, so any value passes through.
     */
    fun reportClick(where: String) {
        if (PatchProxy.applyVoidOneRefs(
                where,
                this,
                PalWithPicFeedCreatorFragment::class.java,
                "11"
            )
        ) {
            return
        }
        val param = Bundle()
        param.putString("click_area", where)
        KanasReporter.reportOperationTaskWithParams("CREAT_BUTTON_PANNEL", param)
    }

    /**
     * setStyle has to run before the dialog is built, which happens after onCreate, so it sits
     * here rather than in a later callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                PalWithPicFeedCreatorFragment::class.java,
                "6"
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)

        // The IxreNixView service is fetched from ServiceLocator and set to recording each time
        // the sheet is created, before the style is set.
        ServiceLocator.get(IxreNixView::class.java).setRecording(true)
        setStyle(
            STYLE_NORMAL,
            R.style.DialogFullScreenBottom_NO_BG
        )
    }

    /**
     * Returns a patched view when PatchProxy supplies one. Otherwise it inflates without
     * attaching, because the dialog adds the view to its own window.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            PalWithPicFeedCreatorFragment::class.java,
            "8"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(
            R.layout.feed_fragment_produce_pal_or_pic,
            container,
            false
        )
    }

    /**
     * Runs after super.onStart so the dialog's window exists. MATCH_PARENT in both directions with
     * a transparent background lets the mask views cover the screen while the content sits at the
     * bottom.
     */
    override fun onStart() {
        if (PatchProxy.applyVoid(
                null,
                this,
                PalWithPicFeedCreatorFragment::class.java,
                "7"
            )
        ) {
            return
        }
        super.onStart()
        val window = dialog?.window
        // The window resizes rather than pans when a soft keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (dialog != null) {
            window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setBackgroundDrawableResource(android.R.color.transparent)
                it.setGravity(Gravity.BOTTOM)
            }
        }
    }

    /**
     * Binding here means the requireView calls in the lazy finders already see the view that
     * onCreateView returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                PalWithPicFeedCreatorFragment::class.java,
                "9"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
    }
}

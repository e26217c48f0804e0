/*
 * Hosts a full-screen bottom dialog for producing a pal info item. It shows either an editor child
 * fragment chosen by content type or a type picker inside the content container, and swaps between
 * them with mirrored slide animations. The static show helpers pass content type, back flag and
 * target id through the arguments, which onCreate reads back, while the listener and info are set
 * straight on the instance. A keyboard listener runs from onStart to onStop and grows the content
 * while the keyboard is visible. Back presses and mask taps go through handleBack, which either
 * dismisses or asks for confirmation; notifyProduce and notifyPublish forward results to the
 * listener until onDestroy clears it.
 */
package com.kwai.hisense.features.cynozo.produce.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.analytics.KanasReporter
import app.ktv.IxreNixView
import app.cynozo.track.CynoZoTracker
import com.zalmevik.feature.apis.cynozo.model.PalDetail
import com.zalmevik.feature.apis.cynozo.ui.IPalInfoProduceListener
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class PalInfoProduceFragment : BaseDialogFragment() {

    companion object {
        const val KEY_CONTENT_TYPE = "PAL_INFO_CONTENT_TYPE"
        const val KEY_CONTENT_WITH_BACK = "PAL_INFO_CONTENT_WITH_BACK"
        const val KEY_SEND_CARD_TARGET_ID = "PAL_SEND_CARD_TARGET_ID"

        /**
         * Passes an empty target id, so the dialog has no send-card target.
         */
        fun showWithoutTarget(
            activity: FragmentActivity,
            contentType: Int,
            info: BaseFeedInfo?,
            withBack: Boolean,
            listener: IPalInfoProduceListener?
        ) {
            showFragment(activity, contentType, info, "", withBack, listener)
        }

        /**
         * Passes null info, so setupViews picks the child screen from contentType instead of the
         * info's bottleType.
         */
        fun showWithoutInfo(
            activity: FragmentActivity,
            contentType: Int,
            withBack: Boolean,
            targetId: String?,
            listener: IPalInfoProduceListener?
        ) {
            showFragment(activity, contentType, null, targetId, withBack, listener)
        }

        /**
         * Only contentType, withBack and targetId go into the arguments; listener and info are
         * assigned directly on the new instance before it is shown.
         */
        fun showFragment(
            activity: FragmentActivity,
            contentType: Int,
            info: BaseFeedInfo?,
            targetId: String?,
            withBack: Boolean,
            listener: IPalInfoProduceListener?
        ) {
            val args = Bundle().apply {
                putInt(KEY_CONTENT_TYPE, contentType)
                putBoolean(KEY_CONTENT_WITH_BACK, withBack)
                // A null target id is stored as an empty string, so onCreate never reads null from
                // this key.
                putString(KEY_SEND_CARD_TARGET_ID, targetId ?: "")
            }
            val f = PalInfoProduceFragment().apply {
                this.listener = listener
                this.arguments = args
                this.info = info
            }
            f.showDialogSafely(activity, "PalInfoProduceFragment")
            // firstProduce is only changed here when withBack is set: null info means a first
            // produce, reported as "first"; any info gives "re_produce".
            if (withBack) {
                f.firstProduce = info == null
                KanasReporter.reportElementShowWithBundle(
                    "KUOLIE_PAPER_ENTER_PRODUCE_POPUP",
                    Bundle().apply { putString("produce_type", if (f.firstProduce) "first" else "re_produce") })
            }
        }

    }

    /**
     * -1 means no type was given; any value outside 1..5 leads to the type picker.
     */
    private var contentType: Int = -1
    private var withBack: Boolean = false
    var listener: IPalInfoProduceListener? = null
    var info: BaseFeedInfo? = null
    private var targetId: String = ""
    private lateinit var vMask: View
    private lateinit var mViewContent: View

    /**
     * True while an editor rather than the type picker is in the container; handleBack uses it to
     * decide whether to confirm before leaving.
     */
    private var childShown: Boolean = false
    var firstProduce: Boolean = true
    /**
     * While false, handleBack ignores both the back key and mask taps.
     */
    var canExit: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recording is switched on for the dialog's lifetime and switched off again in onDestroy.
        ServiceLocator.get(IxreNixView::class.java).setRecording(true)
        setStyle(0, R.style.DialogFullScreenBottom)
        // Bundle.getInt returns 0 for a missing key, so the -1 fallback only applies when there
        // are no arguments at all; 0 also falls to the type picker.
        contentType = arguments?.getInt(KEY_CONTENT_TYPE) ?: -1
        withBack = arguments?.getBoolean(KEY_CONTENT_WITH_BACK) ?: false
        targetId = arguments?.getString(KEY_SEND_CARD_TARGET_ID) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pal_fragment_produce, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        //拦截返回键
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                handleBack()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Makes the window fill the screen with a transparent background, anchored to the bottom.
        // The keyboard listener is added on every start and removed in onStop, so it only reacts
        // while the dialog is visible.
        if (dialog != null && window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            keyBoardUtil.addListener(window, keyBoardListener)
        }
    }

    override fun onStop() {
        super.onStop()
        keyBoardUtil.removeLayoutListener()
    }

    private fun setupViews(view: View) {
        vMask = view.findViewById(R.id.view_mask)
        mViewContent = view.findViewById(R.id.fragment_content)
        vMask.clickWithTrigger {
            handleBack()
        }
        val currentInfo = info
        // With existing info, the editor is chosen by the info's bottleType. An unknown type
        // yields null, so nothing is shown and childShown stays false.
        if (currentInfo != null) {
            val childFragment = createTypeFragment(currentInfo.bottleType)
            childFragment?.let {
                showChildFragment(it)
            }
        } else {
            // The publish popup is only reported when a content type was actually passed in.
            if (contentType != -1) {
                KanasReporter.reportElementShowWithBundle(
                    "KUOLIE_PAPER_EDIT_PUBLISH_POPUP",
                    Bundle().apply {
                        putString(
                            "paper_type",
                            CynoZoTracker.getModeName(contentType)
                        )
                    })
            }
            // Types 1 to 5 open an editor, so childShown becomes true; for example 3 opens the
            // image editor, while 0 or -1 opens the picker and leaves it false.
            childShown = contentType in 1..5
            when (contentType) {
                3 -> replaceComponentFragment(
                    R.id.fragment_content,
                    PalInfoProduceImageFragment.newInstance(
                        contentType,
                        info,
                        withBack,
                        targetId
                    )
                )

                4 -> replaceComponentFragment(
                    R.id.fragment_content,
                    PalInfoProduceTextFragment.newInstance(contentType, info, withBack, targetId)
                )

                1 -> replaceComponentFragment(
                    R.id.fragment_content,
                    PalInfoProduceSingFragment.newInstance(
                        contentType,
                        info,
                        withBack,
                        targetId
                    )
                )

                2 -> replaceComponentFragment(
                    R.id.fragment_content,
                    PalInfoProduceSingFragment.newInstance(
                        contentType,
                        info,
                        withBack,
                        targetId
                    )
                )

                5 -> replaceComponentFragment(
                    R.id.fragment_content,
                    PalInfoProduceImageFragment.newInstance(
                        contentType,
                        info,
                        withBack,
                        targetId
                    )
                )
                else -> {
                    replaceComponentFragment(
                        R.id.fragment_content,
                        PalInfoProduceTypeFragment.newInstance()
                    )
                }
            }
        }
    }

    /**
     * Clears info so editors created after this start empty. The animations mirror those in
     * showChildFragment, so the picker slides in from the opposite side.
     */
    fun showTypeFragment() {
        //展开选择内容类型页面
        info = null
        childShown = false
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.pal_slide_left_in,
                R.anim.pal_slide_right_out,
                R.anim.pal_slide_right_in,
                R.anim.pal_slide_left_out
            )
            .replace(R.id.fragment_content, PalInfoProduceTypeFragment.newInstance())
            .commit()
        KanasReporter.reportElementShowWithBundle(
            "KUOLIE_PAPER_ENTER_PRODUCE_POPUP",
            Bundle().apply { putString("produce_type", if (firstProduce) "first" else "re_produce") })
    }

    /**
     * Replaces whatever is in the container and marks an editor as shown; the commit runs
     * asynchronously, but childShown is set at once.
     */
    fun showChildFragment(childFragment: BaseFragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.pal_slide_right_in,
                R.anim.pal_slide_left_out,
                R.anim.pal_slide_left_in,
                R.anim.pal_slide_right_out
            )
            .replace(R.id.fragment_content, childFragment)
            .commit()
        childShown = true
    }


    /**
     * Always passes true for withBack and an empty target id, whatever this dialog holds. The
     * publish popup is reported even when the type is unknown and null is returned.
     */
    fun createTypeFragment(contentType: Int): BaseFragment? {
        KanasReporter.reportElementShowWithBundle(
            "KUOLIE_PAPER_EDIT_PUBLISH_POPUP",
            Bundle().apply { putString("paper_type", CynoZoTracker.getModeName(contentType)) })
        return when (contentType) {
            3 -> PalInfoProduceImageFragment.newInstance(
                3,
                info,
                true,
                ""
            )
            4 -> PalInfoProduceTextFragment.newInstance(4, info, true, "")
            1 -> PalInfoProduceSingFragment.newInstance(
                1,
                info,
                true,
                ""
            )
            2 -> PalInfoProduceSingFragment.newInstance(
                2,
                info,
                true,
                ""
            )
            5 -> PalInfoProduceImageFragment.newInstance(
                5,
                info,
                true,
                ""
            )
            else -> null
        }
    }


    private val keyBoardUtil = SoftInputKeyBoardUtil()
    /**
     * Base content height of 410 dp, which is restored when the keyboard hides.
     */
    private val defaultHeight: Int = ScreenUtils.dpToPx(410f)
    private var keyboardHeight: Int = 0
    private val keyBoardListener = object : SoftInputKeyBoardUtil.KeyBoardShowListener {
        override fun onHide() {
            mViewContent.layoutParams.height = defaultHeight
            mViewContent.requestLayout()
        }

        override fun onShow(navigationHeight: Int) {
            // Only half the reported height is added; for example, 600 px reported gives a content
            // height of defaultHeight plus 300 px.
            keyboardHeight = navigationHeight / 2
            mViewContent.layoutParams.height = defaultHeight + keyboardHeight
            mViewContent.requestLayout()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the recording window opened in onCreate, and drops the listener so later notify
        // calls do nothing.
        ServiceLocator.get(IxreNixView::class.java).setRecording(false)
        listener = null
        // The close event is reported only for dialogs opened with back enabled, matching the
        // enter event in showFragment.
        if (withBack) {
            KanasReporter.reportOperationTaskWithParams(
                "KUOLIE_PAPER_ENTER_PRODUCE_POPUP_CLOSE_BUTTON", Bundle().apply {
                    putString("produce_type", if (firstProduce) "first" else "re_produce")
                }
            )
        }
    }

    /**
     * With an editor shown, the user is always asked to confirm. With the picker shown, the dialog
     * closes directly when withBack is set and asks to confirm otherwise.
     */
    private fun handleBack() {
        if (!canExit) return
        if (childShown) {
            showExitDialog()
        } else {
            if (!withBack) {
                showExitDialog()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Forwards to the listener; does nothing once onDestroy has cleared it.
     */
    fun notifyProduce(targetId: String?) {
        listener?.onPalInfoProduce(targetId)
    }

    fun notifyPublish(palDetail: PalDetail?) {
        listener?.onPalInfoPublish(palDetail)
    }

    /**
     * The positive button, labelled cancel, just closes the prompt. The neutral confirm button
     * returns to the type picker when withBack is set, otherwise it dismisses the whole dialog.
     */
    fun showExitDialog() {
        val pb = AlertDialog.Builder(requireContext())
        pb.setCanceledOnTouchOutside(false)
        pb.setTitle("确认要退出编辑吗？")
        pb.setMessage("退出后当前内容不会保存哦")
        pb.setPositiveButton("取消") { _: DialogInterface?, _: Int -> }
        pb.setNeutralButton(
            "确定"
        ) { _: DialogInterface?, _: Int ->
            if (withBack) {
                showTypeFragment()
            } else {
                dismiss()
            }
        }
        pb.create().show()
    }

}

/*
 * Shows a full-width bottom dialog that hosts a music list pager and sizes its window to part of
 * the screen height in onStart. Once the view exists, it puts the pager fragment into its
 * container, makes the back button close the dialog, and closes the dialog whenever the
 * activity-scoped view model's state changes. Callers open it through the companion show method,
 * which makes a new instance each time.
 */
package com.zalmevik.features.ktv.duet.module.matchstate.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import duet.match.viewmodel.DuetMatchStateViewModel

class DuetMatchStateMoreMusicFragment : BaseDialogFragment() {

    /**
     * This uses requireView, so it must only be read after onCreateView has returned the layout;
     * bindBackClick reads it from onViewCreated.
     */
    val backView: View by lazy {
        requireView().findViewById<View>(R.id.iv_back)
    }

    // Activity-scoped view model; null once the fragment or its host activity is gone.
    val viewModel by lazy {
        // Because lazy keeps its first result, a null from an early read stays null for the whole
        // life of this fragment.
        activity?.let {
            val activity = it
            if (!isDetached && context != null && activity != null && (activity != null && !activity.isFinishing && !activity.isDestroyed)) {
                ViewModelProvider(activity).get(DuetMatchStateViewModel::class.java)
            } else {
                null
            }
        }
    }

    fun initView() {
        replaceComponentFragment(R.id.list_music_pager, DuetMusicListPagerFragment.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect on the
        // window.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.duet_fragment_music_add_more ,container,false)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        val window = dialog?.window

        // The window is sized here because the dialog and its window exist only after
        // onCreateDialog, which runs before onStart.
        if (dialog != null && window != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is 60% of the screen's long side minus the status bar, at most 487dp. For
            // example, a 2400px long side and a 100px status bar give 1380px, capped at 487dp.
            val height = minOf(((ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight()) * 0.6f).toInt(), ScreenUtils.dpToPx(487f))

            window.setLayout(width, height)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindBackClick()
        observeDismissEvent()

    }

    fun bindBackClick() {
        backView.clickWithTrigger() {
            dismiss()
        }
    }

    fun observeDismissEvent() {
        // The posted value is ignored, so any value sent closes the dialog. Observing through
        // viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel?.stateLiveData?.observe(viewLifecycleOwner) { _ ->
            dismiss()
        }
    }

    fun showCollectFragment(activity: FragmentActivity) {
        showDialogSafely(activity, "DuetMatchMusicCollectFragment")
    }

    companion object {
        fun show(activity: FragmentActivity) {
            // The arguments bundle is empty, so the new instance gets no setup data.
            val bundle = Bundle()
            val moreMusicFragment = DuetMatchStateMoreMusicFragment()
            moreMusicFragment.arguments = bundle
            moreMusicFragment.showCollectFragment(activity)
        }
    }

    override fun getPageName(): String = "MATCH_WANT_SONG_ORDER"

}

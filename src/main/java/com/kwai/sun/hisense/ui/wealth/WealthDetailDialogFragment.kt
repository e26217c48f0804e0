/*
 * Shows WealthDetailFragment in a bottom-anchored dialog. show packs pageFrom into the arguments,
 * onCreate applies the full-screen-bottom style and reads pageFrom back, onStart sizes the window
 * to full width at the bottom with a transparent background, and onViewCreated fixes the content
 * height before embedding the fragment. getPageParam reports pageFrom under "from". As in the
 * activity, PatchProxy is consulted first and can short-circuit each step.
 */
package com.kwai.sun.hisense.ui.wealth

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils

class WealthDetailDialogFragment : BaseDialogFragment() {

    companion object {
        val PAGE_FROM_KEY = "PAGE_FROM"

        fun show(activity: FragmentActivity, pageFrom: String) {
            if (PatchProxy.applyVoidTwoRefs(activity, pageFrom, this, Companion::class.java, "2")) {
                return
            }
            // In landscape only switch to portrait; the dialog is not shown this time
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return
            }
            val fragment = WealthDetailDialogFragment()
            val bundle = Bundle()
            bundle.putString(PAGE_FROM_KEY, pageFrom)
            fragment.arguments = bundle
            fragment.showDialog(activity.supportFragmentManager, "WealthDetailDialogFragment")
        }
    }

    override fun getPageName(): String {
        return "COMSUMER_LEVEL"
    }

    override fun getPageParam(): Bundle? {
        // A value other than the PatchProxyResult class from PatchProxy replaces the bundle built
        // below.
        val result = PatchProxy.apply(null, this, WealthDetailDialogFragment::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Bundle?
        }
        return Bundle().apply {
            putString("from", pageFrom)
        }
    }

    private var pageFrom: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WealthDetailDialogFragment::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        setDialogStyle(0, R.style.DialogFullScreenBottom)
        // Missing arguments or a missing key both yield an empty string.
        pageFrom = arguments?.getString(PAGE_FROM_KEY, "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, WealthDetailDialogFragment::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(R.layout.dialog_wealth_detail, container, true)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, WealthDetailDialogFragment::class.java, "2")) {
            return
        }
        super.onStart()
        val window = currentDialog()?.window
        if (currentDialog() != null && window != null) {
            // These window settings are applied after super.onStart; the keyboard will not resize
            // or pan the window, and the window spans the full width, wraps its content height and
            // sits at the bottom with no background of its own.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, WealthDetailDialogFragment::class.java, "4")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Fixed at 80% of the screen's long side, e.g. a 2400 px long side gives 1920 px, so the
        // height is the same in either orientation.
        view.findViewById<View>(R.id.fl_content).layoutParams.height =
            (ScreenUtils.getScreenLongSide() * 0.8f).toInt()


        // Passes false here, unlike the full-page activity, which passes true.
        replaceComponentFragment(
            R.id.fl_content,
            WealthDetailFragment.newInstance(false),
            "WealthDetailFragment"
        )
    }

}

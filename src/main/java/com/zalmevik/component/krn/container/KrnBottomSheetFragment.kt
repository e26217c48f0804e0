/*
 * Shows a KRN page inside a dialog fragment. newInstance packs a Config and a LaunchModel into the
 * arguments. initData turns them into the height, softInputMode and launchModel fields and picks
 * the style. onCreateDialog and onViewCreated then read those fields, so initData has to run
 * first. onViewCreated puts a BaseKrnFragment into the inflated container, and show commits this
 * fragment and tells the listener, which later also gets the cancel and dismiss callbacks. Each
 * overridden member first calls PatchProxy, and any result other than the PatchProxyResult class
 * sentinel is used in place of the body.
 */
package com.zalmevik.component.krn.container

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kuaishou.krn.model.LaunchModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.io.Serializable

class KrnBottomSheetFragment : BaseDialogFragment() {

    /**
     * Child fragment that renders the page; it is set only after onViewCreated has committed it.
     */
    @JvmField
    var krnFragment: BaseKrnFragment? = null
    /**
     * Read from arguments in initData; when it is null, onViewCreated dismisses the dialog instead
     * of building the page.
     */
    @JvmField
    var launchModel: LaunchModel? = null
    /**
     * Copied from Config.softInputMode; only the value 1 changes the window, in onCreateDialog.
     */
    @JvmField
    var softInputMode = 0
    /**
     * Pixel height truncated from Config.height; 0 means use the full screen long side.
     */
    @JvmField
    var height = 0
    @JvmField
    var listener: HisenseDialogListener? = null

    /**
     * Falls back to the screen long side when height is 0. Without a config the default is long
     * side minus status bar, so 2400 and 80 give 2320.
     */
    override val layoutHeight: Int
        get() {
            val proxy =
                PatchProxy.apply(
                    null as Array<out Any>?,
                    this as Any,
                    KrnBottomSheetFragment::class.java,
                    "1",
                )
            if (proxy != PatchProxyResult::class.java) {
                return (proxy as Number).toInt()
            }
            return if (height == 0) {
                ScreenUtils.getScreenLongSide()
            } else {
                height
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val proxy =
            PatchProxy.applyOneRefs(
                savedInstanceState,
                this,
                KrnBottomSheetFragment::class.java,
                "3",
            )
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Dialog
        }
        // The window is changed only after the base class has built the dialog.
        val dialog = super.onCreateDialog(savedInstanceState)
        if (softInputMode == 1) {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        return dialog
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                KrnBottomSheetFragment::class.java,
                "2",
            )
        ) {
            return
        }
        // A missing or wrongly typed config falls back to a default Config, so every later read
        // has values.
        val config =
            (arguments?.getSerializable(KRN_DIALOG_CONFIG) as? Config) ?: Config()
        launchModel = arguments?.getParcelable(LAUNCH_MODEL)
        height = config.height.toInt()
        softInputMode = config.softInputMode
        // enableDimMethod 1, 2 or 3 picks a dimmed style; 0 and any other value pick the plain
        // transparent style.
        setStyle(
            STYLE_NORMAL,
            when (config.enableDimMethod) {
                1 -> {
                    R.style.KrnDialogTransparentDim
                }
                2 -> {
                    R.style.KrnDialogTransparentDimAlpha
                }
                3 -> {
                    R.style.KrnDialogTransparentDimWithEnter
                }
                else -> {
                    R.style.KrnDialogTransparent
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val proxy =
            PatchProxy.applyThreeRefs(
                inflater,
                container,
                savedInstanceState,
                this,
                KrnBottomSheetFragment::class.java,
                "4",
            )
        if (proxy != PatchProxyResult::class.java) {
            return proxy as View?
        }
        // Gives the R.id.rn_container host that onViewCreated fills with the child fragment.
        return inflater.inflate(R.layout.fragment_krn_dialog_view, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.applyVoidOneRefs(
                dialog,
                this,
                KrnBottomSheetFragment::class.java,
                "6",
            )
        ) {
            return
        }
        // The listener is told only after the base dismissal has run.
        super.onDismiss(dialog)
        if (null != listener) {
            listener!!.onDismiss(this)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        if (PatchProxy.applyVoidOneRefs(dialog, this, KrnBottomSheetFragment::class.java, "7")) {
            return
        }

        super.onCancel(dialog)
        if (null != listener) {
            listener!!.onCancel(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                KrnBottomSheetFragment::class.java,
                "5",
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Without a launch model there is nothing to render, so the dialog is closed; the
        // loss-allowing variant avoids a failure if state was already saved.
        if (launchModel == null) {
            dismissAllowingStateLoss()
            return
        }
        val krnFragment =
            BaseKrnFragment().apply {
                // The child reads its model under the "rn_launch_model" key, not under
                // LAUNCH_MODEL.
                arguments = Bundle()
                requireArguments().putParcelable("rn_launch_model", this@KrnBottomSheetFragment.launchModel)
            }
        // Using replace rather than add means a repeated onViewCreated leaves only one child in
        // the container.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.rn_container, krnFragment)
            .commit()
        this.krnFragment = krnFragment
    }

    fun show(
        fragmentManager: FragmentManager,
        containerId: Int,
        tag: String,
        listener: HisenseDialogListener?,
    ) {
        // This is the only method that checks PatchProxy.isSupport before it applies the proxy.
        if (PatchProxy.isSupport(KrnBottomSheetFragment::class.java) &&
            PatchProxy.applyVoidFourRefs(
                fragmentManager,
                containerId,
                tag,
                listener,
                this,
                KrnBottomSheetFragment::class.java,
                "8",
            )
        ) {
            return
        }
        // The listener is stored before the commit so later cancel and dismiss callbacks reach it.
        this.listener = listener
        fragmentManager.beginTransaction().run {
            // A containerId of 0 or less falls back to the activity content root.
            if (containerId > 0) {
                add(containerId, this@KrnBottomSheetFragment, tag)
            } else {
                add(android.R.id.content, this@KrnBottomSheetFragment, tag)
            }
            commit()
        }
        // onShow fires right after commit() is queued, before the fragment has been attached.
        if (null != this.listener) {
            this.listener!!.onShow(this)
        }
    }

    /**
     * Serializable so it can travel in a Bundle or an Intent extra; defaults are computed from the
     * screen when each instance is built.
     */
    class Config : Serializable {
        var width: Int = -1
        /**
         * Float pixels; initData truncates it with toInt().
         */
        var height: Float = ScreenUtils.getScreenLongSide().toFloat() - ScreenUtils.getStatusBarHeight()
        var enableAnimation: Boolean = true
        var enableDismiss: Boolean = true
        var enableDimMethod: Int = 0
        var softInputMode: Int = 0
        var isFull: Boolean = false
        var backgroundColor: Int = 0
        var cornerRadius: Int = 0
        var gravity: Int = 81
    }

    interface HisenseDialogListener {
        fun onShow(fragment: KrnBottomSheetFragment)

        fun onCancel(fragment: KrnBottomSheetFragment)

        fun onDismiss(fragment: KrnBottomSheetFragment)
    }

    companion object {
        const val KRN_DIALOG_CONFIG = "krn_dialog_config"
        const val LAUNCH_MODEL = "launch_model"

        fun newInstance(config: Config?, launchModel: LaunchModel): KrnBottomSheetFragment {
            val proxy =
                PatchProxy.applyTwoRefs(
                    config,
                    launchModel,
                    this,
                    KrnBottomSheetFragment.Companion::class.java,
                    "1",
                )
            if (proxy != PatchProxyResult::class.java) {
                return proxy as KrnBottomSheetFragment
            }
            return KrnBottomSheetFragment().apply {
                this.arguments =
                    Bundle().apply {
                        // A null config is stored as-is, and initData then falls back to a default
                        // Config.
                        putSerializable(KRN_DIALOG_CONFIG, config)
                        putParcelable(LAUNCH_MODEL, launchModel)
                    }
            }
        }
    }
}

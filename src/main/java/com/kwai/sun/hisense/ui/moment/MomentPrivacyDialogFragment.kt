/*
 * Shows a dialog anchored to the bottom of the screen where the user picks one of four visibility
 * levels for a moment. On confirm, it passes back the chosen code with its label. show stores the
 * preselected code in the arguments. onViewCreated then runs initView, which marks the matching
 * row, before setupClickListeners wires up the rows and the confirm button. The rows share one
 * listener: it clears the mark in selectedGroup, sets visibility and marks the new row through
 * selectGroup. Most methods first ask PatchProxy, and when it supplies a result they return that
 * and skip the body.
 */
package com.kwai.sun.hisense.ui.moment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class MomentPrivacyDialogFragment(
        /**
         * 确定按钮点击后的回调，传回所选的可见范围及其文案
         */
        private val onDismissListener: (Pair<Int, String>) -> Unit) : BaseDialogFragment() {

    /**
     * Looked up with requireView on first access and then cached. It must not be read before
     * onCreateView has returned a view; that holds because it is first touched from onViewCreated.
     */
    private val ensureButton: TextView by lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, MomentPrivacyDialogFragment::class.java, "13")
        if (result != PatchProxyResult::class.java) {
            return@lazy result as TextView
        }
        val view: TextView = requireView().findViewById(R.id.ensure)
        PatchProxy.onMethodExit(MomentPrivacyDialogFragment::class.java, "13")
        view
    }

    /**
     * This is the row for VISIBLE_ALL. Like the other rows, it is resolved lazily from the
     * inflated layout and cached on this instance.
     */
    private val allItem: ViewGroup by lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, MomentPrivacyDialogFragment::class.java, "14")
        if (result != PatchProxyResult::class.java) {
            return@lazy result as ViewGroup
        }
        val group: ViewGroup = requireView().findViewById(R.id.item_all)
        PatchProxy.onMethodExit(MomentPrivacyDialogFragment::class.java, "14")
        group
    }

    /**
     * This row maps to VISIBLE_SQUARE in both the click listener and initView.
     */
    private val gcItem: ViewGroup by lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, MomentPrivacyDialogFragment::class.java, "15")
        if (result != PatchProxyResult::class.java) {
            return@lazy result as ViewGroup
        }
        val group: ViewGroup = requireView().findViewById(R.id.item_gc)
        PatchProxy.onMethodExit(MomentPrivacyDialogFragment::class.java, "15")
        group
    }

    /**
     * This row maps to VISIBLE_FOLLOW in both the click listener and initView.
     */
    private val personalItem: ViewGroup by lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, MomentPrivacyDialogFragment::class.java, "16")
        if (result != PatchProxyResult::class.java) {
            return@lazy result as ViewGroup
        }
        val group: ViewGroup = requireView().findViewById(R.id.item_personal)
        PatchProxy.onMethodExit(MomentPrivacyDialogFragment::class.java, "16")
        group
    }

    /**
     * This row maps to VISIBLE_SELF in both the click listener and initView.
     */
    private val privateItem: ViewGroup by lazy {
        val result = PatchProxy.applyOneRefsWithListener(this, null, MomentPrivacyDialogFragment::class.java, "17")
        if (result != PatchProxyResult::class.java) {
            return@lazy result as ViewGroup
        }
        val group: ViewGroup = requireView().findViewById(R.id.item_private)
        PatchProxy.onMethodExit(MomentPrivacyDialogFragment::class.java, "17")
        group
    }

    /**
     * Holds the row whose ImageView is currently marked. It stays null until a row is selected;
     * while null, findImageView returns null and the clearing step in the click listener does
     * nothing.
     */
    private var selectedGroup: ViewGroup? = null

    /**
     * Starts at VISIBLE_ALL, takes the preselected code in initView, and changes when a row is clicked.
     */
    private var visibility = VISIBLE_ALL

    /**
     * These codes are what callers pass as selectedItem and what the confirm callback returns as
     * the pair's first value. Row ids map to them in the click listener: for example, item_gc
     * gives 2 and item_personal gives 0.
     */
    companion object {

        /**
         * 仅关注与主页可见
         */
        private const val VISIBLE_FOLLOW = 0

        /**
         * 全部可见
         */
        private const val VISIBLE_ALL = 1

        /**
         * 仅广场可见
         */
        private const val VISIBLE_SQUARE = 2

        /**
         * 仅自己可见
         */
        private const val VISIBLE_SELF = 3

        /**
         * Creates the dialog with the callback and puts selectedItem in the arguments under the
         * key that initView reads. It then shows the dialog tagged with the simple class name.
         */
        @JvmStatic
        fun show(
          fragmentManager: FragmentManager,
          selectedItem: Int,
          onDismissListener: (Pair<Int, String>) -> Unit) {
            if (PatchProxy.isSupport(Companion::class.java) && PatchProxy.applyVoidThreeRefs(fragmentManager, selectedItem, onDismissListener, this, Companion::class.java, "1")) {
                return
            }
            MomentPrivacyDialogFragment(onDismissListener).apply {
                arguments = Bundle().also {
                    it.putInt("selectedItem", selectedItem)
                }
            }.show(fragmentManager, MomentPrivacyDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Returns the first direct child of parent that is an ImageView, searching one level only. A
     * null parent, or a row with no such child, gives null. This child serves as the selection
     * mark of a row.
     */
    fun findImageView(parent: ViewGroup?): ImageView? {
        val result = PatchProxy.applyOneRefs(parent, this, MomentPrivacyDialogFragment::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return result as ImageView?
        }
        parent?.children?.forEach {
            if (it is ImageView) return it
        }
        return null
    }

    private fun setupClickListeners() {
        if (PatchProxy.applyVoid(null, this, MomentPrivacyDialogFragment::class.java, "10")) {
            return
        }
        // Confirm reports the current visibility with its label before dismissing. For example,
        // after a tap on item_private the callback receives (3, "仅自己可见").
        ensureButton.clickWithTrigger {
            val result = PatchProxy.applyTwoRefsWithListener(this, it, null, MomentPrivacyDialogFragment::class.java, "18")
            if (result != PatchProxyResult::class.java) {
                return@clickWithTrigger
            }
            onDismissListener.invoke(Pair(visibility, getVisibilityLabel(visibility)))
            dismiss()
            PatchProxy.onMethodExit(MomentPrivacyDialogFragment::class.java, "18")
        }
        val clickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Inside the anonymous object, this and javaClass refer to the listener, not the
                // fragment.
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                    return
                }
                // The previous row's mark is cleared first, so only the newly chosen row ends up
                // marked, even when the same row is tapped again.
                findImageView(selectedGroup)?.isSelected = false
                when (v?.id) {
                    R.id.item_all -> {
                        visibility = VISIBLE_ALL
                        selectGroup(allItem)
                    }
                    R.id.item_gc -> {
                        visibility = VISIBLE_SQUARE
                        selectGroup(gcItem)
                    }
                    R.id.item_personal -> {
                        visibility = VISIBLE_FOLLOW
                        selectGroup(personalItem)
                    }
                    R.id.item_private -> {
                        visibility = VISIBLE_SELF
                        selectGroup(privateItem)
                    }
                    else -> {
                        // Any other view id falls back to the all-visible row.
                        visibility = VISIBLE_ALL
                        selectGroup(allItem)
                    }
                }
            }
        }

        // All four rows share one listener, which tells them apart by view id.
        allItem.setOnClickListener(clickListener)
        gcItem.setOnClickListener(clickListener)
        personalItem.setOnClickListener(clickListener)
        privateItem.setOnClickListener(clickListener)
    }

    private fun selectGroup(parent: ViewGroup) {
        if (PatchProxy.applyVoidOneRefs(parent, this, MomentPrivacyDialogFragment::class.java, "11")) {
            return
        }

        // Marks the row's ImageView and records the row so the next click can clear it. A row
        // without an ImageView child is still recorded.
        findImageView(parent)?.isSelected = true
        selectedGroup = parent
    }

    /**
     * Missing arguments count as VISIBLE_ALL. This sets the row mark and visibility; an unknown
     * code leaves visibility as it is.
     */
    private fun initView() {
        if (PatchProxy.applyVoid(null, this, MomentPrivacyDialogFragment::class.java, "9")) {
            return
        }
        // 未知的取值不选中任何一项
        when (arguments?.getInt("selectedItem") ?: VISIBLE_ALL) {
            // For VISIBLE_ALL only the row is marked, since visibility already starts at that
            // value. For example, selectedItem 2 sets VISIBLE_SQUARE and marks gcItem.
            VISIBLE_ALL -> selectGroup(allItem)
            VISIBLE_FOLLOW -> { visibility = VISIBLE_FOLLOW; selectGroup(personalItem) }
            VISIBLE_SQUARE -> { visibility = VISIBLE_SQUARE; selectGroup(gcItem) }
            VISIBLE_SELF -> { visibility = VISIBLE_SELF; selectGroup(privateItem) }
        }
    }

    override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, MomentPrivacyDialogFragment::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        // The view is inflated with attachToRoot false, leaving its attachment to the fragment.
        return inflater.inflate(R.layout.fragment_set_moment_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, MomentPrivacyDialogFragment::class.java, "7")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // initView runs before setupClickListeners, so the preselected row is marked directly
        // rather than through a click. Both steps touch the lazy views, which need the view
        // created just before this call.
        initView()
        setupClickListeners()
    }

    /**
     * Maps a visibility code to its display label. Any code outside 0 to 3 falls back to the
     * all-visible label, the same as code 1.
     */
    fun getVisibilityLabel(visibility: Int): String {
        var label = "全部可见"
        when (visibility) {
            VISIBLE_FOLLOW -> {
                label = "仅关注与主页可见"
            }

            VISIBLE_ALL -> {
                label = "全部可见"
            }

            VISIBLE_SQUARE -> {
                label = "仅广场可见"
            }

            VISIBLE_SELF -> {
                label = "仅自己可见"
            }
        }
        return label
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, MomentPrivacyDialogFragment::class.java, "8")) {
            return
        }
        super.onStart()

        // A null dialog or window skips this block. Otherwise the window is stretched to full
        // width, its height follows the content, and it is pinned to the bottom over a transparent
        // background.
        dialog?.window?.let { window ->
            window.setLayout(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }
}

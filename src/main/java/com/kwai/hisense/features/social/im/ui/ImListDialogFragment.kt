package com.kwai.hisense.features.social.im.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kwai.sun.hisense.R
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment

/**
 * The conversation list (ImListFragment) in a bottom dialog; ChatFacade.hideInputPanel opens it.
 */
class ImListDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.im_dialog_im_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The main conversation list (category 0), without the room entrance and the social zone.
        addComponentFragmentIfNull(
            R.id.im_list_container,
            ImListFragment.newInstance(false, 0, false),
            ImListFragment::class.java.name
        )
    }

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager) {
            ImListDialogFragment().showDialog(manager, ImListDialogFragment::class.java.name)
        }
    }
}

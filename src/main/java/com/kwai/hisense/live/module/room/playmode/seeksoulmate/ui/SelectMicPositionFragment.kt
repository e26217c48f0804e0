/*
 * Shows a bottom-anchored dialog with two seat images, and each tap asks the room service to move
 * the user to a fixed seat in the room passed to show(). The room id travels through the fragment
 * arguments, so it must be set before the dialog is shown. A successful response only closes the
 * dialog. A failure leaves it open and passes the error to the app feature provider for display.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class SelectMicPositionFragment : BaseDialogFragment() {
    /**
     * Both lookups call requireView(), so they work only once the view exists; they are first
     * touched from onViewCreated through bindClicks.
     */
    private val buyerSlot1: ImageView by lazy { requireView().findViewById<ImageView>(R.id.seek_position) }
    private val buyerSlot2: ImageView by lazy { requireView().findViewById<ImageView>(R.id.seeked_position) }

    companion object PkFragmentBuilder {
        /**
         * Also serves as the fragment tag passed to show().
         */
        const val roomViewModel = "SelectMicPositionFragment"

        fun show(
            manager: FragmentManager?,
            roomId: String
        ) {
            // With a null manager or once its state is saved the call does nothing and no dialog
            // appears.
            if (manager != null && !manager.isStateSaved) {
                // A fresh instance is built for each call, so calling show() twice can stack two
                // dialogs under the same tag.
                val pkFragment = SelectMicPositionFragment()
                val bundle = Bundle()
                bundle.putString("roomId", roomId)
                pkFragment.arguments = bundle
                pkFragment.show(manager, roomViewModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_mic_position, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        val window: Window? = dialog?.window
        // Without a dialog window the default layout is kept and nothing below is applied.
        if (getDialog() == null || window == null) {
            return
        }
        // Full width with content height, pinned to the bottom and given a transparent background,
        // so only the inflated layout is visible as a sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClicks()

    }

    private fun bindClicks() {
        buyerSlot1.clickWithTrigger {
            this@SelectMicPositionFragment.let {
                val map = HashMap<String, String>()
                // Without a stored room id an empty string is sent rather than leaving the key
                // out.
                map.put("roomId", it.arguments?.getString("roomId") ?: "")
                // The first image always requests seat "4".
                map.put("seatNo", "4")
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so dismiss and error display touch the UI from the main thread.
                ServiceRegistry.getRoomService().changeSingSeat(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            onSeatResult(it)
                        },
                        {
                            onError(it)
                        }
                    )
            }
        }
        buyerSlot2.clickWithTrigger {
            this@SelectMicPositionFragment.let {
                val map = HashMap<String, String>()
                map.put("roomId", it.arguments?.getString("roomId") ?: "")
                // The second image always requests seat "3".
                map.put("seatNo", "3")
                ServiceRegistry.getRoomService().changeSingSeat(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            onSeatedResult(it)
                        },
                        {
                            onSeatedError(it)
                        }
                    )
            }
        }

    }

    /**
     * The response body is ignored, and success only closes the dialog.
     */
    private fun onSeatResult(it: NONE) {
        dismiss()
    }

    private fun onSeatedResult(it: NONE) {
        dismiss()
    }

    private fun onError(it: Throwable) {
        // If the provider returns null, the safe call skips it and no error is shown.
        ServiceLocator.getProvider(AppFeatureApi::class.java).get()?.showError(it)
    }

    private fun onSeatedError(it: Throwable) {
        ServiceLocator.getProvider(AppFeatureApi::class.java).get()?.showError(it)
    }
}

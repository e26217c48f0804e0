/*
 * Shows a full-screen, unanimated dialog holding a mask image, and the dialog's lifetime follows
 * the room view model's eventBundleLiveData. show creates an instance with empty arguments and
 * shows it with the class name as tag. A non-null bundle makes the mask visible; a null bundle
 * hides it and dismisses the dialog. Tapping the mask only hides the image and leaves the dialog
 * open.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.live.krn.RoomKrnViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R

class RoomDialogMaskFragment : BaseDialogFragment() {

  // Prefer the room's shared view model, otherwise resolve it from the owning fragment or activity
  private val viewModel by lazy {
    IxreNixManager.getInstance().player?.findViewModel(RoomKrnViewModel::class.java)
      ?: LiveRoomOwnerHelper.resolveLiveRoomFragment(this).let { found ->
        val owner: ViewModelStoreOwner = found ?: requireActivity()
        // The owner is reported whenever the player has no view model, whether a live room
        // fragment was found or the activity is used.
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        val factory: ViewModelProvider.Factory? = null
        if (factory == null) {
          ViewModelProvider(owner)
            .get(RoomKrnViewModel::class.java)
        } else {
          ViewModelProvider(owner, factory)
            .get(RoomKrnViewModel::class.java)
        }
      }
  }

  private val maskImageView: KwaiImageView
        by lazy {
      requireView().findViewById(R.id.image_mask_fill)
  }


  companion object {

    fun show(activity: FragmentActivity) {
      val bundle = Bundle()
      val instance = RoomDialogMaskFragment().apply {
        arguments = bundle
      }
      instance.showDialogSafely(activity, RoomDialogMaskFragment::class.java.name)
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set in onCreate, before the dialog is built, so it applies to that dialog.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
        R.layout.ktv_fragment_room_dialog_mask,
        container,
        false
    )
  }

  override fun onStart() {
    super.onStart()
    // On every start, the window is stretched to fill the screen both ways, and 0 sets no
    // animation style.
    dialog?.window?.let { window ->
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
          .LayoutParams.MATCH_PARENT)
      window.setWindowAnimations(0)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    maskImageView.setOnClickListener {
      maskImageView.visibility = View.GONE
    }


    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A value already held
    // is delivered once the owner starts.
    viewModel.eventBundleLiveData.observe(viewLifecycleOwner, object : Observer<Bundle?> {
      override fun onChanged(t: Bundle?) {
        val bundle: Bundle? = t
        if (bundle == null) {
          hideMask()
        } else {
          showMask()
        }
      }

    })
  }

  private fun showMask() {
    maskImageView.visibility = View.VISIBLE
  }

  private fun hideMask() {
    maskImageView.visibility = View.GONE
    // Allowing state loss lets a null event dismiss the dialog even after the host has saved its
    // state.
    dismissAllowingStateLoss()
  }
}

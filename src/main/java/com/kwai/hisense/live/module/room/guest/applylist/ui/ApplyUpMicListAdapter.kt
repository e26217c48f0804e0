/*
 * Backs the RecyclerView of users waiting to go on mic, with an optional head row that clears
 * every application. The list is replaced or extended through updateList. ensureClearItem and
 * setApplyEnabled keep the head placeholder in step with micMode and applyEnabled, and
 * updateApplyState refreshes single rows. UserViewHolder draws a seat badge, avatar, name, medals
 * and one action button whose text and selected state depend on the mode, and its clicks go back
 * to the caller through Listener. Every method first offers the call to PatchProxy and skips its
 * own body when the proxy reports it handled.
 */
package com.kwai.hisense.live.module.room.guest.applylist.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.playmode.songhall.ui.OrderSongHallListFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.userinfo2.UserInfoProvider

/**
 * Lists users applying to go on mic. When micMode or applyEnabled is set, index 0 of users holds
 * an empty IxreNixUser placeholder drawn as the "clear all" row, so real users start at index 1.
 */
class ApplyUpMicListAdapter(
    val context: Context,
    val micMode: Boolean,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * View types for the two row layouts; TYPE_CLEAR is only ever returned for position 0.
   */
  companion object {
    const val TYPE_ITEM = 0
    const val TYPE_CLEAR = 1
  }

  /**
   * Callbacks for the row actions. acceptApply and cancelApply get the bound user's id, or an
   * empty string when no user has been bound, and clearAllApply fires only after the clear dialog
   * is confirmed.
   */
  interface Listener {
    fun acceptApply(userId: String)
    fun rejectApply(userId: String)
    fun cancelApply(userId: String)
    fun clearAllApply()
  }

  /**
   * Backing rows, including the placeholder when present, so adapter positions index this list
   * directly.
   */
  private var users: MutableList<IxreNixUser> = mutableListOf()
  /**
   * Second switch, besides micMode, that turns on the clear row and the approve buttons; it is
   * changed only through setApplyEnabled.
   */
  private var applyEnabled = false

  override fun getItemViewType(position: Int): Int {
    // Decides by position and flags alone, without looking at users[0]. For example, with micMode
    // true and users [placeholder, A, B], position 0 is TYPE_CLEAR and positions 1 and 2 are
    // TYPE_ITEM.
    return if (position == 0 && (micMode || applyEnabled)) {
      TYPE_CLEAR
    } else {
      TYPE_ITEM
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun updateList(list: List<IxreNixUser>?, isLoadMore: Boolean) {
    if (PatchProxy.isSupport(ApplyUpMicListAdapter::class.java) &&
        PatchProxy.applyVoidTwoRefs(list, isLoadMore, this, ApplyUpMicListAdapter::class.java, "6")) {
      return
    }
    // A fresh load (isLoadMore false) drops the old rows, placeholder included. A load-more keeps
    // them, so the placeholder stays at the head and new users are appended after the existing
    // ones.
    if (!isLoadMore) {
      users.clear()
    }
    // A null list adds nothing; on a fresh load this leaves the adapter empty with no placeholder.
    list?.let {
      users.addAll(it)
      // The placeholder is only re-added on a fresh load, since a load-more never removes it.
      if (!isLoadMore) {
        ensureClearItem()
      }
    }
    // The whole list is redrawn because rows may have been cleared, inserted and shifted in one
    // call.
    notifyDataSetChanged()
  }

  // Puts the "clear all" placeholder at the head of a non-empty list unless it is already there.
  fun ensureClearItem() {
    if (PatchProxy.applyVoid(null, this@ApplyUpMicListAdapter, ApplyUpMicListAdapter::class.java, "7")) {
      return
    }
    // A non-empty userId at the head means no placeholder is there yet, which keeps repeated calls
    // from stacking placeholders. An empty list gets none, so no lone clear row is shown.
    if ((micMode || applyEnabled) && users.isNotEmpty() && !users.first().userId.isNullOrEmpty()) {
      users.add(0, IxreNixUser())
      // Reported each time a placeholder is actually inserted, not on every call.
      KanasReporter.reportElementShow("CLEAR_WHEAT_APPLY_BUTTON")
    }
  }

  fun setApplyEnabled(enabled: Boolean) {
    if (PatchProxy.isSupport(ApplyUpMicListAdapter::class.java) &&
        PatchProxy.applyVoidOneRefs(enabled, this, ApplyUpMicListAdapter::class.java, "8")) {
      return
    }
    // Same value: nothing changes and no refresh is made.
    if (applyEnabled == enabled) {
      return
    }
    applyEnabled = enabled
    // Turning the switch off removes the head placeholder, spotted by its empty userId, unless
    // micMode still needs the clear row. Example: micMode false, users [placeholder, A, B];
    // setApplyEnabled(false) leaves [A, B] with 2 rows.
    if (!micMode && !enabled && users.isNotEmpty() && users.first().userId.isNullOrEmpty()) {
      users.removeAt(0)
    }
    // Turning it on adds the placeholder: [A, B] becomes [placeholder, A, B] and getItemCount goes
    // from 2 to 3.
    ensureClearItem()
    notifyDataSetChanged()
  }

  fun updateApplyState(userId: String, applied: Boolean) {
    if (PatchProxy.isSupport(ApplyUpMicListAdapter::class.java) &&
        PatchProxy.applyVoidTwoRefs(userId, applied, this, ApplyUpMicListAdapter::class.java, "9")) {
      return
    }
    // Flips applied in place on every row whose userId matches and refreshes only those positions;
    // an unknown id changes nothing.
    users.forEachIndexed { index, item ->
      if (userId == item.userId) {
        item.applied = applied
        notifyItemChanged(index)
      }
    }
  }

  override fun getItemCount(): Int {
    val patchProxy = PatchProxy.apply(null, this, ApplyUpMicListAdapter::class.java, "5")
    if (patchProxy != PatchProxyResult::class.java) {
      return (patchProxy as Number).toInt()
    }
    // The placeholder counts as a row.
    return users.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (PatchProxy.isSupport(ApplyUpMicListAdapter::class.java)) {
      val patchProxy =
          PatchProxy.applyTwoRefs(
              parent, Integer.valueOf(viewType), this, ApplyUpMicListAdapter::class.java, "3")
      if (patchProxy != PatchProxyResult::class.java) {
        return patchProxy as RecyclerView.ViewHolder
      }
    }
    // The clear row needs no data binding, so its view holder wires its own click in init.
    return if (viewType == TYPE_CLEAR) {
      val view =
        LayoutInflater.from(context).inflate(
          R.layout.ktv_item_apply_up_mic_clear, parent, false)
      ClearViewHolder(view)
    } else {
      val view =
        LayoutInflater.from(context).inflate(R.layout.ktv_item_apply_up_mic_list, parent, false)
      UserViewHolder(view)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (!PatchProxy.isSupport(ApplyUpMicListAdapter::class.java) ||
        !PatchProxy.applyVoidTwoRefs(
            holder, Integer.valueOf(position), this, ApplyUpMicListAdapter::class.java, "4")) {
      // Only user rows are bound with data; ClearViewHolder shows fixed content.
      if (holder is UserViewHolder) {
        holder.bind(users[position])
      }
    }
  }

  inner class UserViewHolder(private val itemContainer: View) :
      RecyclerView.ViewHolder(itemContainer) {

    /**
     * Last model bound to this holder. The click listeners are set once in init and read it at
     * click time, so after recycling they act on the current row.
     */
    private var user: IxreNixUser? = null

    /**
     * Views are looked up on first use; init touches avatarImage and operationText, so those two
     * are resolved when the holder is built.
     */
    private val avatarImage: KwaiImageView by lazy {
      val patchProxy = PatchProxy.applyOneRefsWithListener(this, null, UserViewHolder::class.java, "8")
      if (patchProxy != PatchProxyResult::class.java) {
        return@lazy patchProxy as KwaiImageView
      }
      val view = itemContainer.findViewById<KwaiImageView>(R.id.iv_apply_up_mic_user_head)
      PatchProxy.onMethodExit(UserViewHolder::class.java, "8")
      view
    }
    private val sexImage: ImageView by lazy {
      val patchProxy = PatchProxy.applyOneRefsWithListener(this, null, UserViewHolder::class.java, "9")
      if (patchProxy != PatchProxyResult::class.java) {
        return@lazy patchProxy as ImageView
      }
      val view = itemContainer.findViewById<ImageView>(R.id.image_apply_up_mic_user_sex)
      PatchProxy.onMethodExit(UserViewHolder::class.java, "9")
      view
    }
    private val nameText: TextView by lazy {
      val patchProxy = PatchProxy.applyOneRefsWithListener(this, null, UserViewHolder::class.java, "10")
      if (patchProxy != PatchProxyResult::class.java) {
        return@lazy patchProxy as TextView
      }
      val view = itemContainer.findViewById<TextView>(R.id.tv_apply_up_mic_user_name)
      PatchProxy.onMethodExit(UserViewHolder::class.java, "10")
      view
    }
    private val operationText: TextView by lazy {
      val patchProxy = PatchProxy.applyOneRefsWithListener(this, null, UserViewHolder::class.java, "11")
      if (patchProxy != PatchProxyResult::class.java) {
        return@lazy patchProxy as TextView
      }
      val view = itemContainer.findViewById<TextView>(R.id.tv_apply_up_mic_operation)
      PatchProxy.onMethodExit(UserViewHolder::class.java, "11")
      view
    }
    private val seatText: TextView by lazy {
      val patchProxy = PatchProxy.applyOneRefsWithListener(this, null, UserViewHolder::class.java, "12")
      if (patchProxy != PatchProxyResult::class.java) {
        return@lazy patchProxy as TextView
      }
      val view = itemContainer.findViewById<TextView>(R.id.text_seat)
      PatchProxy.onMethodExit(UserViewHolder::class.java, "12")
      view
    }
    private val seatImage: ImageView by lazy {
      val patchProxy = PatchProxy.applyOneRefsWithListener(this, null, UserViewHolder::class.java, "13")
      if (patchProxy != PatchProxyResult::class.java) {
        return@lazy patchProxy as ImageView
      }
      val view = itemContainer.findViewById<ImageView>(R.id.image_seat)
      PatchProxy.onMethodExit(UserViewHolder::class.java, "13")
      view
    }
    private val medalListView: UserMedalListView = itemView.findViewById<UserMedalListView>(R.id.medal_list_view)
    /**
     * Tints for the seat badge text and icon in the CybeVio branch of bind.
     */
    private val pinkColor = Color.parseColor("#FF65AA")
    private val orangeColor = Color.parseColor("#FBAD5B")

    @SuppressLint("SetTextI18n")
    fun bind(model: IxreNixUser) {
      if (PatchProxy.applyVoidOneRefs(model, this, UserViewHolder::class.java, "7")) {
        return
      }
      user = model
      // Seat badge cases are tried in this order and the first match wins. Each branch sets the
      // visibility of both seatText and seatImage because recycled holders keep the previous row's
      // state.
      if (RoomModeChecker.isOrderSongOrCompanionMode() && OrderSongHallListFragment.isSongHallSeat(model.singPosition)) {
        seatText.visibility = View.VISIBLE
        seatText.text = "老板位"
        seatText.setTextColor(Color.parseColor("#906800"))
        seatImage.visibility = View.VISIBLE
      } else if (RoomModeChecker.isTeamPkMode() && model.singPosition >= 3 && model.singPosition < 7) {
        seatText.visibility = View.VISIBLE
        seatText.text = "嘉宾位"
        seatText.setTextColor(Color.parseColor("#FF9500"))
        seatImage.visibility = View.GONE
      } else if (RoomModeChecker.isCybeVioMode()) {
        seatImage.visibility = View.VISIBLE
        seatImage.setImageResource(R.drawable.ic_seek_soulmate_apply_mic)
        // Positions 4 and up get the pink label, exactly 3 the orange one, and lower positions no
        // badge; the icon is tinted to match the text.
        if (model.singPosition >= 4) {
          seatImage.drawable.setTint(pinkColor)
          seatText.visibility = View.VISIBLE
          seatText.text =  "蹲蹲位"
          seatText.setTextColor(pinkColor)
        } else if (model.singPosition == 3) {
          seatImage.drawable.setTint(orangeColor)
          seatText.visibility = View.VISIBLE
          seatText.text =  "冲冲位"
          seatText.setTextColor(orangeColor)
        } else {

          seatText.visibility = View.GONE
          seatImage.visibility = View.GONE
        }
      } else {

        seatText.visibility = View.GONE
        seatImage.visibility = View.GONE
      }
      // The avatar URL is requested at 48dp square, converted to pixels, for the head image.
      val imageUrl =
          ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(model.avatar, 48.dpToPxRoundedInt(), 48.dpToPxRoundedInt())
      avatarImage.bindUrl(imageUrl)
      sexImage.visibility = View.VISIBLE
      sexImage.setImageResource(R.drawable.icon_male)
      nameText.text = model.getNickName()
      // Medals are built only from the user's id and label info.
      medalListView.bindAuthorInfo(
          AuthorInfo().apply {
            id = model.userId
            userLabelInfo = model.userLabelInfo
          },
          4, "gefang")
      operationText.visibility = View.VISIBLE
      // In managing mode the button lets the viewer approve. A pending user (applied true) shows
      // an unselected approve button, and any other user shows a selected already-approved state.
      // isSelected is also the state the click listener reads to decide what to do.
      if (micMode || applyEnabled) {
        if (model.applied) {
          operationText.text = "通过申请"
          operationText.isSelected = false
        } else {
          operationText.text = "已通过"
          operationText.isSelected = true
        }
      } else {
        // Otherwise the button appears only on the viewer's own pending application, as a selected
        // cancel button; every other row hides it.
        if (!model.applied || UserInfoProvider.getUserId() != model.userId) {
          operationText.visibility = View.GONE
        } else {
          operationText.text = "取消申请"
          operationText.isSelected = true
        }
      }
    }

    init {
      // Opens the user card for the bound user. Context must be a FragmentActivity, as the cast
      // throws otherwise, and fast repeated taps are dropped by ClickThrottle.
      avatarImage.setOnClickListener(
          fun(it: View?) {
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    this@UserViewHolder, this@ApplyUpMicListAdapter, it, null, UserViewHolder::class.java, "14")) {
              return
            }
            if (ClickThrottle.isShortInterval()) {
              PatchProxy.onMethodExit(UserViewHolder::class.java, "14")
              return
            }
            user?.let {
              RoomUserCardFragment.show(
                (context as FragmentActivity),
                it.userId)
            }
            PatchProxy.onMethodExit(UserViewHolder::class.java, "14")
          })

      operationText.setOnClickListener(
          fun(view: View?) {
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    this@ApplyUpMicListAdapter, this@UserViewHolder, view, null, UserViewHolder::class.java, "16")) {
              return
            }
            // 防止重复点击
            if (ClickThrottle.isShortInterval()) {
              PatchProxy.onMethodExit(UserViewHolder::class.java, "16")
              return
            }
            // Managing mode: only an unselected button, meaning a pending applicant, triggers
            // acceptApply; tapping an approved row does nothing.
            if (micMode || applyEnabled) {
              if (!operationText.isSelected) {
                listener.acceptApply(user?.userId ?: "")
              }
            } else if (operationText.isSelected) {
              AlertDialog.Builder(context)
                  .setMessage("确认取消上麦申请？")
                  .setPositiveButton(
                      "确认",
                      object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                          if (PatchProxy.isSupport2(UserViewHolder::class.java, "15") &&
                              PatchProxy.applyVoidFourRefsWithListener(
                                  this@ApplyUpMicListAdapter,
                                  this@UserViewHolder,
                                  dialog,
                                  which,
                                  null,
                                  UserViewHolder::class.java,
                                  "15")) {
                            return
                          }
                          listener.cancelApply(user?.userId ?: "")
                          PatchProxy.onMethodExit(UserViewHolder::class.java, "15")
                        }
                      })
                  .setNegativeButton(
                      "取消",
                      object : DialogInterface.OnClickListener {
                        // The negative button only closes the dialog.
                        override fun onClick(dialog: DialogInterface, which: Int) {}
                      })
                  .show()
            }
            PatchProxy.onMethodExit(UserViewHolder::class.java, "16")
          })
    }
  }

  inner class ClearViewHolder(itemContainer: View) :
      RecyclerView.ViewHolder(itemContainer) {
    init {
      // Tapping clear asks for confirmation first; clearAllApply runs only on the positive button.
      itemContainer.findViewById<TextView>(R.id.text_clear)
          .clickWithTrigger { view ->
            val patchProxy =
                PatchProxy.applyTwoRefsWithListener(
                    this@ApplyUpMicListAdapter, view, null, ClearViewHolder::class.java, "2")
            if (patchProxy != PatchProxyResult::class.java) {
              return@clickWithTrigger
            }
            AlertDialog.Builder(context)
                .setMessage("确定清空全部上麦申请？")
                .setPositiveButton(
                    "确认",
                    object : DialogInterface.OnClickListener {
                      override fun onClick(dialog: DialogInterface, which: Int) {
                        if (!PatchProxy.isSupport2(ClearViewHolder::class.java, "1") ||
                            !PatchProxy.applyVoidThreeRefsWithListener(
                                this@ApplyUpMicListAdapter,
                                dialog,
                                which,
                                null,
                                ClearViewHolder::class.java,
                                "1")) {
                          listener.clearAllApply()
                          PatchProxy.onMethodExit(ClearViewHolder::class.java, "1")
                        }
                      }
                    })
                .setNegativeButton(
                    "取消",
                    object : DialogInterface.OnClickListener {
                      override fun onClick(dialog: DialogInterface, which: Int) {}
                    })
                .show()
            // The tap is reported right after the dialog is shown, whether or not the user later
            // confirms.
            KanasReporter.reportOperationTask("CLEAR_WHEAT_APPLY_BUTTON")
            PatchProxy.onMethodExit(ClearViewHolder::class.java, "2")
          }
    }
  }
}

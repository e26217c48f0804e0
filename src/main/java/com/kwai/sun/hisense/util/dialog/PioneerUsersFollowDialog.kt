/*
 * A follow prompt that lists authors in a vertical list, with all of them preselected by setUsers.
 * Tapping a row toggles that author's id in the adapter's selection. Through ItemClickListener,
 * the tap also refreshes the follow button's alpha: 0.4 with nothing selected, 1 otherwise.
 * Tapping an avatar opens that user's center page instead of toggling. The follow button dismisses
 * the dialog and passes the selected ids to onFollow, but does nothing while the selection is
 * empty.
 */
package com.kwai.sun.hisense.util.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.events.FollowPopupTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

/**
 * onFollow receives the adapter's own selection list rather than a copy. onDismiss is optional and
 * fires only from the cancel image, not from other dismissals.
 */
class PioneerUsersFollowDialog(ctx: Context, private val onFollow: (List<String>) -> Unit, private val onDismiss: (() -> Unit)?) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    val cancelView: ImageView by lazy { findViewById<ImageView>(R.id.image_cancel) }
    val followView: TextView by lazy { findViewById<TextView>(R.id.text_follow) }
    val userList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.list_user) }
    private val adapter: PioneerUserAdapter = PioneerUserAdapter()

    init {
        setContentView(R.layout.dialog_pioneer_users_follow)
        // The dialog is dismissed before logging and before the callback runs.
        cancelView.clickWithTrigger {
            dismiss()
            FollowPopupTracker.logPopupClick("close")
            onDismiss?.invoke()
        }
        followView.clickWithTrigger {
            // An empty selection leaves the dialog open; the dimmed alpha is the only sign of why.
            if (adapter.getSelectedIds().isEmpty()) {
                return@clickWithTrigger
            }
            dismiss()
            FollowPopupTracker.logPopupClick("button")
            onFollow.invoke(adapter.getSelectedIds())
        }

        // Starts dimmed because the adapter stays empty until setUsers is called.
        followView.setAlpha(0.4f)
        userList.setLayoutManager(LinearLayoutManager(getContext()))
        userList.setAdapter(adapter)

        // Row taps reach the dialog only through this listener, which keeps the button alpha in
        // step with the selection.
        adapter.setItemClickListener(object : ItemClickListener {
            override fun onImageViewClick(author: AuthorInfo, isSelected: Boolean) {
                ServiceLocator.build("hisense://user/user_center").withString("userId", author.getId()).navigate(getContext())
                FollowPopupTracker.logUserHeadClick(author)
            }

            override fun onItemClick(id: String, isSelect: Boolean) {
                updateFollowState(adapter.getSelectedIds())
            }
        })
    }

    class PioneerUserAdapter : RecyclerView.Adapter<PioneerUserViewHolder>() {
        private val users: MutableList<AuthorInfo> = ArrayList<AuthorInfo>()
        /**
         * setData adds one id per author, so ids are unique only if the list passed to it has
         * unique ids; toggleSelection checks contains before adding.
         */
        private val selectedIds: MutableList<String> = ArrayList<String>()
        private var listener: ItemClickListener? = null

        fun setItemClickListener(listener: ItemClickListener) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PioneerUserViewHolder {
            val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pioneer_user, parent, false)
            return PioneerUserViewHolder(view)
        }

        override fun onBindViewHolder(holder: PioneerUserViewHolder, position: Int) {
            // Selection is read from selectedIds on every bind, so recycled holders show the right
            // state without replaying the animation.
            holder.bindAuthor(users.get(position), selectedIds.contains(users.get(position).getId()))
            // Both click handlers capture this bind's position and are replaced the next time the
            // holder is bound.
            holder.getHeadImage().clickWithTrigger { view ->
                listener?.onImageViewClick(
                    users[position], selectedIds.contains(users[position].getId())
                )
            }
            holder.itemView.clickWithTrigger {
                toggleSelection(holder, position)
            }
        }

        fun getSelectedIds(): List<String> {
            return selectedIds
        }

        override fun getItemCount(): Int {
            return users.size
        }

        // Every newly set user starts out selected
        fun setData(list: List<AuthorInfo>) {
            users.clear()
            selectedIds.clear()
            users.addAll(list)
            for (item in users) {
                selectedIds.add(item.getId())
                // Exposure is logged once per author each time data is set, not when rows scroll
                // into view.
                FollowPopupTracker.logUserHeadExposure(item)
            }
            notifyDataSetChanged()
        }

        /**
         * Updates the holder's views directly instead of notifying the adapter. Only selecting
         * plays the Lottie animation; deselecting just swaps visibility, while bindAuthor jumps
         * progress straight to 0 or 1.
         */
        fun toggleSelection(holder: PioneerUserViewHolder, position: Int) {
            val isSelect = selectedIds.contains(users.get(position).getId())
            if (!isSelect) {
                selectedIds.add(users.get(position).getId())
                holder.getSelectView().setVisibility(View.VISIBLE)
                holder.getUnselectedImage().setVisibility(View.INVISIBLE)
                holder.getSelectView().playAnimation()
            } else {
                selectedIds.remove(users.get(position).getId())
                holder.getSelectView().setVisibility(View.INVISIBLE)
                holder.getUnselectedImage().setVisibility(View.VISIBLE)
            }
            // Example: tapping a preselected row finds isSelect true, removes the id and reports
            // false. If that was the last id, the follow button dims to 0.4.
            listener?.onItemClick(users.get(position).getId(), !isSelect)
        }
    }

    class PioneerUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val selectView: KwaiLottieAnimationView
        private val unselectedImage: ImageView
        private val headImage: KwaiImageView
        private val mvpBadge: ImageView
        private val nameText: TextView
        private val titleText: TextView

        init {
            selectView = itemView.findViewById<KwaiLottieAnimationView>(R.id.select_view)
            unselectedImage = itemView.findViewById<ImageView>(R.id.image_un_select)
            headImage = itemView.findViewById<KwaiImageView>(R.id.image_head)
            mvpBadge = itemView.findViewById<ImageView>(R.id.is_mvp)
            nameText = itemView.findViewById<TextView>(R.id.text_name)
            titleText = itemView.findViewById<TextView>(R.id.text_title)
        }

        fun bindAuthor(author: AuthorInfo, isSelect: Boolean) {
            headImage.bindUrl(author.getHeadUrl())
            nameText.setText(author.getNickname())
            titleText.setText(author.getIntroduction())

            if (isSelect) {
                selectView.setVisibility(View.VISIBLE)
                selectView.setProgress(1f)
                unselectedImage.setVisibility(View.INVISIBLE)
            } else {
                selectView.setVisibility(View.INVISIBLE)
                selectView.setProgress(0f)
                unselectedImage.setVisibility(View.VISIBLE)
            }

            // 168 dp is converted to pixels on each bind and caps both the name and the title
            // width.
            val maxWidth: Int = ScreenUtils.dpToPx(168f)
            nameText.setMaxWidth(maxWidth)
            titleText.setMaxWidth(maxWidth)

            // The badge shows only for showMark 0 together with mvp 1; for example, showMark 1
            // with mvp 1 hides it.
            if (author.getShowMark() == 0 && author.getMvp() == 1) {
                mvpBadge.setVisibility(View.VISIBLE)
            } else {
                mvpBadge.setVisibility(View.INVISIBLE)
            }
        }

        fun getHeadImage(): KwaiImageView {
            return headImage
        }

        fun getSelectView(): KwaiLottieAnimationView {
            return selectView
        }

        fun getUnselectedImage(): ImageView {
            return unselectedImage
        }
    }

    private fun updateFollowState(ids: List<String>) {
        if (ids.isEmpty()) {
            followView.setAlpha(0.4f)
        } else {
            followView.setAlpha(1f)
        }
    }

    /**
     * setData clears the list and preselects every author, so after this call the button is at
     * alpha 1 for any non-empty list and 0.4 for an empty one.
     */
    fun setUsers(users: List<AuthorInfo>) {
        adapter.setData(users)
        updateFollowState(adapter.getSelectedIds())
    }

    /**
     * onImageViewClick fires from the avatar and leaves the selection unchanged. onItemClick fires
     * after a row toggle, with the new state.
     */
    interface ItemClickListener {
        fun onImageViewClick(author: AuthorInfo, isSelect: Boolean)
        fun onItemClick(id: String, isSelect: Boolean)
    }
}

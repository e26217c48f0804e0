/*
 * Shows a PK win-streak list in a RecyclerView, where each model's type picks the layout. Type 1
 * gets the title layout, bound by TitleViewHolder, and every other type gets the regular row.
 * TitleViewHolder extends UserViewHolder so both fit the adapter's single holder type, and it
 * binds only name and avatar. setData replaces the list and appendData adds to it, and both
 * refresh every row.
 */
package live.pk.streak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.date.DateUtil
import app.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListModel
import com.kwai.sun.hisense.R

/**
 * PK 胜利连续上榜 Adapter
 * 多类型布局：类型1为标题，其他为普通条目
 */
class PkWinStreakAdapter :
    RecyclerView.Adapter<PkWinStreakAdapter.UserViewHolder>() {
    companion object {
        private const val ITEM_TYPE_TITLE = 1
    }

    @JvmField
    val items = ArrayList<KtvPkWinStreakListModel>()

    fun setData(list: List<KtvPkWinStreakListModel>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Nothing is deduplicated, so appending the same page twice shows its rows twice.
     */
    fun appendData(list: List<KtvPkWinStreakListModel>?) {
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * viewType comes from getItemViewType, so a list with types [1, 0, 0] inflates one title and
     * two regular rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return when (viewType) {
            ITEM_TYPE_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ktv_item_live_pk_win_streak_title, parent, false)
                TitleViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ktv_item_live_pk_win_streak, parent, false)
                UserViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The title layout must also contain these three ids, because TitleViewHolder runs these
     * lookups through this constructor.
     */
    open inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
        val nameView: TextView = itemView.findViewById(R.id.text_user_name)
        val timeView: TextView = itemView.findViewById(R.id.text_time)

        open fun bind(model: KtvPkWinStreakListModel, position: Int) {
            // A missing user shows an empty name, and the avatar loader is handed null.
            nameView.text = model.userInfo?.nickName ?: ""
            timeView.text = DateUtil.formatHourMinute(model.timestamp)
            ImageLoader.load(avatarView, model.userInfo?.avatar)
        }
    }

    inner class TitleViewHolder(itemView: View) :
        UserViewHolder(itemView) {
        override fun bind(model: KtvPkWinStreakListModel, position: Int) {
            // 标题仅展示头像与昵称
            nameView.text = model.userInfo?.nickName ?: ""
            ImageLoader.load(avatarView, model.userInfo?.avatar)
        }
    }
}

/*
 * RecyclerView adapter that shows followed-band rows from one private list. Callers replace,
 * append or clear that list, or flip one row's follow state by bandId, and each change is followed
 * by the matching notify call. setKeyword stores a search term and rebinds every row so that
 * matches in names are coloured, ignoring case. Row taps, the follow button and the more button
 * (shown only when showMore was set at construction) all go to onItemClickListener. Every method
 * first lets PatchProxy supply the result, and runs its own body only when the proxy declines.
 */
package com.kwai.hisense.features.usercenter.teamfollows.ui

import uiutil.DensityUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import app.ui.util.setGradientBackgroundRadius
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class TeamFollowListAdapter(
    private val context: Context?,
    private val showMore: Boolean
) : RecyclerView.Adapter<TeamFollowListAdapter.TeamViewHolder>() {

    /**
     * Single backing list: getItemCount returns its size and onBindViewHolder indexes it by
     * adapter position.
     */
    private val teams = mutableListOf<AuthorDrabeFenInfo>()

    var onItemClickListener: OnItemClickListener? = null

    /**
     * Read at bind time by highlightKeyword; an empty value turns highlighting off.
     */
    private var keyword: String = ""

    interface OnItemClickListener {
        fun onTeamClick(info: AuthorDrabeFenInfo)

        fun onFollowClick(info: AuthorDrabeFenInfo)

        fun onMoreClick(info: AuthorDrabeFenInfo)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<AuthorDrabeFenInfo>) {
        if (PatchProxy.applyVoidOneRefs(list, this, TeamFollowListAdapter::class.java, "1")) return
        teams.clear()
        teams.addAll(list)
        notifyDataSetChanged()
    }

    fun appendTeams(list: List<AuthorDrabeFenInfo>) {
        if (PatchProxy.applyVoidOneRefs(list, this, TeamFollowListAdapter::class.java, "2")) return
        // The old size is taken before addAll so that the insert range starts at the old end. With
        // 10 rows and 5 appended, items 10 to 14 are reported as inserted. An empty list falls
        // back to a full refresh.
        val prevCount = teams.size
        teams.addAll(list)
        if (prevCount != 0) {
            notifyItemRangeInserted(prevCount, list.size)
        } else {
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearTeams() {
        if (PatchProxy.applyVoid(null, this, TeamFollowListAdapter::class.java, "3")) return
        teams.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setKeyword(keyword: String) {
        if (PatchProxy.applyVoidOneRefs(keyword, this, TeamFollowListAdapter::class.java, "4")) return
        this.keyword = keyword
        // Full refresh, because any visible name may gain or lose highlighting.
        notifyDataSetChanged()
    }

    fun updateFollowState(bandId: String, followed: Boolean) {
        if (PatchProxy.isSupport(TeamFollowListAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(bandId, followed, this, TeamFollowListAdapter::class.java, "5")
        ) return
        // An unknown bandId returns without a change, and only the first matching row is updated.
        val index = teams.indexOfFirst { it.bandId == bandId }.takeIf { it != -1 } ?: return
        // The stored info object is changed in place, so later binds of this row also see the new
        // state.
        teams[index].followed = followed
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamViewHolder {
        if (PatchProxy.isSupport(TeamFollowListAdapter::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                parent, viewType, this,
                TeamFollowListAdapter::class.java, "6"
            )
            if (result != PatchProxyResult::class.java) return result as TeamViewHolder
        }
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.uc_item_followed_team, parent, false)
        return TeamViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        if (PatchProxy.isSupport(TeamFollowListAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                TeamFollowListAdapter::class.java,
                "7"
            )
        ) return
        holder.bind(teams[position])
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.apply(null, this, TeamFollowListAdapter::class.java, "8")
        if (result != PatchProxyResult::class.java) return (result as Number).toInt()
        return teams.size
    }

    /**
     * Inner class, so bind reads the adapter's keyword, showMore and onItemClickListener directly.
     */
    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar = itemView.findViewById<KwaiImageView>(R.id.iv_team_avatar)
        private val nameText = itemView.findViewById<TextView>(R.id.tv_team_name)
        private val levelIcon = itemView.findViewById<KwaiImageView>(R.id.iv_team_level)
        private val levelBackground: View =
            itemView.findViewById(R.id.bg_team_level)
        private val levelText = itemView.findViewById<TextView>(R.id.tv_team_level)
        private val introText = itemView.findViewById<TextView>(R.id.tv_team_intro)
        private val followButton = itemView.findViewById<TextView>(R.id.tv_follow_btn)
        private val moreButton = itemView.findViewById<ImageView>(R.id.iv_team_more_option)

        @SuppressLint("SetTextI18n")
        fun bind(info: AuthorDrabeFenInfo) {
            if (PatchProxy.applyVoidOneRefs(info, this, TeamViewHolder::class.java, "1")) return
            avatar.loadImage(info.bandHeadUrl)
            nameText.text = highlightKeyword(info.name.orEmpty())

            // levelInfo.levelIcon is preferred, with bandRankInfo.icon as the fallback; the icon
            // is hidden when both are null or empty.
            val iconUrl = info.levelInfo?.levelIcon ?: info.bandRankInfo?.icon
            if (!iconUrl.isNullOrEmpty()) {
                levelIcon.visibility = View.VISIBLE
                levelIcon.bindUrl(iconUrl)
            } else {
                levelIcon.visibility = View.GONE
            }

            val level = info.levelInfo
            if (level != null) {
                levelText.visibility = View.VISIBLE
                levelText.text = "LV." + level.level
                // Both gradient ends use levelBackColor, so the background is a solid colour with
                // a 12dp radius converted to px. The colours are hex strings without "#", so
                // "FF8800" becomes "#FF8800".
                levelBackground.setGradientBackgroundRadius(
                    DensityUtils.dpToPx(itemView.context, 12f),
                    Color.parseColor("#" + level.levelBackColor),
                    Color.parseColor("#" + level.levelBackColor),
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
                levelText.setTextColor(Color.parseColor("#" + level.levelColor))
            } else {
                levelText.visibility = View.GONE
            }

            // A fixed placeholder is shown when the introduction is null or empty.
            introText.text = if (info.introduction.isNullOrEmpty()) "暂无简介" else info.introduction

            // The follow button appears only for bands not yet followed, so
            // updateFollowState(bandId, true) hides it on rebind.
            followButton.visibility = if (info.followed) View.GONE else View.VISIBLE
            // Listeners are reset on every bind because holders are recycled and each lambda must
            // capture the current info.
            followButton.setOnClickListener {
                onItemClickListener?.onFollowClick(info)
            }

            moreButton.visibility = if (showMore) View.VISIBLE else View.GONE
            if (showMore) {
                moreButton.setOnClickListener {
                    onItemClickListener?.onMoreClick(info)
                }
            } else {
                // Clears any listener left over from an earlier bind of this recycled holder.
                moreButton.setOnClickListener(null)
            }

            itemView.setOnClickListener {
                onItemClickListener?.onTeamClick(info)
            }
        }

        private fun highlightKeyword(text: String): CharSequence {
            val result = PatchProxy.applyOneRefs(text, this, TeamViewHolder::class.java, "2")
            if (result != PatchProxyResult::class.java) return result as CharSequence
            // Unmatched or keyword-less text is returned unchanged, with no span builder created.
            if (keyword.isEmpty() || !text.contains(keyword, ignoreCase = true)) return text
            val builder = android.text.SpannableStringBuilder(text)
            // Matching runs on lowercased copies, and the found indices are used as span ranges on
            // the original text.
            val lowerText = text.lowercase()
            val lowerKeyword = keyword.lowercase()
            var startIndex = 0
            while (true) {
                val index = lowerText.indexOf(lowerKeyword, startIndex)
                if (index == -1) break
                // Each occurrence gets its own span object in the same colour. For text "AbcAB"
                // and keyword "ab", the spans cover 0 to 2 and 3 to 5.
                builder.setSpan(
                    android.text.style.ForegroundColorSpan(Color.parseColor("#7B52FD")),
                    index,
                    index + keyword.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Advancing past the whole match keeps matches from overlapping: for keyword "aa"
                // in "aaa", only 0 to 2 is coloured.
                startIndex = index + keyword.length
            }
            return builder
        }
    }
}

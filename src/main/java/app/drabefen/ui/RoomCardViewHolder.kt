/*
 * Binds a JalvoFenInfo into a room card. It sizes the card from the screen's short side, then
 * fills a background image, an owner slot plus up to three speaker slots, a tag, a title, a detail
 * line built from onlineCnt and description, a music row with a Lottie animation, and up to four
 * listener avatars with an overflow marker. Each part is reset or set on every bind, so a recycled
 * card shows none of the previous room's data. bindSpeakers and bindListenerImages clear their
 * slots first and then reveal only as many as the list fills. Speaker and text slots hide with
 * INVISIBLE and keep their space, while listener avatars use GONE and collapse.
 */
package app.drabefen.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.IxreNixUserInfoView
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import com.kwai.sun.hisense.util.util.ListUtils

class RoomCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val bgImage = itemView.findViewById<KwaiImageView>(R.id.image_bg)

    private val listenerImage1 = itemView.findViewById<KwaiImageView>(R.id.image_listener_1)
    private val listenerImage2 = itemView.findViewById<KwaiImageView>(R.id.image_listener_2)
    private val listenerImage3 = itemView.findViewById<KwaiImageView>(R.id.image_listener_3)
    private val listenerImage4 = itemView.findViewById<KwaiImageView>(R.id.image_listener_4)

    private val speakerView1 =
        itemView.findViewById<IxreNixUserInfoView>(R.id.view_speaker_1)
    private val speakerView2 =
        itemView.findViewById<IxreNixUserInfoView>(R.id.view_speaker_2)
    private val speakerView3 =
        itemView.findViewById<IxreNixUserInfoView>(R.id.view_speaker_3)
    private val speakerView4 =
        itemView.findViewById<IxreNixUserInfoView>(R.id.view_speaker_4)

    private val moreListenerImage = itemView.findViewById<ImageView>(R.id.image_listener_more)

    private val listenerLayout = itemView.findViewById<ViewGroup>(R.id.fl_listener)
    private val labelText = itemView.findViewById<TextView>(R.id.tv_label)
    private val musicNameText = itemView.findViewById<TextView>(R.id.tv_music_name)
    private val titleText = itemView.findViewById<TextView>(R.id.tv_room_title)
    private val detailText = itemView.findViewById<TextView>(R.id.tv_detail_info)

    private val musicPlayingView = itemView.findViewById<KwaiLottieAnimationView>(R.id.image_music_playing)

    /**
     * Listener avatars are requested at 18dp, in pixels, for both width and height.
     */
    private val iconSize = ScreenUtils.dpToPx(18f)

    /**
     * margin selects the sizing mode, and count is read only when margin is 2.
     */
    fun bind(roomInfo: JalvoFenInfo, index: Int, margin: Int, count: Int) {
        // Card width and background end margin depend on the layout mode and the card count
        if (margin == 2) {
            // With margin 2, more than one card makes each card 20dp narrower than the short side
            // with no background end margin. A single card is only 8dp narrower and keeps an 8dp
            // end margin. Other margin values use the full short side, also with an 8dp margin.
            // E.g. on a 1080px short side at density 3, count 2 gives 1080 - 60 = 1020px.
            if (count > 1) {
                (bgImage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = 0
                // Writing width requires itemView to already have layout params, as it does when
                // inflated against its parent; a null value would throw here.
                itemView.layoutParams.width =
                    ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(20f)
            } else {
                (bgImage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                    ScreenUtils.dpToPx(8f)
                itemView.layoutParams.width =
                    ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(8f)
            }
        } else {
            (bgImage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                ScreenUtils.dpToPx(8f)
            itemView.layoutParams.width = ScreenUtils.getScreenShortSide()
        }
        // The background is requested resized to 510 by 324; a missing feedImage passes null
        // straight to bindResizeUrl.
        bgImage.bindResizeUrl(roomInfo.feedImage?.feedImage, 510, 324)
        // The owner fills the first speaker slot. With no room or no owner, the slot becomes
        // INVISIBLE so the other speakers keep their positions.
        speakerView1.visibility = if (roomInfo.room?.owner != null) {
            speakerView1.bindUser(roomInfo.room?.owner!!)
            View.VISIBLE
        } else View.INVISIBLE
        // The users list fills only slots 2 to 4.
        bindSpeakers(roomInfo.room?.users)

        if (roomInfo.roomTag.isNullOrEmpty()) {
            labelText.visibility = View.INVISIBLE
        } else {
            labelText.visibility = View.VISIBLE
            labelText.text = roomInfo.roomTag
        }

        if (roomInfo.room?.title.isNullOrEmpty()) {
            titleText.visibility = View.INVISIBLE
        } else {
            titleText.visibility = View.VISIBLE
            titleText.text = roomInfo.room?.title
        }
        // The detail line is always shown. With an empty description it holds onlineCnt alone;
        // otherwise it holds onlineCnt, " · " and the description, e.g. 12 and "chat" give "12 ·
        // chat".
        detailText.visibility = View.VISIBLE
        val details = if (roomInfo.description.isNullOrEmpty()) roomInfo.onlineCnt
        else "${roomInfo.onlineCnt} · ${roomInfo.description}"
        detailText.text = details

        // The animation is cancelled whenever the music row is hidden, so a recycled card does not
        // keep animating out of sight. It is restarted when a music name is present.
        if (roomInfo.karaMusic.isNullOrEmpty()) {
            musicNameText.visibility = View.INVISIBLE
            musicPlayingView.visibility = View.INVISIBLE
            musicPlayingView.cancelAnimation()
        } else {
            musicNameText.visibility = View.VISIBLE
            musicPlayingView.visibility = View.VISIBLE
            musicPlayingView.playAnimation()
            musicNameText.text = roomInfo.karaMusic
        }
        bindListenerImages(roomInfo.userIcons)
    }

    /**
     * Exposes the background image view to callers outside bind.
     */
    fun getBackgroundImage(): KwaiImageView {
        return bgImage
    }

    private fun bindListenerImages(list: List<String>?) {
        // All five views are hidden first, so a list shorter than the previous one leaves no stale
        // avatars.
        listenerImage1.visibility = View.GONE
        listenerImage2.visibility = View.GONE
        listenerImage3.visibility = View.GONE
        listenerImage4.visibility = View.GONE
        moreListenerImage.visibility = View.GONE

        if (list.isNullOrEmpty()) {
            return
        }
        // Sizes 1 to 4 show that many avatars in order. Five or more show the first four plus the
        // more marker, so e.g. 7 icons display four avatars and the marker.
        when (list.size) {
            1 -> {
                listenerImage1.visibility = View.VISIBLE
                listenerImage1.bindResizeUrl(list[0], iconSize, iconSize)
            }
            2 -> {
                listenerImage1.visibility = View.VISIBLE
                listenerImage2.visibility = View.VISIBLE
                listenerImage1.bindResizeUrl(list[0], iconSize, iconSize)
                listenerImage2.bindResizeUrl(list[1], iconSize, iconSize)
            }
            3 -> {
                listenerImage1.visibility = View.VISIBLE
                listenerImage2.visibility = View.VISIBLE
                listenerImage3.visibility = View.VISIBLE
                listenerImage1.bindResizeUrl(list[0], iconSize, iconSize)
                listenerImage2.bindResizeUrl(list[1], iconSize, iconSize)
                listenerImage3.bindResizeUrl(list[2], iconSize, iconSize)
            }
            4 -> {
                listenerImage1.visibility = View.VISIBLE
                listenerImage2.visibility = View.VISIBLE
                listenerImage3.visibility = View.VISIBLE
                listenerImage4.visibility = View.VISIBLE
                listenerImage1.bindResizeUrl(list[0], iconSize, iconSize)
                listenerImage2.bindResizeUrl(list[1], iconSize, iconSize)
                listenerImage3.bindResizeUrl(list[2], iconSize, iconSize)
                listenerImage4.bindResizeUrl(list[3], iconSize, iconSize)
            }
            else -> {
                listenerImage1.visibility = View.VISIBLE
                listenerImage2.visibility = View.VISIBLE
                listenerImage3.visibility = View.VISIBLE
                listenerImage4.visibility = View.VISIBLE
                moreListenerImage.visibility = View.VISIBLE
                listenerImage1.bindResizeUrl(list[0], iconSize, iconSize)
                listenerImage2.bindResizeUrl(list[1], iconSize, iconSize)
                listenerImage3.bindResizeUrl(list[2], iconSize, iconSize)
                listenerImage4.bindResizeUrl(list[3], iconSize, iconSize)
            }
        }
    }

    private fun bindSpeakers(users: List<IxreNixUser>?) {
        // Slot 1 belongs to the owner and is left as bind set it.
        speakerView2.visibility = View.INVISIBLE
        speakerView3.visibility = View.INVISIBLE
        speakerView4.visibility = View.INVISIBLE

        // An empty list leaves slots 2 to 4 hidden.
        if (ListUtils.isEmpty(users)) {
            return
        }
        // One user fills slot 2, and two users fill slots 2 and 3. Three or more fill all three
        // slots with users[0] to users[2]; any further users are not shown.
        when (users!!.size) {
            1 -> {
                speakerView2.visibility = View.VISIBLE
                speakerView2.bindUser(users[0])
            }
            2 -> {
                speakerView2.visibility = View.VISIBLE
                speakerView2.bindUser(users[0])
                speakerView3.visibility = View.VISIBLE
                speakerView3.bindUser(users[1])
            }
            else -> {
                speakerView2.visibility = View.VISIBLE
                speakerView2.bindUser(users[0])
                speakerView3.visibility = View.VISIBLE
                speakerView3.bindUser(users[1])
                speakerView4.visibility = View.VISIBLE
                speakerView4.bindUser(users[2])
            }
        }
    }

}

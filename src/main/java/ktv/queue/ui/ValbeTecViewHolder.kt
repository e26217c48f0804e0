/*
 * Binds one queued song row. It loads the singer avatar and switches between a singing animation
 * and a position number. It shows or hides the delete and up buttons based on position and the
 * room's public and auto-play flags, then fills in the singer, song and duration texts. bind only
 * sets the buttons' visibility, and the getters return the button views themselves.
 */
package ktv.queue.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import app.userinfo2.UserInfoProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class ValbeTecViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Computed once per holder as the screen's short side minus 240dp, in pixels. It is applied as
     * the song title's maxWidth in bind.
     */
    private val maxTitleWidth = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(240f)

    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    private val singAnimView = itemView.findViewById<KwaiLottieAnimationView>(R.id.image_sing)!!
    private val deleteButton = itemView.findViewById<ImageView>(R.id.image_delete)!!
    private val upButton = itemView.findViewById<ImageView>(R.id.image_up)!!
    private val indexText = itemView.findViewById<TextView>(R.id.tv_index)!!
    private val singText = itemView.findViewById<TextView>(R.id.tv_sing)!!
    private val userNameText = itemView.findViewById<TextView>(R.id.tv_user_name)!!
    private val musicNameText = itemView.findViewById<TextView>(R.id.tv_music_name)!!
    private val timeText = itemView.findViewById<TextView>(R.id.tv_music_time)!!
    private val headImage = itemView.findViewById<KwaiImageView>(R.id.image_user_head)!!


    fun bind(valbeTec:ValbeTec, playingIndex:Int, isSinging:Boolean) {
        // The avatar URL asks for a square image 48dp wide, converted to pixels.
        val size = 48.dpToPxRoundedInt()
        val secondaryFeedAvatar = ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(valbeTec.singer?.avatar, size, size)
        headImage.I(secondaryFeedAvatar)

        // INVISIBLE rather than GONE keeps each view's space, so the row layout stays the same in
        // both states.
        if (isSinging) {
            singAnimView.visibility = View.VISIBLE
            singAnimView.playAnimation()
            singText.visibility = View.VISIBLE
            indexText.visibility = View.INVISIBLE
        } else {
            singAnimView.visibility = View.INVISIBLE
            // Cancelling here stops an animation started by an earlier bind when a recycled holder
            // is reused for a row that is not singing.
            singAnimView.cancelAnimation()
            singText.visibility = View.INVISIBLE
            indexText.visibility = View.VISIBLE

            // For negative indices the text is not set, so a recycled holder keeps
            // whatever index it showed before.
            if (playingIndex >= 0) {
                indexText.text = "${playingIndex}"
            }
        }

        // Despite its name, this is true when the logged-in user id differs from the singer's
        // userId. It is also true when singer is null, unless getUserId also returns null.
        val isCurrentUser = !TextUtils.equals(UserInfoProvider.getUserId(), valbeTec.singer?.userId)
        // Delete is hidden at position 0. It is also hidden for another user's entry when the room
        // is neither public nor auto-play. Example: position 2, another user's song, a private
        // room without auto-play, so GONE.
        deleteButton.visibility = if (playingIndex == 0) View.GONE
            else if(isCurrentUser && !IxreNixManager.getInstance().isRoomPublic && !IxreNixManager.getInstance().isAutoPlay) View.GONE
            else View.VISIBLE

        // Up is hidden for positions 1 and below, and in any room that is neither public nor
        // auto-play, whoever the singer is. Example: position 3 in a public room, so VISIBLE.
        upButton.visibility = if (playingIndex <= 1) View.GONE
            else if(
                !IxreNixManager.getInstance().isRoomPublic
                && !IxreNixManager.getInstance().isAutoPlay) View.GONE
            else View.VISIBLE

        userNameText.text = valbeTec.singer?.nickName + "点了"
        musicNameText.text = valbeTec.musicInfo?.name
        musicNameText.maxWidth = maxTitleWidth

        val duration = ((valbeTec.singEnd - valbeTec.singBegin) / 1000).toDouble()
        // Minutes are taken modulo 60, so an hour or more wraps around. Example: 3725 gives 2
        // minutes and 5 seconds, shown as " · 02:05".
        val minute = Math.floor(duration / 60.0 % 60.0).toInt()
        val second = Math.floor(duration % 60.0).toInt()
        // Values below 10 get a leading zero. Example: 225 seconds gives 3 and 45, shown as " ·
        // 03:45".
        val strMinute = if (minute < 10) "0$minute" else minute
        val strSecond = if (second < 10) "0$second" else second
        timeText.text = " · $strMinute:$strSecond"
    }

    fun getDeleteButton():ImageView {
        return deleteButton
    }

    fun getUpButton():ImageView {
        return upButton
    }
}

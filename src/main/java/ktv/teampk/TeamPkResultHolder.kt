/*
 * Binds one UserTicketInfo to a team PK result row. bind clears the row when the user has no
 * nickname. Otherwise it starts or stops a rotating MVP animation, picks the MVP label image and
 * whether to show it, fills in the name, avatar and vote text, and styles the avatar border and
 * rank color by rank. The adapter's attach and detach hooks call resumeAnimation and
 * stopAnimation. These use the tag on mvpAnimView, set by bind, to decide whether this row's
 * animator should run.
 */
package ktv.teampk

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.font2.FontManager
import image.loadImage
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

class TeamPkResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatarView = itemView.findViewById<KwaiImageView>(R.id.iv_head_image)!!
    private val mvpTagView = itemView.findViewById<ImageView>(R.id.iv_mvp_tag)!!
    private val mvpAnimView = itemView.findViewById<ImageView>(R.id.iv_mvp_anim)!!
    private val nameView = itemView.findViewById<TextView>(R.id.tv_user_name)!!
    /**
     * These three views are looked up as nullable and every use goes through ?., so a layout can
     * leave them out.
     */
    private val votesView = itemView.findViewById<TextView?>(R.id.tv_votes)
    private val rankView = itemView.findViewById<TextView?>(R.id.tv_ranking)
    private val votesLabelView = itemView.findViewById<ImageView?>(R.id.tv_votes_label)
    /**
     * Created lazily the first time a row animates, then reused on later binds of this holder.
     */
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * The typeface is set once at construction, not on each bind.
     */
    init {
        rankView?.typeface = FontManager.getOswaldMedium()
        votesView?.typeface = FontManager.getOswaldMedium()
    }

    fun bind(item: UserTicketInfo, position: Int, animate: Boolean, showTag: Boolean, isMvp: Boolean) {
        // Users without a nickname get a cleared row
        if (item.userInfo?.nickName.isNullOrEmpty()) {
            rotationAnimator?.cancel()
            // Setting the tag to false keeps resumeAnimation from restarting the rotation when
            // this cleared row is attached again.
            mvpAnimView.tag = false
            mvpAnimView.visibility = View.GONE
            mvpTagView.visibility = View.GONE
            nameView.text = null
            avatarView.setImageDrawable(null)
            votesView?.text = null
            votesLabelView?.visibility = View.GONE
            rankView?.text = null
            return
        }
        // animate already requires votes above zero, and the adapter checks this too; the check
        // here repeats that condition.
        if (animate && item.votes > 0L) {
            var animator = rotationAnimator
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(mvpAnimView, "rotation", 0f, 360f).apply {
                    duration = 6000L
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    interpolator = LinearInterpolator()
                }
                rotationAnimator = animator
            }
            // The animator starts only when it is idle, so rebinding a row that is already
            // spinning does not snap its rotation back to 0.
            if (animator?.isRunning?.not() == true) {
                animator?.start()
            }
            // The true tag marks this row for resumeAnimation and stopAnimation.
            mvpAnimView.tag = true
            mvpAnimView.visibility = View.VISIBLE
        } else {
            rotationAnimator?.cancel()
            mvpAnimView.visibility = View.GONE
            mvpAnimView.tag = false
        }

        // The image is always set, but the visibility rule below decides whether it appears.
        mvpTagView.setImageResource(if (isMvp) R.drawable.ktv_ic_team_pk_mvp_label else R.drawable.ktv_ic_team_pk_no_mvp_label)
        if (showTag && item.votes > 0L) {
            mvpTagView.visibility = View.VISIBLE
        } else {
            mvpTagView.visibility = View.GONE
        }
        nameView.text = item.userInfo?.nickName
        avatarView.loadImage(item.userInfo?.avatar)
        // When voteType is 1, the bare count is shown with the separate label view. Any other
        // value appends a suffix character to the count and hides the label.
        if (item.voteType == 1) {
            votesView?.text = "${item.votes}"
            votesLabelView?.visibility = View.VISIBLE
        } else {
            votesView?.text = "${item.votes}票"
            votesLabelView?.visibility = View.GONE
        }

        // A new RoundingParams is built on every bind, so border settings from an earlier rank
        // never carry over to a recycled row.
        val builder = RoundingParams().apply {
            setRoundAsCircle(true)
        }

        rankView?.text = "${item.rank}"
        // Rank styling applies only when the layout has a rank view. Without one, the avatar stays
        // a plain circle with no border.
        when {
            rankView != null -> {
                when (item.rank) {
                    1 -> {
                        builder.setBorderWidth(ScreenUtils.dpToPx(1f).toFloat())
                        builder.setBorderColor(Color.parseColor("#FFFA01"))
                        rankView.setTextColor(Color.parseColor("#FFFA01"))
                    }
                    2 -> {
                        builder.setBorderColor(Color.parseColor("#9BC7FF"))
                        builder.setBorderWidth(ScreenUtils.dpToPx(1f).toFloat())
                        rankView.setTextColor(Color.parseColor("#C2FFFC"))
                    }
                    3 -> {
                        builder.setBorderWidth(ScreenUtils.dpToPx(1f).toFloat())
                        builder.setBorderColor(Color.parseColor("#FEA841"))
                        rankView.setTextColor(Color.parseColor("#FFC5B3"))
                    }
                    else -> {
                        builder.setBorderWidth(ScreenUtils.dpToPx(1f).toFloat())
                        // Border color 0 is fully transparent, and text color -1 is the ARGB int
                        // for opaque white.
                        builder.setBorderColor(0)
                        rankView.setTextColor(-1)
                    }
                }
            }
            else -> Unit
        }
        // The hierarchy is rebuilt on every full bind. The cleared path returns earlier and leaves
        // the previous hierarchy in place.
        avatarView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(itemView.context.resources).setRoundingParams(builder).build())
    }

    fun resumeAnimation() {
        // Only rows that bind marked as animating are restarted, so a row without an animator or
        // tag does nothing.
        if (mvpAnimView.tag == true) {
            rotationAnimator?.start()
        }
    }

    fun stopAnimation() {
        if (mvpAnimView.tag == true) {
            rotationAnimator?.cancel()
        }
    }
}

/*
 * Shows one vote or team-PK result row with a label, a count and a unit word from a vote-result
 * layout. Unlike the lazy grab-mic rows, the constructor inflates the layout and stores the three
 * text views in nullable fields straight away. bindUserTicket and bindTeamPkPlayer write into
 * those fields with safe calls, and both pick the unit text from the type argument.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkPlayerModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class VoteResultItemView : ConstraintLayout {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
  ) :
      super(context, attrs, defStyle) {
    // inflate with this as root returns this view, so the lookups search the freshly attached
    // children.
    val view = LayoutInflater.from(context).inflate(R.layout.ktv_view_vote_result, this)
    detailView = view.findViewById(R.id.tv_detail)
    typeView = view.findViewById(R.id.tv_type)
    countView = view.findViewById(R.id.tv_count)
  }

  /**
   * Declared after the constructor, yet Kotlin runs these null initializers right after the super
   * call and before the constructor body, so the lookups assigned there are not overwritten.
   */
  var detailView: TextView? = null
  var typeView: TextView? = null
  var countView: TextView? = null

  fun bindUserTicket(voteResult: UserTicketInfo, type: Int) {
    if (PatchProxy.isSupport(VoteResultItemView::class.java) && PatchProxy.applyVoidTwoRefs(
        voteResult,
        type, this, VoteResultItemView::class.java, "1"
      )
    ) {
      return
    }
    // Safe calls mean a view missing from the layout is left unset instead of failing.
    detailView?.text = "${voteResult.rank}、${voteResult.userInfo.nickName}"
    countView?.text = voteResult.votes.toString()
    // Only type 1 selects 森灵力; every other value, including 0, shows 票.
    typeView?.text = if (type == 1) "森灵力" else "票"
  }

  fun bindTeamPkPlayer(voteResult: RoomTeamPkPlayerModel, index: Int, type: Int) {
    if (PatchProxy.isSupport(VoteResultItemView::class.java) && PatchProxy.applyVoidThreeRefs(
        voteResult,
        index, type, this, VoteResultItemView::class.java, "2"
      )
    ) {
      return
    }
    // The row number comes from the index argument rather than from the model, so index 4 shows 4、
    // before the nickname.
    detailView?.text = "$index、${voteResult.nickName}"
    countView?.text = "${voteResult.score}"
    typeView?.text = if (type == 1) "森灵力" else "票"
  }
}

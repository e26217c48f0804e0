/*
 * Renders a red-versus-blue PK result in the comment list. `bind` needs a `TeamPkMessageState`
 * whose info and both side results are non-null. It decides the winner from the scores and then
 * fills the labels. When `playerCount` is 1, the labels name the first player of each side and no
 * player rows are added. Otherwise team labels are used and each side's players are listed.
 * `voteType` 1 switches every unit text from votes to the other measure. All views are rewritten
 * on each bind, because a recycled holder keeps earlier values.
 */
package comment.follow

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.CommentViewHolder
import com.kwai.hisense.live.module.room.comment.list.ui.widget.VoteResultItemView
import com.kwai.sun.hisense.R
import app.room.message2.RoomMessageState
import app.room.message2.TeamPkMessageState

class TeamPkResultViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val winContainer = itemView.findViewById<LinearLayout>(R.id.ll_win_container)!!
    private val winLabel = itemView.findViewById<TextView>(R.id.tv_win_label)!!
    private val topVotesLabel = itemView.findViewById<TextView>(R.id.tv_top_votes_label)!!
    private val winVotes = itemView.findViewById<TextView>(R.id.tv_win_votes)!!
    private val topLabel = itemView.findViewById<TextView>(R.id.tv_top_label)!!
    private val bottomLabel = itemView.findViewById<TextView>(R.id.tv_bottom_label)!!
    private val loserContainer = itemView.findViewById<LinearLayout>(R.id.ll_loser_container)!!
    private val loserLabel = itemView.findViewById<TextView>(R.id.tv_loser_label)!!
    private val bottomVotesLabel = itemView.findViewById<TextView>(R.id.tv_bottom_votes_label)!!
    private val loserVotes = itemView.findViewById<TextView>(R.id.tv_loser_votes)!!
    private val content = itemView.findViewById<TextView>(R.id.tv_content)!!

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        // An early return leaves the views as the last bind left them.
        if (message !is TeamPkMessageState) return
        val teamPkInfo = message.teamPkInfo ?: return
        val redResult = teamPkInfo.redResult ?: return
        val blueResult = teamPkInfo.blueResult ?: return

        // A tie counts as a red win, so both tie cases live inside the `redWin` branches. For
        // example, red 5 and blue 5 give `redWin` true, and the equality check then picks the tie
        // text.
        val redWin = redResult.score >= blueResult.score

        // In one-vs-one mode the labels use `players[0].nickName`, and the player containers stay
        // empty.
        val isOneVsOne = teamPkInfo.playerCount == 1

        //voteType 为 1 时按森灵力计，否则按票数计
        if (isOneVsOne) {
            topVotesLabel.text = "总${
                if (teamPkInfo.voteType == 1
                ) "森灵力" else "票数"
            }："
            bottomVotesLabel.text = "总${
                if (teamPkInfo.voteType == 1
                ) "森灵力" else "票数"
            }："
            // The loser label stays visible in one-vs-one even on a tie, showing the blue player's
            // tie text.
            loserLabel.visibility = View.VISIBLE
            if (redWin) {
                if (redResult.score == blueResult.score) {
                    // An empty `players` list yields just "@" followed by the tie text, with no
                    // name.
                    winLabel.text = "@${if (redResult.players.size > 0) redResult.players[0].nickName else ""} 平局"
                    loserLabel.text = "@${if (blueResult.players.size > 0) blueResult.players[0].nickName else ""} 平局"
                } else {
                    winLabel.text = "@${if (redResult.players.size > 0) redResult.players[0].nickName else ""} 获胜！"
                    loserLabel.text = "@${if (blueResult.players.size > 0) blueResult.players[0].nickName else ""} 惜败"
                }
                // The red score goes in the winner slot whenever red won or tied.
                winVotes.text = redResult.score.toString()
                loserVotes.text = blueResult.score.toString()
            } else {
                // This branch is reached only when blue's score is strictly higher.
                winLabel.text = "@${if (blueResult.players.size > 0) blueResult.players[0].nickName else ""} 获胜！"
                loserLabel.text = "@${if (redResult.players.size > 0) redResult.players[0].nickName else ""} 惜败"
                winVotes.text = blueResult.score.toString()
                loserVotes.text = redResult.score.toString()
            }
        } else {
            if (redWin) {
                if (redResult.score == blueResult.score) {
                    // A team tie hides the loser label. The two count labels are then prefixed red
                    // team and blue team instead of the generic total, because neither side is
                    // framed as winner. `winVotes` still holds red's score and `loserVotes`
                    // blue's.
                    loserLabel.visibility = View.GONE
                    winLabel.text = "【两队】平局"
                    topVotesLabel.text = "红队总${
                        if (teamPkInfo.voteType == 1) {
                            "森灵力"
                        } else {
                            "票数"
                        }
                    }："
                    bottomVotesLabel.text = "蓝队总${
                        if (teamPkInfo.voteType == 1
                        ) "森灵力" else "票数"
                    }："
                } else {
                    // Visibility is restored here, since a recycled view may have been hidden by
                    // an earlier team tie.
                    loserLabel.visibility = View.VISIBLE
                    winLabel.text = "【红队】获胜！"
                    loserLabel.text = "【蓝队】惜败"
                    topVotesLabel.text = "总${
                        if (teamPkInfo.voteType == 1
                        ) "森灵力" else "票数"
                    }："
                    bottomVotesLabel.text = "总${
                        if (teamPkInfo.voteType == 1
                        ) "森灵力" else "票数"
                    }："
                }
                winVotes.text = redResult.score.toString()
                loserVotes.text = blueResult.score.toString()
            } else {
                loserLabel.visibility = View.VISIBLE
                winLabel.text = "【蓝队】获胜！"
                loserLabel.text = "【红队】惜败"
                topVotesLabel.text = "总${
                    if (teamPkInfo.voteType == 1
                    ) "森灵力" else "票数"
                }："
                bottomVotesLabel.text = "总${
                    if (teamPkInfo.voteType == 1
                    ) "森灵力" else "票数"
                }："
                winVotes.text = blueResult.score.toString()
                loserVotes.text = redResult.score.toString()
            }
        }
        // These are the unit labels beside each count, chosen by the same `voteType` 1 rule.
        if (teamPkInfo.voteType == 1) {
            topLabel.text = "森灵力"
            bottomLabel.text = "森灵力"
        } else {
            topLabel.text = "票"
            bottomLabel.text = "票"
        }

        // Both containers are cleared on every bind, one-vs-one included, so rows from a previous
        // team message never remain.
        winContainer.removeAllViews()
        loserContainer.removeAllViews()

        if (teamPkInfo.playerCount != 1) {
            val winPlayers = if (redWin) redResult.players else blueResult.players
            // Ranks passed to each row are 1-based (`index` + 1). Losers are ranked within their
            // own team, starting again at 1.
            winPlayers.forEachIndexed { index, player ->
                val item = VoteResultItemView(itemView.context)
                item.bindTeamPkPlayer(player, index + 1, teamPkInfo.voteType)
                // Rows are `WRAP_CONTENT` in both directions, unlike the full-width rows in the
                // other result holders.
                winContainer.addView(item, ViewGroup.LayoutParams(-2, -2))
            }
            val losePlayers = if (redWin) blueResult.players else redResult.players
            losePlayers.forEachIndexed { index, player ->
                val item = VoteResultItemView(itemView.context)
                item.bindTeamPkPlayer(player, index + 1, teamPkInfo.voteType)
                loserContainer.addView(item, ViewGroup.LayoutParams(-2, -2))
            }
        }
    }

}

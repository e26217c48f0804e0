/*
 * Holds the latest ticket list for a vote and refuses updates that would show a user's vote count
 * going down.
 */
package vote

import app.editor.viewmodel.PresenterViewModel
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo

class VoteTicketStore : PresenterViewModel() {
    val tickets = ArrayList<UserTicketInfo>()
    var voteId: String = ""
    fun updateTickets(newTickets: List<UserTicketInfo>?, voteId: String): Boolean {
        // Null or empty input clears both the list and the vote id and counts as accepted.
        if (newTickets.isNullOrEmpty()) {
            tickets.clear()
            this.voteId = ""
            return true
        }

        var hasDecressTicket = false
        // Lists are compared only for the same vote and size, index by index; for example, old A:5
        // followed by new A:4 at the same index is rejected with false, and the old list is kept.
        if (this.voteId == voteId && tickets.size == newTickets.size) {
            tickets.forEachIndexed { index, userTicket ->
                if (userTicket.userInfo?.userId == newTickets[index].userInfo?.userId
                    && userTicket.votes > newTickets[index].votes
                ) {
                    hasDecressTicket = true
                    return@forEachIndexed
                }
            }
        }

        if (hasDecressTicket) {
            // just ignore
            return false
        } else {
            this.voteId = voteId
            tickets.clear()
            tickets.addAll(newTickets)
            return true
        }
    }
}

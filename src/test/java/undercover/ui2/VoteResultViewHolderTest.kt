package undercover.ui2

import android.view.View
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The vote result title counts the undercover players. */
@RunWith(RobolectricTestRunner::class)
class VoteResultViewHolderTest {

    @Test
    fun theTitleShowsEveryUndercoverOnceCiviliansAreOut() {
        val view = View.inflate(RuntimeEnvironment.getApplication(), R.layout.ktv_layout_game_undercover_eliminated_state, null)
        val listener = object : OnUndercoverActionListener {
            override fun joinGame() {}
            override fun cancelJoinGame() {}
            override fun startGame() {}
            override fun stopSpeaking() {}
            override fun finishGame() {}
        }
        VoteResultViewHolder(view, listener).bind(UndercoverGameInfoModel().apply {
            normalPlayerCount = 5
            normalPlayerLivingCount = 3
            undercoverCount = 2
        })
        assertEquals("5名平民(3名存活)，2名卧底", view.findViewById<TextView>(R.id.text_title_hint).text.toString())
    }
}

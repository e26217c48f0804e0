/*
 * Supplies the challenge entrance as a ChallengeEntranceBinder registered through the @Service
 * annotation. It builds a join view for a card inside a host container and forwards open requests
 * to the music playing activity.
 */
package app.music.joinview

import android.content.Context
import android.view.ViewGroup
import app.bridge6.ChallengeEntranceBinder
import com.trello.rxlifecycle3.LifecycleProvider
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.music.ChallengeEntranceCard
import com.kwai.hisense.features.playmethod.musicgame.ui.MusicPlayingMethodActivity
import com.kwai.hisense.features.playmethod.musicgame.ui.MusicPlayingMethodJoinView
import com.trello.rxlifecycle3.android.FragmentEvent
import display.ScreenUtils

@Service(cache = 2, function = [ChallengeEntranceBinder::class])
class ChallengeJoinService : ChallengeEntranceBinder {
    override fun bindCard(
        group: ViewGroup,
        card: ChallengeEntranceCard?,
        lifecycle: LifecycleProvider<FragmentEvent>
    ) {
        val ctx: Context = group.getContext()
        // A new view is created and appended on each call, so binding twice into the same group
        // adds two views.
        val joinView = MusicPlayingMethodJoinView(ctx)
        joinView.bindCard(card)
        // Full-width row whose height is 60 dp converted to pixels for the current screen.
        val height = ScreenUtils.dpToPx(60f)
        group.addView(joinView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    override fun openChallenge(
        context: Context,
        gameType: String,
        level: String,
        methodType: String
    ) {
        MusicPlayingMethodActivity.launchMusicPlaying(context, gameType, level, methodType)
    }
}

package download.callback

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zalmevik.component.ui.record.ktv.SingStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The room's lyric and score panel: when a song ends (resetSinging) the lyric mode goes back to idle
 * and the song is reported finished; resetScores clears the current line's score.
 */
@RunWith(RobolectricTestRunner::class)
class SingScorePanelViewModelTest {

    @Test
    fun aSongsEndPutsTheLyricModeBackToIdleAndFinishesIt() {
        val store = ViewModelStore()
        try {
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[SingScorePanelViewModel::class.java]
            viewModel.progressLiveData.value = SingScorePanelViewModel.MODE_MID
            viewModel.detailLiveData.value = Pair(3, Triple(80, 2, 1))

            viewModel.resetScores()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Pair(-1, Triple(-1, -1, -1)), viewModel.detailLiveData.value)

            viewModel.resetSinging()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(SingScorePanelViewModel.MODE_IDLE, viewModel.progressLiveData.value)
            assertEquals(SingStatus.FINISH, viewModel.mSingStatusLiveData.value?.second)
        } finally {
            store.clear()
        }
    }
}

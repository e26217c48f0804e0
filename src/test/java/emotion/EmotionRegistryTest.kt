package emotion

import com.kwai.sun.hisense.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bundled emojis, submitted once, are the rows the emoji page lists, each with its code and art. */
@RunWith(RobolectricTestRunner::class)
class EmotionRegistryTest {

    @Test
    fun submittedLocalEmojisBecomeEmojiRows() {
        EmotionRegistry.submitEmojiPackage()
        EmotionRegistry.submitEmojiPackage()

        val rows = EmojiRepository.getInstance().emojis
        assertEquals(EmotionRegistry.emojiMap.size, rows.size)
        assertEquals("[乖巧]", rows[0].key)
        assertEquals("5xtipemoji1", rows[0].mEmojiId)
        assertEquals(R.drawable.emoji_5xtipemoji1, rows[0].mResId)
    }
}

/*
 * Keeps a per-peer say-hi count in preferences, keyed by the current account id and the peer id.
 * getSayHiCount reads the stored count and, at most once per session per peer, writes it back
 * raised by one. resetSayHi stores -1 with today's date, which getSayHiCount returns as -1 for the
 * rest of that day. increaseSessionCount starts a new session, so each peer can be raised again.
 */
package app.chat.tracking

import app.account.AccountHolder
import app.prefs2.AppPreferences
import java.util.Calendar
import java.util.Locale

object SayHiCounter {
    private var sessionCount = 0
    /**
     * Maps each peer to the session number in which its count was last raised.
     */
    private var countCache = hashMapOf<String, Int>()
    fun increaseSessionCount() {
        sessionCount++
    }

    private fun saveSayHiCount(userId: String, count : Int) {
        if (countCache.containsKey(userId) && sessionCount == countCache[userId]) {
            return
        }
        val newCount = count + 1
        countCache[userId] = sessionCount
        AppPreferences.Companion.getInstance()
            .putInt("im_say_hi_${AccountHolder.getUserId()}_$userId", newCount)
    }

    fun getSayHiCount(userId: String): Int {
        if (AccountHolder.getUserId() == "9228") {
            return 0
        }

        val count = AppPreferences.Companion.getInstance()
            .getInt("im_say_hi_${AccountHolder.getUserId()}_$userId", 0)
        // A -1 from a reset on an earlier day passes this test, so -1 is returned once and 0 is
        // stored.
        if (count >= 0 || getTodayDate() != AppPreferences.Companion.getInstance().getString("im_say_hi_time_${AccountHolder.getUserId()}_$userId",""))  {
            saveSayHiCount(userId, count)
            // Returns the value read before the write, e.g. a stored 3 returns 3 and leaves 4 for
            // the next read.
            return count
        }
        return -1
    }

    fun resetSayHi(userId: String) {
        AppPreferences.Companion.getInstance()
            .putInt("im_say_hi_${AccountHolder.getUserId()}_$userId", -1)
        AppPreferences.Companion.getInstance()
            .putString("im_say_hi_time_${AccountHolder.getUserId()}_$userId", getTodayDate())
    }

    private fun getTodayDate(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day)
    }

}

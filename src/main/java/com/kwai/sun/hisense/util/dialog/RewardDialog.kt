package com.kwai.sun.hisense.util.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.kwai.sun.hisense.R

/**
 * A coin reward popup: the coins, the bonus coins, one action button and a close mark. The close
 * mark dismisses the dialog and then runs onClose; the button runs its action with this dialog,
 * which dismisses it when it is done. Back press and outside touches do not close it.
 */
class RewardDialog(ctx: Context, private val onClose: () -> Unit) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val coinsView: TextView by lazy { findViewById<TextView>(R.id.tv_reward_coins)!! }
    private val bonusView: TextView by lazy { findViewById<TextView>(R.id.tv_reward_bonus)!! }
    private val buttonView: TextView by lazy { findViewById<TextView>(R.id.tv_reward_button)!! }
    private val closeView: View by lazy { findViewById<View>(R.id.iv_reward_close)!! }

    init {
        setContentView(R.layout.dialog_reward)
        closeView.setOnClickListener {
            dismiss()
            onClose()
        }
        buttonView.visibility = View.GONE
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setCoins(coins: Int): RewardDialog {
        coinsView.text = context.getString(R.string.feed_reward_coins, coins)
        return this
    }

    /**
     * Zero or less hides the bonus line.
     */
    fun setBonusCoins(coins: Int): RewardDialog {
        if (coins > 0) {
            bonusView.text = context.getString(R.string.feed_reward_bonus, coins)
            bonusView.visibility = View.VISIBLE
        } else {
            bonusView.visibility = View.GONE
        }
        return this
    }

    fun setButton(text: String, action: (Dialog) -> Unit): RewardDialog {
        buttonView.text = text
        buttonView.visibility = View.VISIBLE
        buttonView.setOnClickListener { action(this) }
        return this
    }
}

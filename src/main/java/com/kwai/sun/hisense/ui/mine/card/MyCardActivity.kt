/*
 * Hosts MyCardFragment as the card screen, launched either plainly or with a flag asking it to
 * show the feed list. The flag is copied from the launching intent into the fragment's arguments
 * before the fragment is added, and picked images are forwarded to the same fragment instance.
 */
package com.kwai.sun.hisense.ui.mine.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.BaseImageActivity

class MyCardActivity : BaseImageActivity() {

    private val cardFragment = MyCardFragment()

    companion object {
        fun start(context: Activity, from: String) {
            val intent = Intent(context, MyCardActivity::class.java)
            intent.putExtra("KEY_FROM", from)
            context.startActivity(intent)
        }

        // 展示feed列表
        fun startWithFeed(context: Activity, from: String) {
            val intent = Intent(context, MyCardActivity::class.java)
            intent.putExtra("KEY_FROM", from)
            intent.putExtra("KEY_SHOW_FEED", true)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_card)
        addCardFragment()
    }


    /**
     * A missing extra yields false, so screens opened through start never show the feed.
     */
    private fun addCardFragment() {
        val bundle = Bundle()
        intent?.let {
            bundle.putBoolean("KEY_SHOW_FEED", it.getBooleanExtra("KEY_SHOW_FEED", false))
        }
        cardFragment.arguments = bundle
        // shrunk androidx fragment transaction: add the card fragment and commit
        supportFragmentManager.a().a(R.id.container_layout, cardFragment).c()
    }

    override fun onImageCancelled() {
        super.onImageCancelled()
    }

    /**
     * Forwarding reaches the fragment only because this is the same instance that addCardFragment
     * attached.
     */
    override fun onImagePicked(path: String) {
        cardFragment.onImagePicked(path)
    }

    /**
     * Reports where the screen was opened from; the value is null when the intent lacks KEY_FROM.
     */
    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        bundle.putString("from", intent.getStringExtra("KEY_FROM"))
        return bundle
    }

    override fun getPageName(): String {
        return "MY_CARD"
    }
}

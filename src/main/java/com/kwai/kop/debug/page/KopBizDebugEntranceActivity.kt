/*
 * Hosts a per-business debug entrance page. The starter packs the business type into an Intent,
 * and onCreate inflates the layout, titles the action bar with the display name and places a
 * fragment built for that type.
 */
package com.kwai.kop.debug.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.kwai.kop.debug.base.KopDebugBaseActivity
import com.kwai.kop.debug.fragment.KopBizDebugEntranceFragment
import com.kwai.sun.hisense.R

class KopBizDebugEntranceActivity : KopDebugBaseActivity() {
    override fun initActionBar() {
        super.initActionBar()
        val actionBar = supportActionBar
        actionBar?.setTitle(mDisplayBizName)
    }

    fun initFragments() {
        // replace rather than add keeps a single fragment in the container when onCreate runs
        // again after recreation.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_external_interface, KopBizDebugEntranceFragment.newInstance(mBizType))
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biz_debug_entrance)
        initActionBar()
        initFragments()
    }

    companion object {
        fun start(pContext: Context, pBizType: String) {
            val starter = Intent(pContext, KopBizDebugEntranceActivity::class.java)
            // The business type travels under the "biz_type" extra.
            starter.putExtra("biz_type", pBizType)
            pContext.startActivity(starter)
        }
    }
}

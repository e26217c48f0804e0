/*
 * Supplies BundleListActivity with the records from KopDebug.listPendingBiz for the current
 * business type, and labels this list type with its own string.
 */
package com.kwai.kop.debug.page.bundle

import android.content.Context
import android.content.Intent
import kop.bundle.BundleRecord
import com.kwai.kop.debug.KopDebug
import io.reactivex.Single

class CacheBundleListActivity : BundleListActivity() {

    override fun queryBundles(): Single<List<BundleRecord>> {
        return KopDebug.listPendingBiz(mBizType)
    }

    override fun getBundleType(): String = "内存"

    companion object {

        fun start(context: Context, bizType: String) {
            val intent = Intent(context, CacheBundleListActivity::class.java)
            // The business type is handed over as the "biz_type" string extra on the launching
            // intent.
            intent.putExtra("biz_type", bizType)
            context.startActivity(intent)
        }
    }
}

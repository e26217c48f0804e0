/*
 * Shows the bundle records that KopDebug.listBizData returns for the current business type, using
 * the list screen it inherits. An options-menu item opens a confirmation dialog. Confirming runs
 * clearAllBundle, which reloads the list and reports the result in a toast.
 */
package com.kwai.kop.debug.page.bundle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kop.bundle.BundleRecord
import com.kwai.kop.debug.KopDebug
import com.kwai.sun.hisense.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class DatabaseBundleListActivity : BundleListActivity() {

    /**
     * The inherited list screen calls this to load its data; mBizType is the business type that
     * the parent activity holds.
     */
    override fun queryBundles(): Single<List<BundleRecord>> {
        return KopDebug.listBizData(mBizType)
    }

    override fun getBundleType() = "数据库"

    @SuppressLint("CheckResult")
    fun clearAllBundle() {
        // The Single is subscribed without subscribeOn, so the call runs on the thread that
        // subscribes; only the callbacks are moved to the main thread. On success the list is
        // searched again so it shows the current records; on failure the error goes to the log.
        KopDebug.hasBizData(mBizType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                doSearch()
                Toast.makeText(this@DatabaseBundleListActivity, "清理成功", Toast.LENGTH_SHORT).show()
            }) { e: Throwable ->
                Toast.makeText(this@DatabaseBundleListActivity, "清理失败，请查看日志", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bundle_list_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.clearAllBundle) {
            // Only the positive button runs clearAllBundle; the null listener on the negative
            // button just dismisses the dialog.
            AlertDialog.Builder(this)
                .setTitle("清空所有Bundle")
                .setMessage("确定清空所有Bundle？")
                .setPositiveButton("清空", { dialog, which ->
                    clearAllBundle()
                })
                .setNegativeButton("取消", null)
                .show()
            return true
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context, bizType: String) {
            val intent = Intent(context, DatabaseBundleListActivity::class.java)
            // The business type travels under the key biz_type.
            intent.putExtra("biz_type", bizType)
            context.startActivity(intent)
        }
    }
}

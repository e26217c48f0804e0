/*
 * Base activity for debug pages tied to one business type. onCreate reads biz_type from the
 * launching intent, preferring the data URI's query parameter over a string extra. With neither
 * present it finishes at once; otherwise it sets mBizType and its display name, then enables the
 * action bar's up button. Choosing home also finishes the activity.
 */
package com.kwai.kop.debug.base

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import debugtools.BizNameResolver

open class KopDebugBaseActivity : AppCompatActivity() {
    
    companion object {
        const val KEY_BIZ_TYPE = "biz_type"
    }
    
    public lateinit var mBizType: String
    public lateinit var mDisplayBizName: String
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KopDebugBaseActivity::class.java, "5")) {
            return
        }
        super.onCreate(savedInstanceState)
        val parseBizType = parseBizType()
        // On this path the lateinit fields stay unset, so a subclass that reads them after
        // super.onCreate returns would throw UninitializedPropertyAccessException.
        if (parseBizType == null) {
            finish()
            return
        }
        mBizType = parseBizType
        mDisplayBizName = BizNameResolver.getDisplayName(parseBizType)
        initActionBar()
    }
    
    open fun initActionBar() {
        if (PatchProxy.applyVoid(null, this, KopDebugBaseActivity::class.java, "10")) {
            return
        }
        val actionBar = getSupportActionBar()
        // The action bar can be absent, for example under a no-action-bar theme, and then nothing
        // is enabled.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val applyOneRefs = PatchProxy.applyOneRefs(item, this, KopDebugBaseActivity::class.java, "6")
        return if (applyOneRefs != PatchProxyResult::class.java) {
            applyOneRefs as Boolean
        } else {
            // Finishes on the up arrow but still passes the item to super, so super's return value
            // is used.
            if (item.getItemId() == android.R.id.home) {
                finish()
            }
            super.onOptionsItemSelected(item)
        }
    }
    
    fun parseBizType(): String? {
        val applyOneRefs = PatchProxy.apply(null, this, KopDebugBaseActivity::class.java, "7")
        return if (applyOneRefs != PatchProxyResult::class.java) {
            applyOneRefs as String?
        } else {
            // Example: a data URI with query biz_type=a plus an extra biz_type=b yields a. A data
            // URI without that parameter falls back to b.
            var parseBizTypeFromIntentData = parseBizTypeFromIntentData()
            if (parseBizTypeFromIntentData == null) {
                parseBizTypeFromIntentData = parseBizTypeFromIntentExtra()
            }
            parseBizTypeFromIntentData
        }
    }
    
    fun parseBizTypeFromIntentData(): String? {
        val applyOneRefs = PatchProxy.apply(null, this, KopDebugBaseActivity::class.java, "8")
        return if (applyOneRefs != PatchProxyResult::class.java) {
            applyOneRefs as String?
        } else {
            val data: Uri? = getIntent().getData()
            // getQueryParameter throws on opaque URIs, so only hierarchical URIs are queried. A
            // missing data URI yields null.
            if (data == null || !data.isHierarchical()) {
                null
            } else {
                data.getQueryParameter(KEY_BIZ_TYPE)
            }
        }
    }
    
    fun parseBizTypeFromIntentExtra(): String? {
        val applyOneRefs = PatchProxy.apply(null, this, KopDebugBaseActivity::class.java, "9")
        return if (applyOneRefs != PatchProxyResult::class.java) {
            applyOneRefs as String?
        } else {
            getIntent().getStringExtra(KEY_BIZ_TYPE)
        }
    }
}

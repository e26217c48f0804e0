/*
 * Debug screen for one business type, read from the "biz_type" argument with "rt" as the default.
 * It wires five buttons: one runs a test preload, three open the database, cache or preset bundle
 * list for that type, and one clears that type's data through KopDebug. newInstance is the builder
 * that sets the argument. Each entry point first asks PatchProxy and returns early when it reports
 * the call handled.
 */
package com.kwai.kop.debug.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.kwai.kop.Kop
import com.kwai.kop.debug.KopDebug
import com.kwai.kop.debug.page.bundle.CacheBundleListActivity
import com.kwai.kop.debug.page.bundle.DatabaseBundleListActivity
import com.kwai.kop.debug.page.preset.PresetBundleListActivity
import com.kwai.kop.model.KopPreloadSource
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class KopBizDebugEntranceFragment : Fragment(R.layout.layout_biz_debug_entrance) {
    /**
     * Set once in onViewCreated before any click listener is attached, so the click lambdas always
     * read an initialized value.
     */
    private lateinit var mBizType: String

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // When this returns true the whole setup is skipped, so no button gets a listener and
        // mBizType stays unassigned.
        if (PatchProxy.applyVoidTwoRefs(view, bundle, this, KopBizDebugEntranceFragment::class.java, "1")) {
            return
        }
        super.onViewCreated(view, bundle)
        // Falls back to the "rt" business type when no argument was passed
        mBizType = requireArguments().getString("biz_type") ?: "rt"
        view.findViewById<View>(R.id.updateView).setOnClickListener {
            if (PatchProxy.applyVoidOneRefs(it, this, KopBizDebugEntranceFragment::class.java, "1")) {
                return@setOnClickListener
            }
            // The toast is shown as soon as this call returns, and nothing here checks whether the
            // preload succeeded.
            Kop.preload(mBizType, true, KopPreloadSource.TEST)
            Toast.makeText(view.context, "已更新", Toast.LENGTH_SHORT).show()
        }
        view.findViewById<View>(R.id.queryAllBundleView).setOnClickListener {
            if (PatchProxy.applyVoidOneRefs(it, this, KopBizDebugEntranceFragment::class.java, "1")) {
                return@setOnClickListener
            }
            // Each list screen receives the same mBizType and is started from the clicked view's
            // context.
            DatabaseBundleListActivity.start(it.context, mBizType)
        }

        view.findViewById<View>(R.id.queryAllCacheBundlesView).setOnClickListener {
            if (PatchProxy.applyVoidOneRefs(it, this, KopBizDebugEntranceFragment::class.java, "1")) {
                return@setOnClickListener
            }
            CacheBundleListActivity.start(it.context, mBizType)
        }

        view.findViewById<View>(R.id.queryPresetBundles).setOnClickListener {
            if (PatchProxy.applyVoidOneRefs(it, this, KopBizDebugEntranceFragment::class.java, "1")) {
                return@setOnClickListener
            }
            PresetBundleListActivity.start(it.context, mBizType)
        }

        view.findViewById<View>(R.id.downloadTmpView).setOnClickListener {
            if (PatchProxy.applyVoidOneRefs(it, this, KopBizDebugEntranceFragment::class.java, "1")) {
                return@setOnClickListener
            }
            // Clears the stored data for this business type straight away, with no confirmation
            // dialog and no toast.
            KopDebug.clearBizData(mBizType)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores bizType under "biz_type", the exact key onViewCreated reads back.
         */
        fun newInstance(bizType: String): KopBizDebugEntranceFragment {
            val applyOneRefs = PatchProxy.applyOneRefs(
                bizType,
                this,
                KopBizDebugEntranceFragment.Companion::class.java,
                "1"
            )
            // PatchProxyResult's class is the "not handled" marker; any other value is taken as
            // the finished fragment and cast.
            if (applyOneRefs != PatchProxyResult::class.java) {
                return applyOneRefs as KopBizDebugEntranceFragment
            }
            val fragment = KopBizDebugEntranceFragment()
            val bundle = Bundle()
            bundle.putString("biz_type", bizType)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Hosts the screen where multi-bundle dev debugging is toggled and per-bundle configs are edited.
 * onCreate sets the layout, then the action bar, then the views. initViews reads the current
 * switch state from DebugSettings, attaches the shared switch listener, builds the list and hooks
 * the add button to the adapter. Configs live only in the adapter until onDestroy, which first
 * clears focus so that any pending field text is written into its config, and then has the adapter
 * persist them. start and launch open the screen from any Context.
 */
package com.kuaishou.krn.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.krn.base.KrnBaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import settings.DebugSettings
import w60.DebugBundleConfig

class MultiBundlesDevDebugActivity : KrnBaseActivity() {
    /**
     * Assigned in initRecyclerView; the add button and saveDebugBundleConfigs both read it, so it
     * must be set before either of them runs.
     */
    lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MultiBundlesDevDebugActivity::class.java, "1")) {
            return
        }

        super.onCreate(savedInstanceState)

        // The layout must be set before initViews, because every view used here is looked up with
        // findViewById.
        setContentView(R.layout.activity_multi_bundles_dev_debug)

        initActionBar()
        initViews()
    }

    fun initActionBar() {
        if (PatchProxy.applyVoid(null, this, MultiBundlesDevDebugActivity::class.java, "2")) {
            return
        }

        supportActionBar?.apply {
            title = resources.getString(R.string.debug_settings_multi_bundles_dev_debug)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    fun initViews() {
        if (PatchProxy.applyVoid(null, this, MultiBundlesDevDebugActivity::class.java, "3")) {
            return
        }

        val isEnabled = DebugSettings.getDebugSettings().isMultiBundlesDevDebugEnabled
        findViewById<Switch>(R.id.multi_bundles_dev_debug_switch).apply {
            // The saved state is applied before the listener is attached, so setting it does not
            // write back into DebugSettings.
            isChecked = isEnabled
            setOnCheckedChangeListener(DevDebugSwitchListener.instance)
        }

        initRecyclerView()

        val addButton = findViewById<Button>(R.id.add_config_button)
        addButton.setOnClickListener(object : View.OnClickListener {
            // Appends an empty DebugBundleConfig through the adapter, which shows it as a new row
            // at the end of the list.
            override fun onClick(v: View) {
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) {
                    return
                }

                (mRecyclerView.adapter as MultiBundlesDevDebugListAdapter).addConfig(DebugBundleConfig())
            }
        })
    }

    fun initRecyclerView() {
        if (PatchProxy.applyVoid(null, this, MultiBundlesDevDebugActivity::class.java, "4")) {
            return
        }

        mRecyclerView = findViewById(R.id.configs_recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = MultiBundlesDevDebugListAdapter()
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, MultiBundlesDevDebugActivity::class.java, "6")) {
            return
        }

        super.onDestroy()

        // Clearing focus fires the edit fields' focus listeners, which write their text into the configs
        window?.decorView?.findFocus()?.clearFocus()

        // Only configs whose isValid returns true are kept; see the adapter's saveConfigs.
        saveDebugBundleConfigs()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = PatchProxy.applyOneRefs(item, this, MultiBundlesDevDebugActivity::class.java, "7")

        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        // The up arrow enabled in initActionBar closes the screen; the superclass result is still
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    fun saveDebugBundleConfigs() {
        if (PatchProxy.applyVoid(null, this, MultiBundlesDevDebugActivity::class.java, "5")) {
            return
        }

        (mRecyclerView.adapter as MultiBundlesDevDebugListAdapter).saveConfigs()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            if (PatchProxy.applyVoidOneRefs(context, null, MultiBundlesDevDebugActivity::class.java, "10")) {
                return
            }

            // start only forwards to launch.
            launch(context)
        }

        @JvmStatic
        fun launch(context: Context) {
            if (PatchProxy.applyVoidOneRefs(context, this, MultiBundlesDevDebugActivity.Companion::class.java, "1")) {
                return
            }

            val intent = Intent(context, MultiBundlesDevDebugActivity::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }
}

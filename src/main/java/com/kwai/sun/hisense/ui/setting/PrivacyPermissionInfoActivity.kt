/*
 * Shows a list of privacy permission entries that come from the view model's permissionInfos
 * LiveData, and lets the user act on each one. onCreate sets the layout, styles the status bar
 * around the toolbar, registers the view model as a lifecycle observer and then wires the
 * RecyclerView. onDestroy unregisters the view model. Each LiveData emission replaces the
 * adapter's list and redraws it. A tap travels from the view holder through the adapter's
 * clickListener to the activity, which either shows a settings dialog (status 0) or requests the
 * row's permissionRequest.
 */
package com.kwai.sun.hisense.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.setting.viewmodel.PrivacyPermissionInfoViewModel
import app.util6.ClickThrottle
import app.fragments.PermissionRequester
import app.analytics.KanasReporter

/**
 * Registered with the router under the hisense scheme, the common host and the privacy permission
 * path, so that route opens this screen.
 */
@Router(scheme = "hisense", host = "common", path = "/setting/privacy_permission")
@SuppressLint("CheckResult")
class PrivacyPermissionInfoActivity : BaseActivity() {

    val viewModel: PrivacyPermissionInfoViewModel by lazy {
        ViewModelProvider(this).get(PrivacyPermissionInfoViewModel::class.java)
    }

    /**
     * Resolved lazily, so the first access must come after setContentView. onCreate first reads it
     * in the ImmersionBar chain.
     */
    val toolBar: CustomToolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }

    val recyclerPrivacyPermissionInfo: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_privacy_permission_info)
    }

    var adapter: PrivacyPermissionInfoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lazy view lookup, because findViewById finds nothing before the
        // layout is set and the non-null views would then fail.
        setContentView(R.layout.activity_privacy_permission_info)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        viewModel.doNothing()
        // Added here and removed in onDestroy, so the view model receives this activity's
        // lifecycle events for its whole life.
        lifecycle.addObserver(viewModel)

        initViews()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initViews() {
        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitle("个人信息收集设置")
        recyclerPrivacyPermissionInfo.layoutManager = LinearLayoutManager(null)
        adapter = PrivacyPermissionInfoAdapter().apply {
            clickListener = {
                if (it.getStatus() == 0) {
                    // Status 0 is the case the row labels as already enabled. The dialog shows the
                    // permission with openDesc, and its positive button opens the app's system
                    // settings page while cancel only closes it.
                    AlertDialog.Builder(this@PrivacyPermissionInfoActivity)
                        .setTitle(it.permission)
                        .setMessage(it.openDesc)
                        .setPositiveButton("去设置", { _, _ ->
                            PermissionRequester.openAppSettings(this@PrivacyPermissionInfoActivity)
                        })
                        .setNegativeButtonWithColor(
                            "取消", ContextCompat.getColor(
                                this@PrivacyPermissionInfoActivity,
                                R.color.hs_text_hint
                            )
                        ) { _, _ ->
                        }.show()
                } else {
                    // Any status other than 0 requests this row's single permissionRequest
                    // directly, and the result callback does nothing.
                    PermissionRequester.showPermissionDialog(
                        arrayOf(it.permissionRequest),
                        this@PrivacyPermissionInfoActivity
                    ) {

                    }
                }
            }
        }
        recyclerPrivacyPermissionInfo.adapter = adapter

        //监听permissionInfos
        viewModel.permissionInfos.observe(this, Observer {
            // setData does not notify the adapter, so the full refresh on the next line is what
            // redraws the list.
            adapter?.setData(it!!)
            adapter?.notifyDataSetChanged()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addObserver in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    class PrivacyPermissionInfoAdapter :
        RecyclerView.Adapter<PrivacyPermissionInfoAdapter.PrivacyPermissionInfoViewHolder>() {

        /**
         * Owned by the adapter. setData copies the given elements into it, so later changes to the
         * caller's list are not seen.
         */
        private var items = mutableListOf<PrivacyPermissionInfoViewModel.PrivacyPermissionInfo>()

        /**
         * Read at click time rather than bind time, so assigning it after rows exist still takes
         * effect.
         */
        var clickListener: ((info: PrivacyPermissionInfoViewModel.PrivacyPermissionInfo) -> Unit)? =
            null

        /**
         * Replaces the contents entirely, and an empty list clears all rows. Callers must notify
         * the adapter afterwards.
         */
        fun setData(list: List<PrivacyPermissionInfoViewModel.PrivacyPermissionInfo>) {
            items.clear()
            items.addAll(list)
         }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PrivacyPermissionInfoAdapter.PrivacyPermissionInfoViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_privacy_permission_info,
                parent,
                false
            )
            return PrivacyPermissionInfoViewHolder(
                view
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(
            holder: PrivacyPermissionInfoAdapter.PrivacyPermissionInfoViewHolder, position: Int
        ) {
            holder.bind(items[position])
        }


        /**
         * Declared inner so the click handler can reach the adapter's clickListener.
         */
        inner class PrivacyPermissionInfoViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            val titleView: TextView by lazy {
                itemView.findViewById<TextView>(R.id.tv_privacy_permission_info_title)
            }
            val descView: TextView by lazy {
                itemView.findViewById<TextView>(R.id.tv_privacy_permission_info_desc)
            }
            val statusView: TextView by lazy {
                itemView.findViewById<TextView>(R.id.tv_privacy_permission_info_status)
            }
            lateinit var info: PrivacyPermissionInfoViewModel.PrivacyPermissionInfo

            init {
                // Set once per holder, this listener sends whichever item was bound last, so a
                // click before the first bind would fail on the uninitialized info. Clicks that
                // the throttle reports as too close together are dropped.
                itemView.setOnClickListener {
                    if (ClickThrottle.isShortInterval()) return@setOnClickListener
                    clickListener?.invoke(info)
                }
            }

            fun bind(info: PrivacyPermissionInfoViewModel.PrivacyPermissionInfo) {
                this.info = info
                titleView.text = info.permission
                descView.text = info.desc
                // Status 0 gets the enabled label, and every other value gets the go-to-settings
                // label.
                statusView.text = if (info.getStatus() == 0) "已开启" else "去设置"
            }
        }
    }

    /**
     * Sends a SWITCH_BUTTON event whose bundle carries btnName as type and the state as status.
     * For example, ("x", false) reports type x with status off.
     */
    fun reportClickEvent(btnName: String, isOn: Boolean) {
        val bundle = Bundle()
        bundle.putString("type", btnName)
        bundle.putString("status", if (isOn) "on" else "off")
        KanasReporter.reportOperationTaskWithParams("SWITCH_BUTTON", bundle)
    }

    /**
     * Fixed page name returned through the BaseActivity override.
     */
    override fun getPageName() = "PRIVATE_PERMISSION_INFO"
}

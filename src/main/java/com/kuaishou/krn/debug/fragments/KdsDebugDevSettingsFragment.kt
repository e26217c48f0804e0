/*
 * Builds a debug settings screen that shows and edits developer-mode state held in the
 * DebugSettings singleton and a debug server address held in a DevSettingsStore. onViewCreated
 * creates the store first and then wires every view through initDevConfig, which in turn calls
 * initDebugServer and initAdvancedDebugSettings. The server address is stored as one "ip:port"
 * string. It is split apart for display and joined back when a server field loses focus or a
 * preview starts. onResume reloads the server fields, component name and bundle id from saved
 * settings, so changes made on other screens show up. The listeners for the dev-mode switch and
 * the two navigation buttons are nested types that keep no reference to the fragment.
 */
package com.kuaishou.krn.debug.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.Keep
import com.kuaishou.krn.debug.AdvancedDebugSettingsActivity
import com.kuaishou.krn.debug.MultiBundlesDevDebugActivity
import com.kuaishou.krn.debug.devtools.KdsDevtoolsManager
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kuaishou.krn.debug.itemview.KdsDebugItemTextInputView
import com.kuaishou.krn.debug.showToast
import com.kuaishou.krn.debug.startDebugSession
import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kwai.sun.hisense.R
import settings.DebugSettings
import devsettings.DevSettingsStore

@Keep
class KdsDebugDevSettingsFragment : KdsBaseFragment(R.layout.layout_kds_debug_dev_settings) {

    /**
     * Assigned in onViewCreated; because it is lateinit, any read before that, such as in
     * updateDebugServerView, throws.
     */
    lateinit var mDevSettings : DevSettingsStore

    fun initAdvancedDebugSettings(view: View, context: Context) {
        val advancedMultiBundleButton =
            view.findViewById<KdsDebugItemButtonView>(R.id.advanced_debug_settings)
        advancedMultiBundleButton.setOnClickListener(AdvancedSettingsClickListener(context))
    }

    fun initDevConfig(view: View, context: Context) {
        val devModeEnabled = DebugSettings.getInstance().isDevModeEnabled
        val devModeSwitchView = view.findViewById<KdsDebugItemSwitchView>(R.id.dev_mode_enable_switch)
        devModeSwitchView.isChecked = devModeEnabled
        // When dev mode is already on as the view is built, the JS executor is forced to V8_JIT,
        // the same as DevModeCheckListener does when the switch is turned on.
        if (devModeEnabled) {
            DebugSettings.getInstance().setJsExecutorType(JsExecutorType.V8_JIT)
        }
        // Attached after isChecked is set, so restoring the saved state does not fire the listener
        // and rewrite settings.
        devModeSwitchView.setOnCheckedChangeListener(DevModeCheckListener)

        val multiBundleButton =
            view.findViewById<KdsDebugItemButtonView>(R.id.multi_bundles_dev_debug_btn)
        multiBundleButton.setOnClickListener(MultiBundlesClickListener(context))

        initDebugServer(view)

        val bundleIdView =
            view.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_bundle_id_et)
        // Only a non-blank saved id is shown; otherwise the field keeps whatever the layout gives
        // it.
        if (!DebugSettings.getInstance().debugBundleId.isNullOrBlank()) {
            bundleIdView.setText(DebugSettings.getInstance().debugBundleId)
        }
        bundleIdView.setEditTextOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // Saved when the field loses focus; blank but non-null text is still saved.
                if (!hasFocus && bundleIdView.text != null) {
                    DebugSettings.getInstance().setDebugBundleId(bundleIdView.text)
                }
            }
        })

        val componentNameView =
            view.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_component_name_et)
        if (!DebugSettings.getInstance().debugComponentName.isNullOrBlank()) {
            componentNameView.setText(DebugSettings.getInstance().debugComponentName)
        }
        componentNameView.setEditTextOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (!hasFocus && componentNameView.text != null) {
                    DebugSettings.getInstance().setDebugComponentName(componentNameView.text)
                }
            }
        })

        val previewComponentBtn =
            view.findViewById<View>(R.id.preview_component_page_btn)
        previewComponentBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DebugSettings.getInstance().isDevModeEnabled) {
                    showToast(context, "请打开开发者模式")
                    return
                }
                val serverIpView = view.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_server_ip)
                val serverPortView = view.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_server_port)
                // Saves the current server fields first, so an address typed into a field that
                // never lost focus is still stored before the session starts.
                updateServer(serverIpView, serverPortView)

                val componentName = componentNameView.text
                if(componentName.isNullOrEmpty()) {
                    showToast(context, "componentName不能为空")
                    return
                }
                val componentNameText = componentNameView.text ?: ""
                DebugSettings.getInstance().setDebugComponentName(componentNameText)
                // A blank bundle id falls back to "Demo" without saving it; otherwise the trimmed
                // id is saved and used, e.g. "  foo " becomes "foo".
                val bundleId = if (bundleIdView.text.isNullOrBlank()) {
                    "Demo"
                } else {
                    bundleIdView.text.toString().trim()
                        .also { DebugSettings.getInstance().setDebugBundleId(it) }
                }
                startDebugSession(context, bundleId, componentNameText, "")
                // Devtools connect only after the session is started, and only if the V8 inspector
                // setting is on.
                if (DebugSettings.getInstance().isV8InspectorEnabled) {
                    KdsDevtoolsManager.getInstance().connectDevtools(context, null)
                }
            }
        })

        initAdvancedDebugSettings(view, context)
    }

    //初始化调试服务器地址
    fun initDebugServer(view: View) {
        // Fills both fields from the stored address, then saves when either field loses focus.
        // Both listeners pass both views to updateServer, so ip and port are always written
        // together.
        val serverIp = view.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_server_ip)
        val serverPort = view.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_server_port)

        updateDebugServerView(serverIp, serverPort)

        serverIp.setEditTextOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    updateServer(serverIp, serverPort)
                }
            }
        })

        serverPort.setEditTextOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    updateServer(serverIp, serverPort)
                }
            }
        })

    }

    class AdvancedSettingsClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(view: View) {
            AdvancedDebugSettingsActivity.start(context)
        }
    }

    /**
     * Turning dev mode off clears the saved bundle id and component name; turning it on forces the
     * V8_JIT executor. As an object, one instance serves every fragment.
     */
    object DevModeCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
            DebugSettings.getInstance().enableDevMode(isChecked)
            if (!isChecked) {
                DebugSettings.getInstance().setDebugBundleId(null)
                DebugSettings.getInstance().setDebugComponentName(null)
            } else {
                DebugSettings.getInstance().setJsExecutorType(JsExecutorType.V8_JIT)
            }
        }
    }

    class MultiBundlesClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(view: View) {
            // Opening the multi-bundle screen is blocked with a toast unless dev mode is on.
            if (!DebugSettings.getInstance().isDevModeEnabled) {
                showToast(context, "请打开开发者模式")
                return
            }
            MultiBundlesDevDebugActivity.start(context)
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume can run when the fragment has no view; then nothing is refreshed.
        val currentView = view ?: return
        val serverIp = currentView.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_server_ip)
        val serverPort = currentView.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_server_port)
        updateDebugServerView(serverIp, serverPort)
        val componentName = DebugSettings.getInstance().debugComponentName
        if (!componentName.isNullOrBlank()) {
            val componentNameView = currentView.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_component_name_et)
            componentNameView?.setText(componentName)
        }
        val bundleId = DebugSettings.getInstance().debugBundleId
        if (!bundleId.isNullOrBlank()) {
            val bundleIdView = currentView.findViewById<KdsDebugItemTextInputView>(R.id.kds_debug_bundle_id_et)
            bundleIdView?.setText(bundleId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is not attached. mDevSettings must be assigned before
        // initDevConfig, because initDebugServer reads it through updateDebugServerView.
        mDevSettings = DevSettingsStore(context!!)
        initDevConfig(view, context!!)

    }

    fun updateDebugServerView(serverIpView: KdsDebugItemTextInputView, serverPortView: KdsDebugItemTextInputView) {
            val server = mDevSettings.server

            if (!server.isNullOrBlank()) {
                val ip: String
                val port: String
                // Splits at the first separator: a stored "host:8081" gives ip "host" and port
                // "8081". A stored value with no separator leaves both fields unchanged.
                val index = server.indexOf(SERVER_HOST_SEPARATOR)
                if (index < 0) {
                    return
                }
                ip = server.substring(0, index)
                port = server.substring(index + 1)
                serverIpView.setText(ip)
                serverPortView.setText(port)
            }
    }

    //更新调试服务器
    fun updateServer(serverIpView: KdsDebugItemTextInputView, serverPortView: KdsDebugItemTextInputView) {
        // Does nothing if either field's text is null, so nothing is saved in that case.
        if (serverIpView.text == null || serverPortView.text == null) {
            return
        }
        val serverText: String = serverIpView.text!!
        val portText = serverPortView.text
        // A blank ip stores an empty string and so clears the address whatever the port is;
        // otherwise ip "host" and port "8081" store "host:8081".
        val server = if (serverText.isBlank()) {
            ""
        } else serverText + SERVER_HOST_SEPARATOR + portText
        mDevSettings.saveServer(server)
        // DebugSettings receives only the ip text, without the port.
        DebugSettings.getInstance().setDebugServer(serverText)
    }

    companion object{
        /**
         * Used both to split the stored address in updateDebugServerView and to join it in
         * updateServer.
         */
        const val SERVER_HOST_SEPARATOR = ":"

    }
}

/*
 * Settings screen for debugging, with a preload switch, a file-browser service switch, a main/sub
 * control picker and a scan entry. Listeners are attached once through setupListeners in
 * onViewCreated. onResume then loads the stored values from KopDebugPreference into the widgets,
 * and the listeners write every later change back to it. The widgets are found lazily through
 * view!!, so they can only be touched while the fragment has a view.
 */
package com.kwai.kop.debug.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.kwai.kop.debug.storage.KopDebugControl
import com.kwai.kop.debug.storage.KopDebugPreference
import com.kwai.kop.debug.update.BarcodeScanActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import debugtools.DebugSettings

class KopDebugCommonSettingsFragment : Fragment(R.layout.layout_debug_common_settings) {
    /**
     * Looked up on first access and cached afterwards. NONE skips synchronization, so access has
     * to stay on one thread, as these lifecycle callbacks do.
     */
    private val mPreloadSwitch: SwitchCompat by lazy(LazyThreadSafetyMode.NONE) {
        val applyOneRefs = PatchProxy.apply(
            null,
            this,
            KopDebugCommonSettingsFragment::class.java,
            "1"
        )
        if (applyOneRefs != PatchProxyResult::class.java) {
            return@lazy applyOneRefs as SwitchCompat
        }
        // view!! throws if this is first read before the view is created or after it is destroyed.
        view!!.findViewById(R.id.kop_debug_switch_enable_preload)
    }

    /**
     * Shows the stored main/sub control's desc and, when tapped, opens the picker dialog that
     * changes it.
     */
    private val mMainSubValueTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        val applyOneRefs = PatchProxy.apply(
            null,
            this,
            KopDebugCommonSettingsFragment::class.java,
            "1"
        )
        if (applyOneRefs != PatchProxyResult::class.java) {
            return@lazy applyOneRefs as TextView
        }
        view!!.findViewById(R.id.mainSubValueView)
    }

    private val mFileBrowserServiceSwitch: SwitchCompat by lazy(LazyThreadSafetyMode.NONE) {
        val applyOneRefs = PatchProxy.apply(
            null,
            this,
            KopDebugCommonSettingsFragment::class.java,
            "1"
        )
        if (applyOneRefs != PatchProxyResult::class.java) {
            return@lazy applyOneRefs as SwitchCompat
        }
        view!!.findViewById(R.id.kop_debug_switch_enable_file_browse)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                bundle,
                this,
                KopDebugCommonSettingsFragment::class.java,
                "4"
            )
        ) {
            return
        }
        super.onViewCreated(view, bundle)
        // Must run before onResume, so that the checked states restored there pass through these
        // listeners.
        setupListeners()
    }

    fun setupListeners() {
        if (PatchProxy.applyVoid(null, this, KopDebugCommonSettingsFragment::class.java, "6")) {
            return
        }
        val scanUpdateView = view!!.findViewById<TextView>(R.id.scanUpdateView)
        // The listener is a stateless object, so it holds no reference to this fragment.
        scanUpdateView.setOnClickListener(ScanClickListener)

        mPreloadSwitch.setOnCheckedChangeListener(PreloadSwitchListener)

        // Turning the switch on persists the flag and starts DebugSettings at once. Turning it off
        // only persists the flag and shows a toast asking for a restart, because nothing here
        // stops the service.
        mFileBrowserServiceSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (PatchProxy.isSupport(KopDebugCommonSettingsFragment::class.java) && PatchProxy.applyVoidTwoRefs(
                    button,
                    isChecked,
                    this,
                    KopDebugCommonSettingsFragment::class.java,
                    "1"
                )
            ) {
                return@setOnCheckedChangeListener
            }
            KopDebugPreference.setFileBrowserServiceEnabled(isChecked)
            if (isChecked) {
                DebugSettings.start()
            } else {
                Toast.makeText(context, "重启生效", Toast.LENGTH_SHORT).show()
            }
        }
        mMainSubValueTextView.setOnClickListener {
            if (PatchProxy.applyVoidOneRefs(it, this, KopDebugCommonSettingsFragment::class.java, "1")) {
                return@setOnClickListener
            }
            // The dialog rows follow KopDebugControl declaration order, and the preselected row is
            // the stored value's ordinal. An index chosen in the dialog therefore maps back to the
            // same constant, so a stored second constant (ordinal 1) preselects the second row.
            val items = KopDebugControl.values().map { it.desc }.toTypedArray()
            val which = KopDebugPreference.getMainSubControl().ordinal
            AlertDialog.Builder(activity)
                .setTitle("选择主子包开关")
                .setSingleChoiceItems(items, which) { dialog, index ->
                    if (PatchProxy.isSupport(KopDebugCommonSettingsFragment::class.java) &&
                        PatchProxy.applyVoidTwoRefs(dialog, index, this, KopDebugCommonSettingsFragment::class.java, "1")
                    ) {
                        return@setSingleChoiceItems
                    }
                    // The label is set by reading the stored value back, not by using
                    // values()[index] directly, so it shows what was saved.
                    KopDebugPreference.setMainSubControl(KopDebugControl.values()[index])
                    mMainSubValueTextView.text = KopDebugPreference.getMainSubControl().desc
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, KopDebugCommonSettingsFragment::class.java, "5")) {
            return
        }
        super.onResume()
        // Setting isChecked fires the listeners from setupListeners when the state changes. So
        // restoring an enabled file-browser setting also writes it back and calls
        // DebugSettings.start().
        mPreloadSwitch.isChecked = KopDebugPreference.isPreloadEnabled()
        mFileBrowserServiceSwitch.isChecked = KopDebugPreference.isFileBrowserServiceEnabled()
        // The text is refreshed on every resume, so changes made in other screens show up when
        // returning here.
        mMainSubValueTextView.text = KopDebugPreference.getMainSubControl().desc
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The barcode scan screen is launched from the clicked view's context, so no fragment state is
     * needed.
     */
    private object ScanClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            if (PatchProxy.applyVoidOneRefs(view, this, ScanClickListener::class.java, "1")) {
                return
            }
            BarcodeScanActivity.launch(view.context)
        }
    }

    /**
     * Only persists the preload flag; flipping the switch does not start a preload.
     */
    private object PreloadSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            if (PatchProxy.isSupport(PreloadSwitchListener::class.java) && PatchProxy.applyVoidTwoRefs(
                    button,
                    isChecked,
                    this,
                    PreloadSwitchListener::class.java,
                    "1"
                )
            ) {
                return
            }
            KopDebugPreference.setPreloadEnabled(isChecked)
        }
    }
}

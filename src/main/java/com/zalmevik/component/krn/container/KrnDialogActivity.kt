/*
 * Runs a single KRN bottom sheet inside its own activity, reached through the router path.
 * onCreate reads a Config, a page URL and a list of subscriptions from the intent. A parsed URL
 * becomes a runnable that shows the sheet, and the activity finishes at once when the URL is
 * missing or cannot be parsed. The runnable runs on the first window focus. Dismissing the sheet
 * finishes the activity, and the subscriptions live until onDestroy.
 */
package com.zalmevik.component.krn.container

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.backpress.BackPressHandler
import app.backpress.BottomSheetDialogHelper
import com.didi.drouter.annotation.Router
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable

@Router(scheme = "imv", host = "kds", path = "/bottom_sheet_page")
class KrnDialogActivity :
    BaseActivity(), KrnBottomSheetFragment.HisenseDialogListener, BackPressHandler {
    /**
     * Holds each disposable returned by the subscriptions so onDestroy can end them together.
     */
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Pending show action from onCreate; it is cleared after its first run so the sheet is shown
     * once.
     */
    @JvmField
    var runnable: Runnable? = null
    /**
     * Serializable so a list of them can be passed as an intent extra; each one gets this activity
     * and returns what must be disposed.
     */
    fun interface Subscription : Serializable {
        fun subscribe(activity: Activity): Disposable
    }

    /**
     * Read once on first access; the intent extra becomes the fragment tag of the sheet.
     */
    private val dialogIdLazy = lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(KRN_DIALOG_ID) ?: KRN_DIALOG_ID_DEFAULT
    }
    val dialogId: String
        get() {
            val proxy = PatchProxy.apply(null as Array<out Any>?, this, KrnDialogActivity::class.java, "1")
            if (proxy != PatchProxyResult::class.java) {
                return proxy as String
            }
            return dialogIdLazy.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                KrnDialogActivity::class.java,
                "2",
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        val config =
            (intent.getSerializableExtra(KRN_DIALOG_CONFIG) as? KrnBottomSheetFragment.Config)
                ?: KrnBottomSheetFragment.Config()
        // Read as a serializable extra and cast, so a URL put in any other form counts as missing.
        val url = intent.getSerializableExtra(KRN_DIALOG_URL) as? String
        if (url != null) {
            // This activity is passed as the listener so it hears the sheet's show, cancel and
            // dismiss events.
            KrnDialogLauncher.parseLaunchModel(Uri.parse(url))?.let { model ->
                runnable = Runnable {
                    KrnDialogLauncher.showDialog(config, model, supportFragmentManager, dialogId, this)
                }
            } ?: finish()
        } else {
            finish()
        }
        // The cast to the list type is unchecked, so elements are only checked as Subscription
        // when each is called.
        val list =
            intent.getSerializableExtra(KRN_SUBSCRIPTION) as? List<Subscription>
        list?.forEach { subscription: Subscription ->
            disposables.add(subscription.subscribe(this))
        }
    }

    override fun onShow(fragment: KrnBottomSheetFragment) {
        if (PatchProxy.applyVoidOneRefs(
                fragment,
                this,
                KrnDialogActivity::class.java,
                "3",
            )
        ) {
            return
        }
    }

    override fun onDismiss(fragment: KrnBottomSheetFragment) {
        if (PatchProxy.applyVoidOneRefs(
                fragment,
                this,
                KrnDialogActivity::class.java,
                "4",
            )
        ) {
            return
        }
        // Closing the sheet closes the host activity.
        finish()
    }

    override fun onCancel(fragment: KrnBottomSheetFragment) {
        // Cancel handling is passed to the shared bottom-sheet helper together with this activity.
        BottomSheetDialogHelper.onDialogCancel(this, fragment)
    }

    /**
     * Empty, so this hook performs no default back action here.
     */
    public override fun invokeDefaultOnBackPressed() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.isSupport(KrnDialogActivity::class.java) &&
            PatchProxy.applyVoidOneRefs(hasFocus, this, KrnDialogActivity::class.java, "6")
        ) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        // The sheet set up in onCreate is shown once the window has focus, and only once.
        if (hasFocus) {
            runnable?.run()
            runnable = null
        }
    }

    override fun finish() {
        if (PatchProxy.applyVoid(null as Array<out Any>?, this, KrnDialogActivity::class.java, "5")) {
            return
        }
        super.finish()
        // Passing 0 for both animations closes the activity without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null as Array<out Any>?, this, KrnDialogActivity::class.java, "7")) {
            return
        }
        super.onDestroy()
        // Runs after super.onDestroy() and disposes every subscription added in onCreate.
        disposables.dispose()
    }

    companion object {
        const val TAG = "KrnDialogActivity"
        const val KRN_DIALOG_URL: String = "krn_dialog_url"
        const val KRN_DIALOG_CONFIG: String = "krn_dialog_config"
        const val KRN_SUBSCRIPTION: String = "krn_subscription"
        const val KRN_DIALOG_ID: String = "krn_dialog_id"
        const val KRN_DIALOG_ID_DEFAULT: String = ""
    }
}

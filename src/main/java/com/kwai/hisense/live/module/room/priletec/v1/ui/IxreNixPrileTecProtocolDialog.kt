/*
 * Shows the PK protocol text in a translucent dialog. When the action view is tapped, it submits
 * acceptance, runs invoker and closes. Both views come through getters that first let PatchProxy
 * supply a result, so setContentView in init must run before either getter. The acceptance request
 * does not hold up the dismiss.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView

import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

public class IxreNixPrileTecProtocolDialog(ctx: Context, invoker: Function0<Unit>) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * Deferred so findViewById runs only on first access, which comes after init has set the
     * content view.
     */
    private final val textContent: Lazy<TextView> = lazy { findViewById<TextView>(R.id.text_content) }
    private final val viewClosableTipsAction: Lazy<TextView> = lazy {
        findViewById<TextView>(R.id.view_closable_tips_action)
    }

    public final fun getTextContent(): TextView {
        var obj: TextView
        val applyOneRefs: Any? =
            PatchProxy.apply(null, this, IxreNixPrileTecProtocolDialog::class.java, "1")
        // PatchProxy.apply returns the PatchProxyResult class when it does not handle the call;
        // any other value is used as the view.
        if ((applyOneRefs) != PatchProxyResult::class.java) {
            obj = (applyOneRefs) as TextView
        } else {
            obj = textContent.value
        }
        return obj
    }

    public final fun getViewClosableTipsAction(): TextView {
        var obj: TextView
        val applyOneRefs: Any? =
            PatchProxy.apply(null, this, IxreNixPrileTecProtocolDialog::class.java, "2")
        if ((applyOneRefs) != PatchProxyResult::class.java) {
            obj = (applyOneRefs) as TextView
        } else {
            obj = viewClosableTipsAction.value
        }
        return obj
    }

    init {
        setContentView(R.layout.ktv_dialog_live_pk_protocol)
        // Lets link spans in the protocol text respond to taps.
        getTextContent().setMovementMethod(LinkMovementMethod.getInstance())
        getViewClosableTipsAction().setOnClickListener(
            { view ->
                if (PatchProxy.applyVoidThreeRefsWithListener(
                        this,
                        invoker,
                        view,
                        null,
                        IxreNixPrileTecProtocolDialog::class.java,
                        "4"
                    )
                ) {
                    return@setOnClickListener
                }
                // Runs before invoker and dismiss but only starts the request, so invoker is
                // called without waiting for the server.
                submitAcceptPkPolicy()
                invoker()
                dismiss()
                PatchProxy.onMethodExit(IxreNixPrileTecProtocolDialog::class.java, "4")
            }
        )
        // Tapping outside closes the dialog without submitting acceptance or calling invoker.
        setCanceledOnTouchOutside(true)
    }

    // Reports the accepted PK policy to the server and, on success, marks it on the current room info.
    @SuppressLint("CheckResult")
    public final fun submitAcceptPkPolicy() {
        if (PatchProxy.applyVoid(null, this, IxreNixPrileTecProtocolDialog::class.java, "3")) {
            return
        }
        // roomId is read at submit time, from whichever room IxreNixManager holds then.
        val body: MutableMap<String, Any> = LinkedHashMap()
        body.put("roomId", IxreNixManager.Companion.getInstance().getRoomId())
        body.put("acceptPkPolicy", true)
        // The request runs on the io scheduler, and its result is handled on the main thread.
        IxreNixDataClient.dataClient.updatePkRecoSetting(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // If the room info or its pkRecoSetting is null, the flag is not set. Request
                    // errors go to the empty handler and change nothing.
                    IxreNixManager.Companion.getInstance().getRoomInfo()?.pkRecoSetting?.acceptPkPolicy = true
                },
                { }
            )
    }
}

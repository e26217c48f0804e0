/*
 * Turns teenager mode on or off by sending an action and password to updateTeenagerMode, and
 * reports the outcome through two LiveData strings. Both results use the same convention: an empty
 * string means success, "0" means the request failed, and requestOpen also posts "-1" when the
 * code does not match. requestOpen compares against the code that readPreVerifyCode stored from
 * the Intent, so that should run first. Requests are kept in a CompositeDisposable that is cleared
 * in onCleared.
 */
package app.welvomex

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.EventLogger
import app.network3.ErrorManager
import app.service.api.NetworkClient
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WelvoMexPasswordViewModel : ViewModel() {
    
    private val disposables = CompositeDisposable()
    private val openResult = MutableLiveData<String>()
    private val closeResult = MutableLiveData<String>()
    /**
     * Code entered on an earlier screen; requestOpen requires the new code to equal it.
     */
    private var preVerifyCode: String = ""
    
    fun getOpenResult(): MutableLiveData<String> = openResult
    fun getCloseResult(): MutableLiveData<String> = closeResult
    
    fun readPreVerifyCode(intent: Intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, WelvoMexPasswordViewModel::class.java, "1")) return
        // If the extra is missing, an empty string is stored.
        preVerifyCode = intent.getStringExtra("verify_pre_code") ?: ""
    }
    
    fun requestOpen(code: String) {
        if (PatchProxy.applyVoidOneRefs(code, this, WelvoMexPasswordViewModel::class.java, "2")) return
        
        // On a mismatch, no request is sent and "-1" is posted at once.
        if (code != preVerifyCode) {
            openResult.value = "-1"
            return
        }
        
        // Action 1 opens the mode; requestClose sends -1.
        val params = hashMapOf<String, Any>(
            "action" to 1,
            "password" to code
        )
        
        disposables.add(
            NetworkClient.getInstance().apiService.updateTeenagerMode(params)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    EventLogger.logTeenagerStyleResult("open")
                    openResult.value = ""
                }, {
                    // On any error, "0" is posted before ErrorManager handles the throwable.
                    openResult.value = "0"
                    ErrorManager.handleError(it)
                })
        )
    }
    
    fun requestClose(code: String) {
        if (PatchProxy.applyVoidOneRefs(code, this, WelvoMexPasswordViewModel::class.java, "3")) return
        
        // Unlike requestOpen, this sends the code without any local comparison.
        val params = hashMapOf<String, Any>(
            "action" to -1,
            "password" to code
        )
        
        disposables.add(
            NetworkClient.getInstance().apiService.updateTeenagerMode(params)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    EventLogger.logTeenagerStyleResult("close")
                    closeResult.value = ""
                }, {
                    closeResult.value = "0"
                    ErrorManager.handleError(it)
                })
        )
    }
    
    public override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, WelvoMexPasswordViewModel::class.java, "4")) return
        super.onCleared()
        // Clearing disposes pending requests, so no callback posts results after the ViewModel is
        // gone.
        disposables.clear()
    }
}

package rxview

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/** Click streams of views, for callers that throttle or bind them to a lifecycle. */
object RxViewUtils {

    @JvmStatic
    fun clicks(view: View): Observable<Any> = RxView.clicks(view).map { it as Any }
}

/*
 * Router interceptor that may send a duet match request to DuetMatchNewActivity. When the
 * enableDuetSlide config is on and request.e("target_user") is null, it starts that activity with
 * the request extras. Otherwise it lets the route continue unchanged. A patch hook can take over
 * the whole call first.
 */
package duet

import android.content.Intent
import com.didi.drouter.annotation.Interceptor
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.zalmevik.features.ktv.duet.module.match.ui.DuetMatchNewActivity
import com.kwai.robust.PatchProxy
import app.bridge6.UserProfileProvider
import service.ServiceLocator

@Interceptor(global = false, name = "duet_ab_interceptor", priority = 1)
class DuetMatchInterceptor : IRouterInterceptor {
    override fun handle(request: Request) {
        // When the patch proxy reports that it handled the call, nothing else runs.
        if (PatchProxy.applyVoidOneRefs(request, this, DuetMatchInterceptor::class.java, "1")) {
            return
        }
        val userProfileProvider = ServiceLocator.getService(UserProfileProvider::class.java)
        if (userProfileProvider.getConfig("enableDuetSlide", false) && request.e("target_user") == null) {
            val context = request.context
            // On this branch the request is never continued, so the original route does not
            // proceed. With a null context, nothing is started at all.
            if (context != null) {
                val intent = Intent(context, DuetMatchNewActivity::class.java)
                intent.putExtras(request.extra)
                context.startActivity(intent)
            }
        } else {
            request.interceptor.onContinue()
        }
    }
}

/*
 * Exposed through the DRouter @Service annotation as a PendingResult implementation. getResult
 * hands out a new TorreNorRefreshHandler on each call, and complete posts a
 * TorreNorRefreshMainEvent so subscribers can refresh.
 */
package app.torrenor;

import com.didi.drouter.annotation.Service;
import com.zalmevik.features.social.torrenor.common.event.TorreNorRefreshMainEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.PendingResult;

import torrenor.refresh.TorreNorRefreshHandler;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Service(cache = 2, function = PendingResult.class)
public final class TorreNorRefresher implements PendingResult {


    @NotNull
    @Override
    public Object getResult() {
        Object result = PatchProxy.apply(null, this, TorreNorRefresher.class, "1");
        if (result != PatchProxyResult.class) {
            return result;
        }
        return new TorreNorRefreshHandler();
    }


    @Override
    public void complete() {
        if (PatchProxy.applyVoid(null, this, TorreNorRefresher.class, "2")) {
            return;
        }
        // Posted to EventBus.getDefault(), so only subscribers registered on the default bus
        // receive it.
        EventBus.getDefault()
                .post(new TorreNorRefreshMainEvent());
    }


}

package app.session;

import com.didi.drouter.annotation.Service;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.provider2.DataSourceProvider;
import app.share.ShareTarget;

import org.jetbrains.annotations.NotNull;

@Service(function = DataSourceProvider.class, cache = 2)
public final class ServiceProvider implements DataSourceProvider {
    @Override
    @NotNull
    public ShareTarget getDataSource() {
        Object apply = PatchProxy.apply((Object[]) null, this, ServiceProvider.class, "1");
        // Any result other than the PatchProxyResult.class sentinel replaces the body, otherwise a
        // new VoiceCallBotAction is built on each call.
        if (apply != PatchProxyResult.class) {
            return (ShareTarget) apply;
        }
        return new VoiceCallBotAction();
    }
}

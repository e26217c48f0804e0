/*
 * Wraps one message string as a Kotlin Function0. Invoking it reports the message through
 * AnalyticsTracker.INSTANCE and returns Unit, unless PatchProxy handles logMessage first.
 */
package flow;

import kotlin.Unit;

import com.kwai.robust.PatchProxy;

import kotlin.jvm.functions.Function0;

public final class LogMessageTask implements Function0 {
    public final String message;

    public final void logMessage() {
        if (PatchProxy.applyVoid((Object[]) null, this, LogMessageTask.class, "1")) {
            return;
        }
        AnalyticsTracker.INSTANCE.report(this.message);
    }

    @Override
    public Object invoke() {
        logMessage();
        return Unit.INSTANCE;
    }

    public LogMessageTask(String str) {
        this.message = str;
    }
}

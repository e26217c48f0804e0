/*
 * Singleton that reads chName once from AccountHolder, under key calsaVoChName, when the class
 * loads. Callers get either a display name with a fallback or whether a value was set.
 */
package app.calsavo;

import app.account.AccountHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class CalsaVoName {
    @NotNull
    public static final CalsaVoName INSTANCE = new CalsaVoName();

    /**
     * Resolved in the static initializer with an empty-string default, so changes after class load
     * are not seen.
     */
    public static final String chName = AccountHolder.resolveString("calsaVoChName", "");

    @NotNull
    public final String getChName() {
        // A patch hook may supply the result; otherwise an empty chName falls back to the fixed
        // default label.
        Object apply = PatchProxy.apply(null, this, CalsaVoName.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        String str = chName;
        return str.length() == 0 ? "AI美音" : str;
    }

    public final boolean hasChName() {
        Object apply = PatchProxy.apply(null, this, CalsaVoName.class, "2");
        // True only when chName is non-null and non-empty; unlike getChName, it ignores the
        // fallback label.
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : !(chName == null || chName.length() == 0);
    }
}

/*
 * Static facade over one pluggable account provider. setProvider stores the provider in the shared
 * singleton, and every getter first offers the call to a PatchProxy hook. Each getter then reads
 * from the provider, or returns a fixed default when no provider is set. The defaults are an empty
 * string for text, false for flags, and the caller's own default for the resolve lookups, so
 * callers may run before any provider is registered.
 */
package app.account;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AccountHolder {
    public static final AccountHolder instance = new AccountHolder();
    /**
     * Written by setProvider and read by every accessor; while it is null, the getters return
     * their defaults.
     */
    public AccountProvider provider;

    public static void setProvider(AccountProvider provider) {
        instance.provider = provider;
    }

    public static String getUserId() {
        // A patch hook that returns anything other than the PatchProxyResult.class sentinel
        // replaces the result; only the sentinel lets the normal body run. The same pattern
        // repeats in each method below.
        Object result = PatchProxy.apply((Object[])null, (Object)null, AccountHolder.class, "1");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }

        if (instance.provider != null) {
            return instance.provider.getUserId();
        } else {
            return "";
        }
    }

    public static String getUserName() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, AccountHolder.class, "2");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }

        return instance.provider != null ? instance.provider.getUserName() : "";
    }

    public static String getToken() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, AccountHolder.class, "3");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }

        return instance.provider != null ? instance.provider.getToken() : "";
    }

    public static int resolveInt(String key, int defaultValue) {
        // Unlike the other methods, this one checks isSupport first, so the primitive defaultValue
        // is boxed for the hook only when patching is active.
        if (PatchProxy.isSupport(AccountHolder.class)) {

            Object result = PatchProxy.applyTwoRefs(key, defaultValue, (Object)null, AccountHolder.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number)result).intValue();
            }
        }

        return instance.provider != null ? instance.provider.resolveInt(key, defaultValue) : defaultValue;
    }

    public static String resolveString(String key, String defaultValue) {
        // The provider's generic resolveString is called with T inferred as String; when there is
        // no provider, defaultValue comes back unchanged, even if it is null.
        Object result = PatchProxy.applyTwoRefs(key, defaultValue, (Object)null, AccountHolder.class, "5");
        if (result != PatchProxyResult.class) {
            return (String)result;
        }

        return instance.provider != null ? instance.provider.resolveString(key, defaultValue) : defaultValue;
    }

    public static Boolean isLoggedIn() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, AccountHolder.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        return instance.provider != null ? instance.provider.isLoggedIn() : Boolean.FALSE;
    }

    public static Boolean isSupported() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, AccountHolder.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        // Reports true whenever no patch intervenes; it never consults the provider.
        return Boolean.TRUE;
    }

    public static Boolean isVip() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, AccountHolder.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        return instance.provider != null ? instance.provider.isVip() : Boolean.FALSE;
    }

    public static Boolean isGuest() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, AccountHolder.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        // The provider's isGuest returns a primitive boolean, which is boxed here.
        return instance.provider != null ? instance.provider.isGuest() : Boolean.FALSE;
    }

    public interface AccountProvider {
        String getUserId();
        String getUserName();
        Boolean isLoggedIn();
        Boolean isVip();
        boolean isGuest();
        String getToken();

        <T> T resolveString(String key, T defaultValue);

        int resolveInt(String key, int defaultValue);

        void setLoginState(boolean state);
    }

    public static void setLoginState(boolean state) {
        // applyVoidOneRefs returns true when a patch handled the call, which selects the empty
        // branch. Otherwise the provider is called directly with no null check, so setProvider
        // must have run first.
        if (PatchProxy.isSupport(AccountHolder.class) && PatchProxy.applyVoidOneRefs(state, (Object)null, AccountHolder.class, "10")) {
            ;
        } else {
            instance.provider.setLoginState(state);
        }
    }
}

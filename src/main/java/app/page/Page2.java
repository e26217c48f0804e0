/*
 * Contract for a page object: it carries PageParams, a name, an optional PageRouter and a
 * PagerScopeContext, receives lifecycle calls, and holds modules, extras and child presenters.
 * Events travel as a type string with a JsonObject through onReceivePagerEvent, sendPagerEvent and
 * dispatchPagerEvent, and PagerEventListener and PageLifecycle observers are added and removed in
 * pairs. PageDefaults gives static bodies that an implementation can delegate to for five of the
 * methods.
 */
package app.page;

import kotlin.Unit;

import com.kwai.kcmp.core.base.ClickParams;
import com.kwai.kcmp.core.module.BaseModule;
import com.kwai.kcmp.core.nvi.serialization.json.JSONException;
import com.kwai.kcmp.core.nvi.serialization.json.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.coroutine.PagerScopeContext;
import router.PageRouter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Page2 {

    @NotNull
    PageParams getPageParams();

    @NotNull
    String getPageName();

    @Nullable
    PageRouter getPageRouter();

    @NotNull
    PagerScopeContext getPageHandler();

    void setPageParams(@NotNull PageParams params);

    void setPageState(@Nullable PageRouter state);


    void detach();

    void setPageData(@NotNull Object data);

    void setUserVisible(boolean visible);

    void setChildPresenter(int key, @NotNull ClickParams<?, ?> presenter);

    @Nullable
    ClickParams<?, ?> getChildPresenter(int index);

    boolean isAttached();

    void onPageReady();

    void setPageTag(@NotNull String tag);

    void setPageIndex(int idx);

    /**
     * The only method here declared to throw JSONException, so callers forwarding event data must
     * handle it.
     */
    void onReceivePagerEvent(@NotNull String type, @NotNull JsonObject data) throws JSONException;

    /**
     * findModule may return null while requireModule is annotated never null; in both, T is fixed
     * by the caller, so the result's type is not checked against the id.
     */
    @Nullable
    <T extends BaseModule> T findModule(@NotNull String id);

    @NotNull
    <T extends BaseModule> T requireModule(@NotNull String id);

    boolean isPageHidden();

    void onPageCreate();

    void onPageStart();

    void onResume();

    void onPageStop();

    void addOnResumeCallback(@NotNull Function0<Unit> callback);

    void addOnDestroyCallback(@NotNull Function0<Unit> callback);

    boolean isPageActive();

    void reload();

    void addPageLifecycleListener(@NotNull PageLifecycle listener);

    void removePageLifecycleListener(@NotNull PageLifecycle listener);

    @Nullable
    Object getExtra(@NotNull String id);

    void addPagerEventListener(@NotNull PagerEventListener listener);

    void removePagerEventListener(@NotNull PagerEventListener listener);

    void onPageReady(@NotNull Function0<Unit> then);

    void sendPagerEvent(@NotNull String type, @NotNull JsonObject data);

    void onViewEvent(int code, @NotNull String action, @Nullable JsonObject data);

    boolean isPageSelected();

    void onPageRecycled();

    void putExtra(@NotNull String key, @NotNull Object obj);


    /**
     * executor is a Function0 yielding any object and callback a Function1 taking an Object, so
     * the result passed along is untyped.
     */
    void runWithResult(@NotNull Function0<? extends Object> executor, @NotNull Object target, @NotNull Function1<Object, Unit> callback);

    void dispatchPagerEvent(@NotNull JsonObject data);

    void setPageEventHandler(@NotNull PageEventHandler handler);

    boolean getAllowsPageScroll();

    float getDefaultRatio();

    /**
     * Keyed by String; the map as a whole may be null.
     */
    @Nullable
    Map<String, BaseModule> getModules();

    boolean allowsPageBack();

    // Default implementations of some Page2 methods
    public static final class PageDefaults {
        /**
         * Static so an implementation can forward to it, passing itself. PatchProxy.applyOneRefs
         * is tried first; a result other than the PatchProxyResult class is unboxed from Number to
         * float, otherwise the ratio comes from the page's PageParams.
         */
        public static float getDefaultRatio(@NotNull Page2 page){
            Object apply= PatchProxy.applyOneRefs(page, null, PageDefaults.class, "7");
            if(apply!=PatchProxyResult.class){
                return ((Number) apply).floatValue();
            }
            return page.getPageParams().getRatio();
        }
        /**
         * These fallbacks never look at page: scrolling, back and hidden all answer false, and
         * onPageRecycled does nothing.
         */
        public static boolean getAllowsPageScroll(@NotNull Page2 page){
            return false;
        }
        public static boolean allowsPageBack(@NotNull Page2 page){
            return false;
        }

        public static void onPageRecycled(@NotNull Page2 page){
        }
        public static boolean isPageHidden(@NotNull Page2 page){
            return false;
        }

    }
}

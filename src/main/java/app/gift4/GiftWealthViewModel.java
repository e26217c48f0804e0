/*
 * Loads the user's wealth info and publishes it through LiveData. loadWealthInfo subscribes to the
 * service's wealth Observable on the IO scheduler, receives results on the Android main thread,
 * and routes each value or error through a dispatch helper into a post helper that sets wealthInfo
 * or errorEvent. Each static helper first asks PatchProxy; any result other than the
 * PatchProxyResult.class sentinel replaces the normal body. Subscriptions live in a shared
 * CompositeDisposable that onCleared empties, so no callback reaches the LiveData after the view
 * model is cleared.
 */
package app.gift4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.zalmevik.component.component.gift.model.GiftWealthInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.gift3.ServiceHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public final class GiftWealthViewModel extends ViewModel {

    @NotNull
    public CompositeDisposable disposables = new CompositeDisposable();

    @NotNull
    public final MutableLiveData<GiftWealthInfo> wealthInfo = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Throwable> errorEvent = new MutableLiveData<>();

    /**
     * Sets the value directly with setValue, which LiveData allows only on the main thread; this
     * holds because loadWealthInfo observes on AndroidSchedulers.mainThread().
     */
    public static final Unit postWealthInfo(GiftWealthViewModel giftWealthViewModel, GiftWealthInfo giftWealthInfo) {
        Object object = PatchProxy.applyTwoRefsWithListener(giftWealthViewModel, giftWealthInfo, null, GiftWealthViewModel.class, "3");
        if (object != PatchProxyResult.class) {
            return (Unit) object;
        }
        giftWealthViewModel.wealthInfo.setValue(giftWealthInfo);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(GiftWealthViewModel.class, "3");
        return unit;
    }

    /**
     * Runs the given callback unless PatchProxy claims the call, so the onWealth lambda, and with
     * it postWealthInfo, is skipped in that case.
     */
    public static final void dispatchWealth(Function1 callback, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, obj, null, GiftWealthViewModel.class, "4")) {
            return;
        }

        callback.invoke(obj);
        PatchProxy.onMethodExit(GiftWealthViewModel.class, "4");
    }

    /**
     * Mirrors postWealthInfo for failures: the Throwable goes into errorEvent, leaving wealthInfo
     * holding its last value.
     */
    public static final Unit postError(GiftWealthViewModel giftWealthViewModel, Throwable throwable) {
        Object object = PatchProxy.applyTwoRefsWithListener(giftWealthViewModel, throwable, null, GiftWealthViewModel.class, "5");

        if (object != PatchProxyResult.class) {
            return (Unit) object;
        }

        giftWealthViewModel.errorEvent.setValue(throwable);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(GiftWealthViewModel.class, "5");

        return unit;
    }

    public static final void dispatchError(Function1 callback, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, obj, null, GiftWealthViewModel.class, "6")) {
            return;
        }

        callback.invoke(obj);
        PatchProxy.onMethodExit(GiftWealthViewModel.class, "6");
    }

    /**
     * Each call starts a new request and adds a new subscription, so calling it twice posts two
     * results and keeps both disposables until onCleared.
     */
    public final void loadWealthInfo() {
        if (PatchProxy.applyVoid(null, this, GiftWealthViewModel.class, "1")) {
            return;
        }

        CompositeDisposable compositeDisposable = this.disposables;
        Observable<GiftWealthInfo> source = ServiceHolder.INSTANCE.getService().getWealthInfo();
        Observable<GiftWealthInfo> subscribed = source.subscribeOn(Schedulers.io());
        // subscribeOn moves the service call off the main thread, and observeOn brings delivery
        // back to it, which the setValue calls in the post helpers require.
        Observable<GiftWealthInfo> observed = subscribed.observeOn(AndroidSchedulers.mainThread());

        final GiftWealthViewModel giftWealthViewModel = this;
        Function1<GiftWealthInfo, Unit> onWealth = (giftWealthInfo) ->
                GiftWealthViewModel.postWealthInfo(giftWealthViewModel, giftWealthInfo);
        Consumer<GiftWealthInfo> consumer = giftWealthInfo ->
                GiftWealthViewModel.dispatchWealth(onWealth, giftWealthInfo);

        Function1<Throwable, Unit> onError = (throwable) ->
                GiftWealthViewModel.postError(giftWealthViewModel, throwable);
        Disposable disposable = observed.subscribe(
                consumer,
                throwable -> GiftWealthViewModel.dispatchError(onError, throwable)
        );
        // Keeping the disposable in the container is what lets onCleared cancel a request that is
        // still running.
        compositeDisposable.add(disposable);
    }

    @NotNull
    public final MutableLiveData<Throwable> getError() {
        return this.errorEvent;
    }

    @NotNull
    public final MutableLiveData<GiftWealthInfo> getWealthInfo() {
        return this.wealthInfo;
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, GiftWealthViewModel.class, "2")) {
            return;
        }
        super.onCleared();
        // clear disposes every held subscription but leaves the container usable, unlike dispose,
        // so later adds are not disposed on arrival.
        this.disposables.clear();
    }
}

/*
 * Switches a live room's scene type through the room service and reports the outcome. switchScene
 * sends the scene type and current room id on an io thread, keeps the subscription in a
 * CompositeDisposable that onCleared clears, and routes the main-thread reply to static handlers.
 * Success sets sceneState and logs an analytics event for scene types 6, 7 and 8. Failure sets
 * error and asks an AppFeatureApi, when one is available, to show it. No local value changes
 * before the request, so a failure has nothing to roll back.
 */
package app.live.viewmodel2;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.room.api2.ServiceRegistry;
import locator.ServiceLocator;

import kotlin.jvm.functions.Function1;

public final class RoomSceneViewModel extends ViewModel {

    /**
     * Holds every switchScene subscription so onCleared can cancel replies that are still in
     * flight.
     */
    @NotNull
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set to the requested scene type only after the server accepts it; it stays unset if every
     * request fails.
     */
    @NotNull
    public final MutableLiveData<Integer> sceneState = new MutableLiveData<>();
    /**
     * Receives the Throwable from each failed switch; the same error is also passed to
     * AppFeatureApi for display.
     */
    @NotNull
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();

    public static final Unit handleSwitchSuccess(RoomSceneViewModel viewModel, int sceneType, NONE none) {
        if (PatchProxy.isSupport2(RoomSceneViewModel.class, "3")) {
            Object proxyResult = PatchProxy.applyThreeRefsWithListener(viewModel, sceneType, none, null, RoomSceneViewModel.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Unit) proxyResult;
            }
        }
        // setValue must be called on the main thread, which holds here because the reply is
        // observed there.
        viewModel.sceneState.setValue(sceneType);
        // Only types 6, 7 and 8 log a success event, each with an empty Bundle; e.g. type 7 logs
        // XIANGQIN_ROOM_SWITCH_SUCCESS_ITEM, and any other type logs nothing.
        if (sceneType != 6) {
            if (sceneType != 7) {
                if (sceneType == 8) {
                    KanasReporter.reportEvent("SWITCH_AUCTION_ROOM_SUCCESS_ITEM", new Bundle());
                }
            } else {
                KanasReporter.reportEvent("XIANGQIN_ROOM_SWITCH_SUCCESS_ITEM", new Bundle());
            }
        } else {
            KanasReporter.reportEvent("SOUND_LIVING_SWITCH_SUCCESS_ITEM", new Bundle());
        }
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(RoomSceneViewModel.class, "3");
        return result;
    }

    /**
     * Adapts the Kotlin success function to an Rx Consumer for subscribe.
     */
    public static final void invokeOnSuccess(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RoomSceneViewModel.class, "4")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(RoomSceneViewModel.class, "4");
    }

    public static final Unit handleSwitchError(RoomSceneViewModel viewModel, Throwable throwable) {
        // PatchProxy is asked on every call here without an isSupport2 check; any result other
        // than the sentinel is returned as is.
        Object proxyResult = PatchProxy.applyTwoRefsWithListener(viewModel, throwable, null, RoomSceneViewModel.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (Unit) proxyResult;
        }
        viewModel.error.setValue(throwable);
        AppFeatureApi appFeatureApi = (AppFeatureApi) ServiceLocator.INSTANCE.find(AppFeatureApi.class).get();
        if (appFeatureApi != null) {
            appFeatureApi.showError(throwable);
        }
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(RoomSceneViewModel.class, "5");
        return result;
    }

    public static final void invokeOnError(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RoomSceneViewModel.class, "6")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(RoomSceneViewModel.class, "6");
    }

    @NotNull
    public final MutableLiveData<Integer> getSceneState() {
        return sceneState;
    }

    @NotNull
    public final MutableLiveData<Throwable> getError() {
        return error;
    }

    /**
     * Every call sends a request, even when sceneType matches the current sceneState; nothing
     * tracks a request that is already in flight.
     */
    public final void switchScene(final int sceneType) {
        if (PatchProxy.isSupport(RoomSceneViewModel.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(sceneType), this, RoomSceneViewModel.class, "1")) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("sceneType", Integer.valueOf(sceneType));
        IxreNixManager.Companion companion = IxreNixManager.Companion;

        map.put("roomId", companion.getInstance().getRoomId());

        CompositeDisposable compositeDisposable = disposables;
        Observable observable = ServiceRegistry.INSTANCE.getRoomService().switchRoomScene(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Function1<NONE, Unit> onSuccess = none -> handleSwitchSuccess(this, sceneType, none);

        Consumer consumer = value -> invokeOnSuccess(onSuccess, value);

        Function1<Throwable, Unit> onError = throwable -> handleSwitchError(this, throwable);

        // Adding the Disposable to the composite lets onCleared cancel the request before its
        // handlers run.
        compositeDisposable.add(observable.subscribe(consumer, value -> invokeOnError(onError, value)));
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, RoomSceneViewModel.class, "2")) {
            return;
        }
        super.onCleared();
        // clear cancels pending requests but leaves the composite able to accept new
        // subscriptions, unlike dispose.
        disposables.clear();
    }

}

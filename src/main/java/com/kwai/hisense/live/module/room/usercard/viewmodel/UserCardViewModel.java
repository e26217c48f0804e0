/*
 * Holds the user detail for a live-room user card and sends volume-up or volume-down requests for
 * that user. loadUserDetail must run first so that changeVolume can put the target's userId into
 * the request. A successful response shows a toast and moves volumeLevel one step, and a failure
 * goes to the AppFeatureApi error display. Every request subscription is kept in disposables, and
 * onCleared clears them.
 */
package com.kwai.hisense.live.module.room.usercard.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import app.room.api2.ServiceRegistry;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.model.IxreNixUserDetail;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.bridge6.AppFeatureApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import service.ServiceLocator;

import kotlin.jvm.functions.Function1;

public final class UserCardViewModel extends ViewModel {

    @Nullable
    public IxreNixUserDetail roomUserDetail;
    /**
     * Holds every changeVolume subscription so onCleared can dispose them together.
     */
    @NotNull
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Counts confirmed volume changes from zero with no bounds, so it can go negative: two
     * successful ups and one successful down leave it at 1.
     */
    public int volumeLevel;

    @Nullable
    public final IxreNixUserDetail getRoomUserDetail() {
        return this.roomUserDetail;
    }

    /**
     * Replaces roomUserDetail with the value stored under KEY_ROOM_USER_DETAIL. A missing key or a
     * value of another type sets it to null, while a null bundle leaves the previous value in
     * place.
     */
    public final void loadUserDetail(@Nullable Bundle bundle) {
        Object obj;
        // When PatchProxy reports the call as handled, the method returns without running its own
        // body; the other methods use the same check.
        if (PatchProxy.applyVoidOneRefs(bundle, this, UserCardViewModel.class, "1")) {
            return;
        }
        if (bundle == null) {
            return;
        }
        Serializable serializable = bundle.getSerializable("KEY_ROOM_USER_DETAIL");
        if (serializable instanceof IxreNixUserDetail) {
            obj = (IxreNixUserDetail) serializable;
        } else {
            obj = null;
        }
        this.roomUserDetail = (IxreNixUserDetail) obj;
    }

    /**
     * Posts roomId, targetUserId and volumeUp as strings to adjustVolume. Responses go to
     * handleVolumeResult and failures to reportError, each through its invoke wrapper.
     */
    public final void changeVolume(boolean volumeUp) {
        Object obj;
        if (PatchProxy.isSupport(UserCardViewModel.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(volumeUp), this, UserCardViewModel.class, "2")) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("roomId", IxreNixManager.getInstance().getRoomId());
        IxreNixUserDetail ixreNixUserDetail = this.roomUserDetail;
        if (ixreNixUserDetail != null) {
            obj = ixreNixUserDetail.userId;
        } else {
            obj = null;
        }
        // With no detail loaded, String.valueOf turns the null id into the text "null".
        hashMap.put("targetUserId", String.valueOf(obj));
        hashMap.put("volumeUp", String.valueOf(volumeUp));
        // The request runs on the IO scheduler and the handlers run on the main thread, so the
        // toast and the volumeLevel change happen there.
        Observable observable = ServiceRegistry.INSTANCE.getRoomService().adjustVolume(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 resultHandler = (Function1<NONE, Unit>) none -> changeVolume$handleVolumeResult(volumeUp, this, none);
        Consumer consumer = result -> changeVolume$invokeResultHandler(resultHandler, result);
        Function1 errorHandler = (Function1<Throwable, Unit>) throwable -> changeVolume$reportError(throwable);
        this.disposables.add(observable.subscribe(consumer, error -> changeVolume$invokeErrorHandler(errorHandler, error)));
    }

    /**
     * The volumeUp captured at call time picks the toast text and the direction of the volumeLevel
     * step.
     */
    public static final Unit changeVolume$handleVolumeResult(boolean volumeUp, UserCardViewModel userCardViewModel, NONE none) {
        if (PatchProxy.isSupport2(UserCardViewModel.class, "4")) {
            Object result = PatchProxy.applyThreeRefsWithListener(Boolean.valueOf(volumeUp), userCardViewModel, none, null, UserCardViewModel.class, "4");
            if (result != PatchProxyResult.class) {
                return (Unit) result;
            }
        }
        if (volumeUp) {
            ToastUtil.showToast("已加大");
            userCardViewModel.volumeLevel++;
        } else {
            ToastUtil.showToast("已减小");
            userCardViewModel.volumeLevel--;
        }
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(UserCardViewModel.class, "4");
        return unit;
    }

    public static final void changeVolume$invokeResultHandler(Function1 handler, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(handler, value, null, UserCardViewModel.class, "5")) {
            return;
        }
        handler.invoke(value);
        PatchProxy.onMethodExit(UserCardViewModel.class, "5");
    }

    /**
     * If no AppFeatureApi is registered, the error is dropped without any display.
     */
    public static final Unit changeVolume$reportError(Throwable throwable) {
        Object result = PatchProxy.applyOneRefsWithListener(throwable, null, UserCardViewModel.class, "6");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        AppFeatureApi appFeatureApi = ServiceLocator.INSTANCE.get(AppFeatureApi.class);
        if (appFeatureApi != null) {
            appFeatureApi.showError(throwable);
        }
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(UserCardViewModel.class, "6");
        return unit;
    }

    public static final void changeVolume$invokeErrorHandler(Function1 handler, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(handler, value, null, UserCardViewModel.class, "7")) {
            return;
        }
        handler.invoke(value);
        PatchProxy.onMethodExit(UserCardViewModel.class, "7");
    }

    @Override
    public void onCleared() {
        // Clearing disposes any pending requests, so no response reaches a handler after the
        // ViewModel is gone.
        if (!PatchProxy.applyVoid((Object[]) null, this, UserCardViewModel.class, "3")) {
            super.onCleared();
            this.disposables.clear();
        }
    }
}

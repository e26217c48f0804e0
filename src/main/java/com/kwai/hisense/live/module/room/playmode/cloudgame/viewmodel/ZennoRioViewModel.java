/*
 * Loads the room's cloud-game list and exposes the result, or any load failure, as LiveData.
 * loadAll and refresh both go through loadGameList. It asks the room service for the list by room
 * id on an IO thread and delivers the result on the main thread. On success the keyword given to
 * that call is stored and the list goes to gameList; on failure the throwable goes to error. Each
 * subscription is held in one CompositeDisposable that onCleared clears, so no result reaches the
 * LiveData after the ViewModel is cleared.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.room.api2.ServiceRegistry;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZennoRioViewModel extends ViewModel {

    /**
     * Collects every list subscription so that onCleared can dispose all of them at once.
     */
    @NotNull
    public final CompositeDisposable disposables = new CompositeDisposable();
    @NotNull
    public final MutableLiveData<List<CloudGameListResponse.ZennoRio>> gameList = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();
    /**
     * Keyword of the last load that succeeded. It starts empty, so refresh called before any
     * success loads with an empty keyword, just like loadAll.
     */
    @NotNull
    public String keyword = "";
    public boolean loading;

    public ZennoRioViewModel() {
    }

    /**
     * Success path of loadGameList. It stores the keyword passed to that call, clears loading and
     * posts response.getList(). observeOn puts it on the main thread, which setValue requires. If
     * PatchProxy returns anything other than PatchProxyResult.class, that value is returned and
     * none of these fields change.
     */
    public static final Unit onGameListLoaded(ZennoRioViewModel viewModel, String keyword, CloudGameListResponse response) {
        Object result = PatchProxy.applyThreeRefsWithListener(viewModel, keyword, response, null, ZennoRioViewModel.class, "6");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        viewModel.keyword = keyword;
        viewModel.loading = false;
        viewModel.gameList.setValue(response.getList());
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(ZennoRioViewModel.class, "6");
        return unit;
    }

    /**
     * Bridges an RxJava Consumer to the Kotlin Function1 for the success callback by invoking the
     * function with the emitted value.
     */
    public static final void dispatchNext(Function1 function, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function, value, null, ZennoRioViewModel.class, "7")) {
            return;
        }
        function.invoke(value);
        PatchProxy.onMethodExit(ZennoRioViewModel.class, "7");
    }

    /**
     * Failure path: posts the throwable to error, and gameList keeps whatever value it had before.
     */
    public static final Unit onLoadError(ZennoRioViewModel viewModel, Throwable throwable) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, throwable, null, ZennoRioViewModel.class, "8");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        viewModel.error.setValue(throwable);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(ZennoRioViewModel.class, "8");
        return unit;
    }

    /**
     * Same bridge as dispatchNext, used for the error callback.
     */
    public static final void dispatchError(Function1 function, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function, value, null, ZennoRioViewModel.class, "9")) {
            return;
        }
        function.invoke(value);
        PatchProxy.onMethodExit(ZennoRioViewModel.class, "9");
    }

    @NotNull
    public final MutableLiveData<List<CloudGameListResponse.ZennoRio>> getGameList() {
        return this.gameList;
    }

    @NotNull
    public final MutableLiveData<Throwable> getError() {
        return this.error;
    }

    public final void restoreState(@Nullable Bundle bundle) {
    }

    @NotNull
    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Reloads using the keyword stored by the last successful load.
     */
    public final void refresh() {
        if (PatchProxy.applyVoid(null, this, ZennoRioViewModel.class, "3")) {
            return;
        }
        this.loadGameList(this.keyword);
    }

    /**
     * Loads with an empty keyword, which also resets keyword to empty once the response succeeds.
     */
    public final void loadAll() {
        if (PatchProxy.applyVoid(null, this, ZennoRioViewModel.class, "2")) {
            return;
        }
        this.loadGameList("");
    }

    /**
     * The request carries only the room id from IxreNixManager; keyword is only recorded when the
     * response succeeds. Earlier calls are not cancelled, so two quick calls both stay in
     * disposables, and whichever returns last sets keyword and gameList.
     */
    public final void loadGameList(final String keyword) {
        if (PatchProxy.applyVoidOneRefs(keyword, this, ZennoRioViewModel.class, "4")) {
            return;
        }
        CompositeDisposable it = this.disposables;
        // subscribeOn runs the network call off the main thread, and observeOn brings the results
        // back to the main thread for the LiveData updates.
        Observable observable = ServiceRegistry.INSTANCE.getRoomService().getZennoRioList(IxreNixManager.Companion.getInstance().getRoomId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final ZennoRioViewModel viewModel = this;
        // The lambdas capture this call's keyword, so the success path records the keyword this
        // particular load started with.
        final Function1 function1 = (Function1<CloudGameListResponse, Unit>) response -> onGameListLoaded(viewModel, keyword, response);

        Consumer<? super CloudGameListResponse> onNext = new Consumer() {
            public void accept(Object value) {
                dispatchNext(function1, value);
            }
        };
        final Function1 function2 = (Function1<Throwable, Unit>) throwable -> onLoadError(viewModel, throwable);

        // Adding the subscription to disposables ties its lifetime to the ViewModel.
        it.add(observable.subscribe(onNext, new Consumer() {
            public void accept(Object value) {
                dispatchError(function2, value);
            }
        }));
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, ZennoRioViewModel.class, "5")) {
            return;
        }
        super.onCleared();
        // clear disposes every pending request so that no callback touches the LiveData
        // afterwards. Unlike dispose, it leaves the composite able to accept new subscriptions.
        this.disposables.clear();
    }
}

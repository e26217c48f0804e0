/*
 * Loads the wallpaper type list from the API and publishes it to observers through the
 * wallpaperTypes LiveData. loadWallpaperTypes runs the request on the io scheduler and handles
 * results on the main thread. On success it posts the response tabs; on failure it reports the
 * error and posts null. The subscription goes into the DisposableViewModel's CompositeDisposable,
 * so disposing that container cancels a pending call. tabNames and tabIds are plain lists that
 * this class exposes only through their getters.
 */
package app.wallpaper.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.bridge6.AppFeatureApi;
import kotlin.Unit;

import com.zalmevik.features.produce.workshop.module.wallpaper.model.WallpaperType;
import com.zalmevik.features.produce.workshop.module.wallpaper.model.WallpaperTypeListResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import network.ApiClient;

import org.jetbrains.annotations.NotNull;

import viewmodel.DisposableViewModel;

public final class WallpaperViewModel extends DisposableViewModel {
    @NotNull
    public final MutableLiveData<List<WallpaperType>> wallpaperTypes = new MutableLiveData();
    @NotNull
    public final ArrayList<String> tabNames = new ArrayList();
    @NotNull
    public final ArrayList<String> tabIds = new ArrayList();

    @NotNull
    public final ArrayList<String> getTabNames() {
        return this.tabNames;
    }

    @NotNull
    public final MutableLiveData<List<WallpaperType>> getWallpaperTypes() {
        return this.wallpaperTypes;
    }

    @NotNull
    public final ArrayList<String> getTabIds() {
        return this.tabIds;
    }

    public final void loadWallpaperTypes() {
        // applyVoid returning true means PatchProxy handled the call, and no request is made.
        if (!PatchProxy.applyVoid((Object[]) null, this, WallpaperViewModel.class, "1")) {
            CompositeDisposable disposables = this.getDisposables();
            // Both query arguments are passed as empty strings, and subscribeOn moves the network
            // call onto the io scheduler.
            Observable subscribeOn = ApiClient.getInstance().api.getWallpaperTypeList("", "").subscribeOn(Schedulers.io());
            // The success and error callbacks below then run on the main thread.
            Observable observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
            final WallpaperViewModel viewModel = this;
            Function1 onSuccess = (new Function1() {
                // Forwards the untyped call to the typed overload.
                public Object invoke(Object response) {
                    return this.invoke((WallpaperTypeListResponse) response);
                }

                @NotNull
                public final Unit invoke(WallpaperTypeListResponse response) {
                    // PatchProxy may supply the Unit itself; onMethodExit below is reached only
                    // when the body actually runs.
                    Object applyTwoRefsWithListener = PatchProxy.applyTwoRefsWithListener(viewModel, response, (Object) null, WallpaperViewModel.class, "2");
                    if (applyTwoRefsWithListener != PatchProxyResult.class) {
                        return (Unit) applyTwoRefsWithListener;
                    }
                    // postValue hands the tabs to observers asynchronously on the main thread,
                    // even though this callback already runs there.
                    viewModel.getWallpaperTypes().postValue(response.getTabs());
                    Unit result = Unit.INSTANCE;
                    PatchProxy.onMethodExit(WallpaperViewModel.class, "2");
                    return result;
                }
            });

            // Adapts the Function1 to RxJava's Consumer and gives PatchProxy a chance to intercept
            // before delegating.
            Consumer successConsumer = value -> {
                if (PatchProxy.applyVoidTwoRefsWithListener(onSuccess, value, null, WallpaperViewModel.class, "3")) {
                    return;
                }
                onSuccess.invoke(value);
                PatchProxy.onMethodExit(WallpaperViewModel.class, "3");
            };

            Function1 onError = (new Function1() {
                // Forwards the untyped call to the typed overload.
                public Object invoke(Object throwable) {
                    return this.invoke((Throwable) throwable);
                }

                @NotNull
                public final Unit invoke(Throwable throwable) {
                    Object applyTwoRefsWithListener = PatchProxy.applyTwoRefsWithListener(viewModel, throwable, (Object) null, WallpaperViewModel.class, "4");
                    if (applyTwoRefsWithListener != PatchProxyResult.class) {
                        return (Unit) applyTwoRefsWithListener;
                    }
                    // Showing the error is optional: if the locator yields null, the failure shows
                    // only through the null posted below.
                    AppFeatureApi appFeatureApi = (AppFeatureApi) ServiceLocator.instance.getService(AppFeatureApi.class).get();
                    if (appFeatureApi != null) {
                        appFeatureApi.showError(throwable);
                    }

                    // Replaces any earlier list, so observers stop showing stale types.
                    viewModel.getWallpaperTypes().postValue(null);
                    Unit result = Unit.INSTANCE;
                    PatchProxy.onMethodExit(WallpaperViewModel.class, "4");
                    return result;
                }
            });

            Consumer errorConsumer = value -> {
                if (PatchProxy.applyVoidTwoRefsWithListener(onError, value, null, WallpaperViewModel.class, "5")) {
                    return;
                }
                onError.invoke(value);
                PatchProxy.onMethodExit(WallpaperViewModel.class, "5");
            };

            // Each call adds a new subscription. With two overlapping calls both results are
            // posted, and whichever finishes last sets the final value.
            disposables.add(observeOn.subscribe(successConsumer, errorConsumer));
        }
    }

}

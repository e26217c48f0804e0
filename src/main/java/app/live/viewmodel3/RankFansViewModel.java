/*
 * Pages through a fans ranking list for the current room using a cursor. readArguments sets
 * rankType and rankName from a Bundle. refresh starts from an empty cursor, and loadMore continues
 * from the cursor saved by the last successful page. Each page is fetched off the main thread and
 * handed to onFansListLoaded, which posts the response and updates nextCursor and hasMore;
 * failures go to errorLiveData. Subscriptions live in a CompositeDisposable that onCleared clears.
 */
package app.live.viewmodel3;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.service.response.FansListResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.room.api2.ServiceRegistry;

import kotlin.jvm.functions.Function1;

public final class RankFansViewModel extends ViewModel {
    /**
     * Reflects only the last successful page; loadMore does not consult it.
     */
    public boolean hasMore;
    public int rankType;
    @NotNull
    public final CompositeDisposable disposables = new CompositeDisposable();
    @NotNull
    public final MutableLiveData<FansListResponse> fansListLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    @NotNull
    public String rankName = "";
    @NotNull
    public String nextCursor = "";

    /**
     * Should run before the first refresh, since loadFans sends rankType with the request. A null
     * bundle or a missing key gives rankType 0 and an empty rankName.
     */
    public final void readArguments(@Nullable Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, RankFansViewModel.class, "3")) {
            return;
        }
        this.rankType = bundle == null ? 0 : bundle.getInt("rank_type");
        String str = "";
        if (bundle != null) {
            String string = bundle.getString("rank_name");
            if (string != null) {
                str = string;
            }
        }
        this.rankName = str;
    }

    public final void refresh() {
        if (PatchProxy.applyVoid(null, this, RankFansViewModel.class, "4")) {
            return;
        }
        // If the refresh fails, nextCursor stays empty, so a later loadMore requests the first
        // page again.
        this.nextCursor = "";
        loadFans("");
    }

    public final void loadMore() {
        if (PatchProxy.applyVoid(null, this, RankFansViewModel.class, "5")) {
            return;
        }
        // Uses the cursor saved by the last successful page; calling again while a load is in
        // flight sends the same cursor and fetches that page twice.
        loadFans(this.nextCursor);
    }

    public static final Unit onFansListLoaded(RankFansViewModel viewModel, FansListResponse response) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, response, null, RankFansViewModel.class, "8");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        viewModel.fansListLiveData.setValue(response);
        // A null cursor in the response is stored as an empty string, so the next loadMore sends
        // the same request as refresh.
        String cursor = response.getNextCursor();
        viewModel.nextCursor = cursor == null ? "" : cursor;
        viewModel.hasMore = response.hasMore();
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(RankFansViewModel.class, "8");
        return unit;
    }

    /**
     * Adapts the RxJava Consumer callback to a Kotlin Function1, passing each page through
     * unchanged.
     */
    public static final void invokeFansListCallback(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RankFansViewModel.class, "9")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(RankFansViewModel.class, "9");
    }

    /**
     * An error leaves nextCursor and hasMore unchanged, so a retry through loadMore asks for the
     * same page.
     */
    public static final Unit onFansListError(RankFansViewModel viewModel, Throwable error) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, error, null, RankFansViewModel.class, "10");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        viewModel.errorLiveData.setValue(error);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(RankFansViewModel.class, "10");
        return unit;
    }

    /**
     * Same adapter as above, for the error path.
     */
    public static final void invokeErrorCallback(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RankFansViewModel.class, "11")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(RankFansViewModel.class, "11");
    }

    public final void loadFans(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, RankFansViewModel.class, "6")) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // rankType is sent as a string, e.g. 2 becomes "2"; the cursor is passed as given and is
        // empty for the first page.
        Observable observeOn = ServiceRegistry.INSTANCE.getRoomService().listLordeRioMembers(IxreNixManager.Companion.getInstance().getRoomId(), String.valueOf(this.rankType), str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        RankFansViewModel viewModel = this;
        Function1 onSuccess = (Function1<FansListResponse, Unit>) response -> onFansListLoaded(viewModel, response);
        Consumer consume = value -> invokeFansListCallback(onSuccess, value);
        Function1 onError = (Function1<Throwable, Unit>) error -> onFansListError(viewModel, error);
        compositeDisposable.add(observeOn.subscribe(consume, value -> invokeErrorCallback(onError, value)));
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, RankFansViewModel.class, "7")) {
            return;
        }
        super.onCleared();
        // Disposes any page request still pending, so no LiveData is set after the view model is
        // cleared.
        this.disposables.clear();
    }

    @NotNull
    public final MutableLiveData<FansListResponse> getFansListLiveData() {
        return this.fansListLiveData;
    }

    @NotNull
    public final MutableLiveData<Throwable> getErrorLiveData() {
        return this.errorLiveData;
    }

    @NotNull
    public final String getNextCursor() {
        return this.nextCursor;
    }

    public final int getRankType() {
        return this.rankType;
    }
}

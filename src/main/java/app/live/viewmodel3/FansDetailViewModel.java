/*
 * Loads one fans detail response for the current room and exposes it to the UI through LiveData.
 * The constructor fills three fixed category labels and then starts loadDetail. loadDetail runs
 * the request on the io scheduler and delivers the outcome on the main thread; success goes to
 * detailLiveData and failure to errorLiveData. The subscription is held in a CompositeDisposable
 * that onCleared clears, so an outcome arriving after that is not delivered.
 */
package app.live.viewmodel3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.service.response.FansDetailResponse;
import com.kwai.hisense.live.module.room.rank.model.Category;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.room.api2.ServiceRegistry;

import kotlin.jvm.functions.Function1;

public final class FansDetailViewModel extends ViewModel {
    @NotNull
    public final CompositeDisposable disposables = new CompositeDisposable();
    @NotNull
    public final ArrayList<Category> categories = new ArrayList<>();
    @NotNull
    public final MutableLiveData<FansDetailResponse> detailLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();

    /**
     * The labels are added in a fixed order, so getCategories always starts with the same three
     * entries. The request starts as soon as the view model is constructed, with nothing supplied
     * by the caller.
     */
    public FansDetailViewModel() {
        Category category = new Category();
        category.category = "全部";
        this.categories.add(category);
        Category category2 = new Category();
        category2.category = "活跃";
        this.categories.add(category2);
        Category category3 = new Category();
        category3.category = "新增";
        this.categories.add(category3);
        loadDetail();
    }

    /**
     * Success handler: it must run on the main thread because LiveData.setValue requires it, which
     * the observeOn in loadDetail ensures.
     */
    public static final Unit onDetailLoaded(FansDetailViewModel viewModel, FansDetailResponse response) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, response, null, FansDetailViewModel.class, "3");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        viewModel.detailLiveData.setValue(response);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(FansDetailViewModel.class, "3");
        return unit;
    }

    /**
     * Adapts the RxJava Consumer callback to a Kotlin Function1, passing the emitted value through
     * unchanged.
     */
    public static final void invokeDetailCallback(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, FansDetailViewModel.class, "4")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(FansDetailViewModel.class, "4");
    }

    /**
     * Error handler: it publishes the Throwable through errorLiveData and does not retry the
     * request.
     */
    public static final Unit onDetailError(FansDetailViewModel viewModel, Throwable error) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, error, null, FansDetailViewModel.class, "5");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        viewModel.errorLiveData.setValue(error);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(FansDetailViewModel.class, "5");
        return unit;
    }

    public static final void invokeErrorCallback(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, FansDetailViewModel.class, "6")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(FansDetailViewModel.class, "6");
    }

    @NotNull
    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones, so after repeated calls
     * detailLiveData holds whichever response arrives last.
     */
    public final void loadDetail() {
        if (PatchProxy.applyVoid(null, this, FansDetailViewModel.class, "1")) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // The room id is read when this runs, not when the view model is built; the work runs on
        // Schedulers.io() and the outcome is observed on the main thread.
        Observable observeOn = ServiceRegistry.INSTANCE.getRoomService().getLordeRioInfo(IxreNixManager.Companion.getInstance().getRoomId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        FansDetailViewModel viewModel = this;
        Function1 onSuccess = (Function1<FansDetailResponse, Unit>) response -> onDetailLoaded(viewModel, response);
        Consumer consume = value -> invokeDetailCallback(onSuccess, value);
        Function1 onError = (Function1<Throwable, Unit>) error -> onDetailError(viewModel, error);
        // Both consumers route through the static helpers with this view model captured, so the
        // subscription keeps a reference to it until it is disposed.
        compositeDisposable.add(observeOn.subscribe(consume, value -> invokeErrorCallback(onError, value)));
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, FansDetailViewModel.class, "2")) {
            return;
        }
        super.onCleared();
        // Clearing disposes every pending request, so no LiveData is set after the view model is
        // gone; unlike dispose, clear leaves the composite able to accept new subscriptions.
        this.disposables.clear();
    }

    @NotNull
    public final MutableLiveData<FansDetailResponse> getDetailLiveData() {
        return this.detailLiveData;
    }

    @NotNull
    public final MutableLiveData<Throwable> getErrorLiveData() {
        return this.errorLiveData;
    }
}

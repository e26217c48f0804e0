/*
 * Holds room task state for the UI in three LiveData values: the task fetched for the current
 * room, a visibility flag and an enabled flag. fetchRoomTask asks the room service for the task of
 * the room id held by IxreNixManager on an IO thread. It delivers the result on the main thread
 * into roomTask and passes any error to AppFeatureApi for display. Subscriptions go into one
 * CompositeDisposable that onCleared disposes, so a request still running when the ViewModel is
 * cleared delivers nothing. Each method first defers to PatchProxy and returns early when it
 * reports the call as handled.
 */
package app.room.task;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.model.RoomTask;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.bridge6.AppFeatureApi;

import org.jetbrains.annotations.NotNull;

import app.room.api2.ServiceRegistry;

import service.ServiceLocator;

import kotlin.jvm.functions.Function1;

public final class RoomTaskViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<RoomTask> roomTask = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> taskVisible = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> taskEnabled = new MutableLiveData<>();

    /**
     * Disposed in onCleared. A disposed CompositeDisposable at once disposes anything added later,
     * so fetchRoomTask after clearing starts no delivery.
     */
    @NotNull
    public CompositeDisposable disposables = new CompositeDisposable();

    @NotNull
    public final MutableLiveData<RoomTask> getRoomTask() {
        return this.roomTask;
    }

    @NotNull
    public final MutableLiveData<Boolean> getTaskVisible() {
        return this.taskVisible;
    }

    /**
     * setValue, unlike postValue, must run on the main thread, so hideTask, setTaskEnabled and
     * toggleTaskVisible are meant for main-thread callers.
     */
    public final void hideTask() {
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel.class, "3")) {
            return;
        }
        this.taskVisible.setValue(false);
    }

    public final void setTaskEnabled(boolean enabled) {
        if (PatchProxy.isSupport(RoomTaskViewModel.class)
                && PatchProxy.applyVoidOneRefs(enabled, this, RoomTaskViewModel.class, "4")) {
            return;
        }
        this.taskEnabled.setValue(enabled);
    }

    public final void fetchRoomTask() {
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel.class, "1")) {
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // subscribeOn moves the request to the IO scheduler, and observeOn brings results back to
        // the main thread, which the setValue in onRoomTaskLoaded needs. The room id is read once,
        // when fetchRoomTask runs.
        Observable<RoomTask> observeOn = ServiceRegistry.INSTANCE.getRoomService().getRoomOperatorCenterWindow(IxreNixManager.Companion.getInstance().getRoomId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        RoomTaskViewModel viewModel = this;
        Function1<RoomTask, Unit> onNext = task -> onRoomTaskLoaded(viewModel, task);
        // The Function1 handlers are wrapped in Consumers through invokeOnNext and invokeOnError,
        // so each emission passes two PatchProxy checks: one in the wrapper and one in the
        // handler.
        Consumer consumer = obj -> invokeOnNext(onNext, obj);
        Function1<Throwable, Unit> onError = error -> onRoomTaskError(error);
        // Each call adds a new subscription without cancelling earlier ones, so overlapping
        // fetches may each write roomTask, and the last to arrive wins.
        compositeDisposable.add(observeOn.subscribe(consumer, obj -> invokeOnError(onError, obj)));
    }

    public final void toggleTaskVisible() {
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel.class, "2")) {
            return;
        }
        MutableLiveData<Boolean> mutableLiveData = this.taskVisible;
        // So the first toggle before any value exists shows the task: null reads as false and true
        // is stored. A later toggle stores false.
        Boolean value = mutableLiveData.getValue();
        // a missing value counts as hidden
        mutableLiveData.setValue(Boolean.valueOf(!(value != null ? value.booleanValue() : false)));
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel.class, "5")) {
            return;
        }
        super.onCleared();
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        this.disposables.clear();
    }

    /**
     * Takes the ViewModel as an argument instead of using this, stores the task, replacing any
     * earlier one, and returns Unit.INSTANCE as Function1 requires. onMethodExit runs only on the
     * path PatchProxy did not handle.
     */
    public static final Unit onRoomTaskLoaded(RoomTaskViewModel viewModel, RoomTask roomTask) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, roomTask, null, RoomTaskViewModel.class, "6");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        viewModel.roomTask.setValue(roomTask);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(RoomTaskViewModel.class, "6");
        return unit;
    }

    /**
     * Adapts RxJava's Consumer to a Function1 by passing the emitted object on as is.
     * invokeOnError does the same for errors under key "9".
     */
    public static final void invokeOnNext(Function1 function, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function, obj, null, RoomTaskViewModel.class, "7")) {
            return;
        }
        function.invoke(obj);
        PatchProxy.onMethodExit(RoomTaskViewModel.class, "7");
    }

    public static final Unit onRoomTaskError(Throwable th2) {
        Object result = PatchProxy.applyOneRefsWithListener(th2, null, RoomTaskViewModel.class, "8");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        // When ServiceLocator returns null, the error is shown nowhere. The stream still ends
        // after onError, and roomTask keeps its earlier value.
        AppFeatureApi appFeatureApi = ServiceLocator.get(AppFeatureApi.class);
        if (appFeatureApi != null) {
            appFeatureApi.showError(th2);
        }
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(RoomTaskViewModel.class, "8");
        return unit;
    }

    public static final void invokeOnError(Function1 function, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function, obj, null, RoomTaskViewModel.class, "9")) {
            return;
        }
        function.invoke(obj);
        PatchProxy.onMethodExit(RoomTaskViewModel.class, "9");
    }
}

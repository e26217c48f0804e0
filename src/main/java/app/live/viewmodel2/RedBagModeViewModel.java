/*
 * Holds a room's red-bag send mode and pushes changes to the room service. updateRedBagSendMode
 * stores the new mode right away, sends it with the room id on an io thread, and handles the reply
 * on the main thread through a pair of static handlers. On success the mode is copied into the
 * shared RoomInfo, redBagSending is posted true and a toast is shown. On failure the field goes
 * back to the mode held before the request, redBagSending is posted false and the error is shown.
 */
package app.live.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.bridge6.AppFeatureApi;
import app.room.api2.ServiceRegistry;
import service.ServiceLocator;

import kotlin.jvm.functions.Function1;

public final class RedBagModeViewModel extends ViewModel {

    /**
     * Posted true after a successful change and false after a failed one; observers see no value
     * until the first request completes.
     */
    @NotNull
    public final MutableLiveData<Boolean> redBagSending = new MutableLiveData<>();
    /**
     * Stays -1 until a mode is set, and updateRedBagSendMode compares against it to skip repeats,
     * so the first request for any other mode is always sent.
     */
    public int redBagSendMode = -1;

    public static final Unit handleSendModeSuccess(int redBagSendMode, RedBagModeViewModel viewModel, NONE none) {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // result is returned and the rest of the body, including onMethodExit, is skipped.
        if (PatchProxy.isSupport2(RedBagModeViewModel.class, "2")) {
            Object proxyResult = PatchProxy.applyThreeRefsWithListener(redBagSendMode, viewModel, none, null, RedBagModeViewModel.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (Unit) proxyResult;
            }
        }
        // getRoomInfo can return null; the shared room copy is then left alone, but the LiveData
        // and toast still report success.
        RoomInfo info = IxreNixManager.Companion.getInstance().getRoomInfo();
        if (info != null) {
            info.redBagSendMode = redBagSendMode;
        }
        // postValue delivers the value to observers asynchronously on the main thread rather than
        // during this call.
        viewModel.redBagSending.postValue(Boolean.TRUE);
        ToastUtil.showToast("\u4fee\u6539\u6210\u529f");
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(RedBagModeViewModel.class, "2");
        return result;
    }

    /**
     * Adapts the Kotlin success function to an Rx Consumer so it can be passed to subscribe; the
     * value is the raw NONE reply.
     */
    public static final void invokeOnSuccess(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RedBagModeViewModel.class, "3")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(RedBagModeViewModel.class, "3");
    }

    public static final Unit handleSendModeError(RedBagModeViewModel viewModel, int previousMode, Throwable throwable) {
        if (PatchProxy.isSupport2(RedBagModeViewModel.class, "4")) {
            Object proxyResult = PatchProxy.applyThreeRefsWithListener(viewModel, previousMode, throwable, null, RedBagModeViewModel.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (Unit) proxyResult;
            }
        }
        // Rolls back to the mode captured when updateRedBagSendMode was called, e.g. a failed
        // change from 2 to 3 leaves the field at 2, so a later request for 3 is not skipped.
        viewModel.redBagSendMode = previousMode;
        viewModel.redBagSending.postValue(Boolean.FALSE);
        // The error is shown only when the provider yields a non-null AppFeatureApi.
        AppFeatureApi appFeatureApi = ServiceLocator.getProvider(AppFeatureApi.class).get();
        if (appFeatureApi != null) {
            appFeatureApi.showError(throwable);
        }
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(RedBagModeViewModel.class, "4");
        return result;
    }

    public static final void invokeOnError(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RedBagModeViewModel.class, "5")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(RedBagModeViewModel.class, "5");
    }

    public final void updateRedBagSendMode(final int sendMode) {
        if (PatchProxy.isSupport(RedBagModeViewModel.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(sendMode), this, RedBagModeViewModel.class, "1")) {
            return;
        }
        int current = redBagSendMode;
        // A request for the stored mode is dropped, so repeated calls with the same value send
        // nothing.
        if (sendMode == current) {
            return;
        }
        // Set before the request, so a second call with the same mode made while the first is in
        // flight is ignored.
        redBagSendMode = sendMode;
        Map<String, Object> map = new HashMap<>();
        map.put("sendMode", Integer.valueOf(sendMode));
        IxreNixManager.Companion companion = IxreNixManager.Companion;
        map.put("roomId", companion.getInstance().getRoomId());

        // The network call runs on the io scheduler, and the handlers are observed on the main
        // thread, where they post LiveData and show toasts.
        Observable observable = ServiceRegistry.INSTANCE.getRoomService().setRedBagSendMode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Function1<NONE, Unit> onSuccess = none -> handleSendModeSuccess(sendMode, this, none);

        Consumer consumer = value -> invokeOnSuccess(onSuccess, value);

        // current is the mode from before this update and is used as the rollback value on
        // failure.
        Function1<Throwable, Unit> onError = throwable -> handleSendModeError(this, current, throwable);

        observable.subscribe(consumer, value -> invokeOnError(onError, value));
    }

    @NotNull
    public final MutableLiveData<Boolean> getRedBagSending() {
        return redBagSending;
    }

    public final int getRedBagSendMode() {
        return redBagSendMode;
    }

    /**
     * Changes the field without sending a request, so a later updateRedBagSendMode with the same
     * value is skipped.
     */
    public final void setRedBagSendMode(int mode) {
        redBagSendMode = mode;
    }

}

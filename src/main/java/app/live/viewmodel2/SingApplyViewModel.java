/*
 * Keeps a room's sing-apply mode and updates it through the room service, changing local state
 * before the server answers. updateSingApplyMode stores the new mode at once, sends it with the
 * room id on an io thread, and keeps the subscription in a CompositeDisposable that onCleared
 * clears. On a main-thread success the mode is written into the shared RoomInfo, singApplyState is
 * posted true and a toast is shown. On failure the mode is rolled back, singApplyState is posted
 * false and the error is shown through AppFeatureApi. Each static handler first runs a PatchProxy
 * result when one is returned instead of the sentinel.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.bridge6.AppFeatureApi;
import app.room.api2.ServiceRegistry;
import service.ServiceLocator;

import kotlin.jvm.functions.Function1;

public final class SingApplyViewModel extends ViewModel {
    
    // 点歌申请状态
    @NotNull
    public final MutableLiveData<Boolean> singApplyState = new MutableLiveData<>();
    
    // 点歌申请模式
    public int singApplyMode = -1;

    /**
     * Collects update subscriptions so onCleared can cancel them before their handlers run.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * singApplyMode is the value this request sent, not the current field, so RoomInfo receives
     * exactly what the server accepted even if the field has changed since.
     */
    public static final Unit handleApplySuccess(int singApplyMode, SingApplyViewModel viewModel, NONE none) {
        if (PatchProxy.isSupport2(SingApplyViewModel.class, "2")) {
            Object proxyResult = PatchProxy.applyThreeRefsWithListener(singApplyMode, viewModel, none, null, SingApplyViewModel.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (Unit) proxyResult;
            }
        }
        // RoomInfo can be null; then only the LiveData and toast reflect the success.
        RoomInfo info = IxreNixManager.Companion.getInstance().getRoomInfo();
        if (info != null) {
            info.singApplyMode = singApplyMode;
        }
        viewModel.singApplyState.postValue(Boolean.TRUE);
        ToastUtil.showToast("\u4fee\u6539\u6210\u529f");
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(SingApplyViewModel.class, "2");
        return result;
    }

    public static final void invokeOnSuccess(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, SingApplyViewModel.class, "3")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(SingApplyViewModel.class, "3");
    }

    public static final Unit handleApplyError(SingApplyViewModel viewModel, int oldMode, Throwable throwable) {
        if (PatchProxy.isSupport2(SingApplyViewModel.class, "4")) {
            Object proxyResult = PatchProxy.applyThreeRefsWithListener(viewModel, oldMode, throwable, null, SingApplyViewModel.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (Unit) proxyResult;
            }
        }
        // Restores the mode given by the caller, which keeps the current mode if a newer update has
        // changed the field since this request started.
        viewModel.singApplyMode = oldMode;
        viewModel.singApplyState.postValue(Boolean.FALSE);
        // The error is shown only when the provider yields a non-null AppFeatureApi.
        AppFeatureApi appFeatureApi = ServiceLocator.getProvider(AppFeatureApi.class).get();
        if (appFeatureApi != null) {
            appFeatureApi.showError(throwable);
        }
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(SingApplyViewModel.class, "4");
        return result;
    }

    public static final void invokeOnError(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, SingApplyViewModel.class, "5")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(SingApplyViewModel.class, "5");
    }
    
    @NotNull
    public final MutableLiveData<Boolean> getSingApplyState() {
        return this.singApplyState;
    }
    
    public final int getSingApplyMode() {
        return this.singApplyMode;
    }
    
    /**
     * Changes the field without sending a request, so a later update to the same value is skipped.
     */
    public final void setSingApplyMode(int mode) {
        this.singApplyMode = mode;
    }
    
    /**
     * 更新点歌申请模式
     */
    public final void updateSingApplyMode(final int singApplyMode) {

        // The int is autoboxed for PatchProxy; if PatchProxy handles the call, nothing below runs.
        if (PatchProxy.isSupport(SingApplyViewModel.class) && PatchProxy.applyVoidOneRefs(singApplyMode, this, SingApplyViewModel.class, "1")) {
            return;

        }
        int oldMode = this.singApplyMode;
        
        // A request for the stored mode is dropped, e.g. two calls with 2 send one request; from
        // the initial -1, any real mode is sent.
        if (singApplyMode == oldMode) {
            return;
        }
        
        // Written before the request, so overlapping calls compare against the most recently
        // requested mode.
        this.singApplyMode = singApplyMode;
        
        // 构建请求参数
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("singApplyMode", singApplyMode);
        IxreNixManager.Companion companion = IxreNixManager.Companion;
        queryMap.put("roomId", companion.getInstance().getRoomId());
        
        // 发送请求
        Observable observable = ServiceRegistry.INSTANCE.getRoomService().updateSingApplyMode(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        
        final SingApplyViewModel viewModel = this;
        Function1<NONE, Unit> onSuccess = none -> handleApplySuccess(singApplyMode, viewModel, none);

        Consumer consumer = value -> invokeOnSuccess(onSuccess, value);
        
        // The rollback target is chosen when the error arrives: if the field still holds this
        // request's mode, e.g. 3 requested over 1, it returns to 1; if a later call has already
        // set 4, the field keeps 4.
        Function1<Throwable, Unit> onError = throwable -> handleApplyError(viewModel,
                viewModel.singApplyMode == singApplyMode ? oldMode : viewModel.singApplyMode, throwable);

        disposables.add(observable.subscribe(consumer, value -> invokeOnError(onError, value)));
    }

    @Override
    protected void onCleared() {
        // Cancels pending replies so no handler posts state or shows a toast after the view model
        // is cleared.
        disposables.clear();
        super.onCleared();
    }
    
}

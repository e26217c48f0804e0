/*
 * Sends a room's welcome text to the room service and reports the result as an integer state.
 * sendWelcomeText accepts non-empty text only while no send is in progress, sets welcomeSending,
 * and sends the text with the room id on an io thread. The main-thread reply clears welcomeSending
 * and posts 1 on success or -1 on failure; a failure is also shown through AppFeatureApi when one
 * is available. Only the latest subscription is kept, in sendDisposable, and onCleared disposes
 * it.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.bridge6.AppFeatureApi;
import app.room.api2.ServiceRegistry;
import service.ServiceLocator;

import kotlin.jvm.functions.Function1;

public final class WelcomeTextViewModel extends ViewModel {
    
    // 欢迎语状态
    @NotNull
    public final MutableLiveData<Integer> welcomeState = new MutableLiveData<>();
    
    // 欢迎语内容
    @NotNull
    public String welcomeText = "";
    
    // 是否正在发送
    public boolean welcomeSending;

    /**
     * Holds the subscription of the most recent accepted send; onCleared disposes it so a pending
     * reply cannot change state afterwards.
     */
    @Nullable
    private Disposable sendDisposable;

    /**
     * Clears welcomeSending so the next sendWelcomeText passes its guard, then posts 1 as the
     * success state.
     */
    public static final Unit handleSendSuccess(WelcomeTextViewModel viewModel, NONE none) {
        Object proxyResult = PatchProxy.applyTwoRefsWithListener(viewModel, none, null, WelcomeTextViewModel.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (Unit) proxyResult;
        }
        viewModel.welcomeSending = false;
        viewModel.welcomeState.postValue(1);
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(WelcomeTextViewModel.class, "3");
        return result;
    }

    public static final void invokeOnSuccess(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, WelcomeTextViewModel.class, "4")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(WelcomeTextViewModel.class, "4");
    }

    public static final Unit handleSendError(WelcomeTextViewModel viewModel, Throwable throwable) {
        Object proxyResult = PatchProxy.applyTwoRefsWithListener(viewModel, throwable, null, WelcomeTextViewModel.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (Unit) proxyResult;
        }
        // Posts -1 and clears the flag; welcomeText keeps the text that failed and does not revert
        // to its earlier value.
        viewModel.welcomeState.postValue(-1);
        viewModel.welcomeSending = false;
        AppFeatureApi appFeatureApi = ServiceLocator.getProvider(AppFeatureApi.class).get();
        if (appFeatureApi != null) {
            appFeatureApi.showError(throwable);
        }
        Unit result = Unit.INSTANCE;
        PatchProxy.onMethodExit(WelcomeTextViewModel.class, "5");
        return result;
    }

    public static final void invokeOnError(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, WelcomeTextViewModel.class, "6")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(WelcomeTextViewModel.class, "6");
    }
    
    @NotNull
    public final MutableLiveData<Integer> getWelcomeState() {
        return this.welcomeState;
    }
    
    @NotNull
    public final String getWelcomeText() {
        return this.welcomeText;
    }
    
    public final void restoreState(@Nullable Bundle bundle) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // sendDisposable stays null until the first accepted send, so the check is needed.
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
    }
    
    /**
     * 发送欢迎语
     */
    public final void sendWelcomeText(@Nullable final String welcomeText) {

        // PatchProxy is asked on every call without an isSupport check.
        if (PatchProxy.applyVoidOneRefs(welcomeText, this, WelcomeTextViewModel.class, "2")) {
            return;

        }
        // 只有当不是正在发送，并且欢迎语不为空时才发送
        if (!this.welcomeSending && !(welcomeText == null || welcomeText.length() == 0)) {
            // Reached only when no send is in progress and the text is non-empty; null or empty
            // text, or any call made mid-send, returns without a request.
            this.welcomeText = welcomeText;
            // Set before subscribing so a second call made while this request is pending is
            // ignored; only the two handlers reset it.
            this.welcomeSending = true;
            
            // 构建请求参数
            Map<String, String> queryMap = new HashMap<>();
            IxreNixManager.Companion companion = IxreNixManager.Companion;
            queryMap.put("roomId", companion.getInstance().getRoomId());
            // The guard above already rejected null, so the text is always put as given.
            queryMap.put("welcomeText", welcomeText != null ? welcomeText : "");
            
            // 发送请求
            Observable observable = ServiceRegistry.INSTANCE.getRoomService().updateWelcomeText(queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            final WelcomeTextViewModel viewModel = this;
            Function1<NONE, Unit> onSuccess = none -> handleSendSuccess(viewModel, none);

            Consumer consumer = value -> invokeOnSuccess(onSuccess, value);

            Function1<Throwable, Unit> onError = throwable -> handleSendError(viewModel, throwable);

            // Replaces any earlier Disposable; because only the handlers clear welcomeSending, the
            // earlier request has already completed by this point.
            this.sendDisposable = observable.subscribe(consumer, value -> invokeOnError(onError, value));
        }
    }
}

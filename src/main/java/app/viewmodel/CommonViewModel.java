/*
 * ViewModel exposing a loading flag that starts at false and a generic event slot; postEvent may
 * be called from any thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import viewmodel.DisposableViewModel;

/**
 * 设置常用的 loading, event 等字段
 */
public final class CommonViewModel extends DisposableViewModel {
    @NotNull
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    @NotNull
    public final MutableLiveData<Object> event = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    @NotNull
    public final MutableLiveData<Object> getEvent() {
        return event;
    }

    public final void postEvent(@Nullable Object evt) {
        if (PatchProxy.applyVoidOneRefs(evt, this, CommonViewModel.class, "1")) return;

        // postValue hands the value to the main thread, so several posts made before it runs
        // collapse to the last one.
        this.event.postValue(evt);
    }
}

/*
 * Loads a paged fans list for the current room and publishes the results through LiveData.
 * fetchFans asks the room service for the room id, page and cursor, running on the io scheduler
 * and delivering on the main thread. A success goes through onFansListLoaded, which posts the
 * members and the has-more flag and then advances the cursor. A failure goes through
 * onFansListError, which reports the error and posts the empty flag. The cursor is the state
 * shared by these paths: refresh clears it to restart from the first page. onCleared disposes
 * every pending request.
 */
package app.room.lorderio;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.service.response.FansListResponse;
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.network3.ErrorManager;
import app.room.api2.ServiceRegistry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public final class FansListViewModel extends ViewModel {
    /**
     * Holds every request subscription so that onCleared can cancel them together.
     */
    @NotNull
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * An empty cursor means the next request is for the first page; after each success it holds
     * the server's next cursor.
     */
    @NotNull
    public String cursor = "";
    /**
     * The Boolean is TRUE when the list came from an empty-cursor (first page) request and FALSE
     * for a later page.
     */
    @NotNull
    public final MutableLiveData<Pair<Boolean, List<FansUserInfo>>> membersLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> emptyLiveData = new MutableLiveData<>();
    /**
     * Sent as a string with each request.
     */
    public int page = 1;

    public static final Unit onFansListLoaded(FansListViewModel viewModel, FansListResponse response) {
        // When the patch proxy supplies a result (anything other than the PatchProxyResult.class
        // sentinel), that result is returned and the body is skipped.
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, response, null, FansListViewModel.class, "4");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        // The cursor is checked before it is overwritten on the next lines, so the flag reflects
        // the request that produced this response. A null member list is posted as an empty list.
        if (viewModel.cursor.length() == 0) {
            viewModel.membersLiveData.postValue(new Pair<>(Boolean.TRUE, response.getMembers() != null ? response.getMembers() : new ArrayList<>()));
        } else {
            viewModel.membersLiveData.postValue(new Pair<>(Boolean.FALSE, response.getMembers() != null ? response.getMembers() : new ArrayList<>()));
        }
        // A null next cursor becomes "", so the following fetch is again treated as a first page
        // and posts TRUE.
        viewModel.cursor = response.getNextCursor() != null ? response.getNextCursor() : "";
        viewModel.hasMoreLiveData.postValue(response.hasMore());
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(FansListViewModel.class, "4");
        return unit;
    }

    /**
     * Adapts a Kotlin callback to the subscriber's success lambda by invoking it with the emitted
     * response.
     */
    public static final void dispatchResult(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, FansListViewModel.class, "5")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(FansListViewModel.class, "5");
    }

    public static final Unit onFansListError(FansListViewModel viewModel, Throwable throwable) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, throwable, null, FansListViewModel.class, "6");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        ErrorManager.handleError(throwable);
        // The empty flag is true only when the first-page load fails. For example, an error after
        // a page has loaded (cursor "abc") posts false.
        viewModel.emptyLiveData.postValue(viewModel.cursor.length() == 0);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(FansListViewModel.class, "6");
        return unit;
    }

    /**
     * Same bridge as dispatchResult, but for the error path.
     */
    public static final void dispatchError(Function1 callback, Object value) {
        if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, FansListViewModel.class, "7")) {
            return;
        }
        callback.invoke(value);
        PatchProxy.onMethodExit(FansListViewModel.class, "7");
    }

    public final void fetchFans() {
        if (PatchProxy.applyVoid(null, this, FansListViewModel.class, "2")) {
            return;
        }

        Function1<FansListResponse, Unit> onSuccess = response -> onFansListLoaded(this, response);
        Function1<Throwable, Unit> onError = throwable -> onFansListError(this, throwable);
        // Adding the subscription to disposables lets onCleared cancel an in-flight request.
        disposables.add(
            ServiceRegistry.INSTANCE.getRoomService()
                .listLordeRioMembers(IxreNixManager.Companion.getInstance().getRoomId(), String.valueOf(page), cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    response -> dispatchResult(onSuccess, response),
                    throwable -> dispatchError(onError, throwable)
                )
        );
    }

    @NotNull
    public final MutableLiveData<Boolean> getEmptyLiveData() {
        return emptyLiveData;
    }

    @NotNull
    public final MutableLiveData<Boolean> getHasMoreLiveData() {
        return hasMoreLiveData;
    }

    @NotNull
    public final MutableLiveData<Pair<Boolean, List<FansUserInfo>>> getMembersLiveData() {
        return membersLiveData;
    }

    public final void refresh() {
        if (PatchProxy.applyVoid(null, this, FansListViewModel.class, "1")) {
            return;
        }

        // Clearing the cursor first makes the request start from the beginning, and its result is
        // posted with TRUE.
        cursor = "";
        fetchFans();
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, FansListViewModel.class, "3")) {
            return;
        }

        super.onCleared();
        // Disposing after super.onCleared cancels any request still running, so no callback fires
        // for a cleared model.
        disposables.dispose();
    }
}

/*
 * Fetches recommended users in the background and publishes the first returned feed, tagged with
 * the caller's position, to observers. loadRecoUsers subscribes on the io scheduler and observes
 * on the main thread. On success, acceptRecoUsers calls handleRecoUsers, which posts to
 * feedInfoLiveData; on failure, acceptRecoUsersError calls handleRecoUsersError. Each subscription
 * is added to the view model's composite disposable.
 */
package feed.taskprogress;

import androidx.lifecycle.MutableLiveData;

import app.network3.ErrorManager;
import app.util6.CollectionUtils2;

import kotlin.Unit;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import viewmodel.DisposableViewModel;

import kotlin.jvm.functions.Function1;

public final class RecommendUserViewModel extends DisposableViewModel {
    @NotNull
    public final MutableLiveData<Pair<Integer, FeedInfo>> feedInfoLiveData = new MutableLiveData<>();

    /**
     * Posts only when the list exists and is non-empty; for position 4 and three feeds, observers
     * get Pair(4, feeds[0]) and the other two are dropped. A null or empty response posts nothing,
     * so observers keep their last value.
     */
    public static final Unit handleRecoUsers(RecommendUserViewModel recommendUserViewModel, int position, UserFeedList userFeedList) {
        if (PatchProxy.isSupport2(RecommendUserViewModel.class, "2")) {
            Object applyThreeRefsWithListener = PatchProxy.applyThreeRefsWithListener(recommendUserViewModel, Integer.valueOf(position), userFeedList, null, RecommendUserViewModel.class, "2");
            if (applyThreeRefsWithListener != PatchProxyResult.class) {
                return (Unit) applyThreeRefsWithListener;
            }
        }
        if (userFeedList != null && !CollectionUtils2.isListEmpty(userFeedList.feedInfos)) {
            recommendUserViewModel.feedInfoLiveData.postValue(new Pair<>(Integer.valueOf(position), userFeedList.feedInfos.get(0)));
        }
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(RecommendUserViewModel.class, "2");
        return unit;
    }

    /**
     * Adapts a Kotlin function to the RxJava Consumer shape; if a patch proxy handles the call,
     * the function is not invoked.
     */
    public static final void acceptRecoUsers(Function1 function, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function, obj, null, RecommendUserViewModel.class, "3")) {
            return;
        }
        function.invoke(obj);
        PatchProxy.onMethodExit(RecommendUserViewModel.class, "3");
    }

    /**
     * Errors are handed to ErrorManager and nothing is posted, so observers see no change on
     * failure.
     */
    public static final Unit handleRecoUsersError(Throwable throwable) {
        Object applyOneRefsWithListener = PatchProxy.applyOneRefsWithListener(throwable, null, RecommendUserViewModel.class, "4");
        if (applyOneRefsWithListener != PatchProxyResult.class) {
            return (Unit) applyOneRefsWithListener;
        }
        ErrorManager.handleError(throwable);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(RecommendUserViewModel.class, "4");
        return unit;
    }

    public static final void acceptRecoUsersError(Function1 function, Object obj) {
        if (PatchProxy.applyVoidTwoRefsWithListener(function, obj, null, RecommendUserViewModel.class, "5")) {
            return;
        }
        function.invoke(obj);
        PatchProxy.onMethodExit(RecommendUserViewModel.class, "5");
    }

    public final void loadRecoUsers(int position) {
        if (PatchProxy.isSupport(RecommendUserViewModel.class) && PatchProxy.applyVoidOneRefs(position, this, RecommendUserViewModel.class, "1")) {
            return;
        }
        CompositeDisposable compositeDisposable = getDisposables();
        // Network work runs on the io scheduler, and both callbacks run on the main thread.
        Observable observeOn = FeedDataClient.INSTANCE.getRxService().getRecoUser("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 onLoaded = (Function1<UserFeedList, Unit>) userFeedList -> handleRecoUsers(this, position, userFeedList);
        Consumer consumer = obj -> acceptRecoUsers(onLoaded, obj);
        Function1 onError = (Function1<Throwable, Unit>) throwable -> handleRecoUsersError(throwable);
        // Adding the subscription to the composite ties it to the view model's disposables; each
        // call to loadRecoUsers adds another independent request.
        compositeDisposable.add(observeOn.subscribe(consumer, obj -> acceptRecoUsersError(onError, obj)));
    }

    @NotNull
    public final MutableLiveData<Pair<Integer, FeedInfo>> getFeedInfoLiveData() {
        return this.feedInfoLiveData;
    }
}

/*
 * Base activity that every page extends. It pushes each lifecycle callback into an Rx subject so
 * streams can be bound to the activity's lifecycle, and it adds itself to a global activity stack
 * on create and removes itself on destroy. It forwards resume, stop and volume-key events to an
 * optional callback service. It also routes activity results to callbacks by request code, and
 * owns one loading dialog that can be shown or dismissed from any thread through a main-looper
 * handler. Finally it registers pending data fetches, which are cancelled when the activity
 * finishes, and wraps fragment transactions that commit with state loss allowed.
 */
package com.zalmevik.framework.page.ui.base.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.util.Pair;
import android.util.Printer;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.base.BackPressHandler;
import com.kwai.module.component.common.base.ILaunchActivityHelper;
import app.analytics.KanasReporter;
import app.analytics.PageInfoProvider;
import app.util6.AppContextHolder;
import callback3.CallbackServiceHolder;
import app.crash.CrashReporter;
import datafetch.BaseCache;
import datafetch.FeedContainer;
import datafetch.PendingFetches;
import com.kwai.sun.hisense.ui.view.LoadingDialog;
import com.velbeno.utility.callback.ActivityCallback;

import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.kwai.logger.KwaiLog;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Activity 基类
 **/
public class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent>, PageInfoProvider, ILaunchActivityHelper, FeedContainer {
    /**
     * Key of the fragments provider in the saved-state registry; tryToDisableStateSave unregisters
     * the provider under this key.
     */
    public static final String FRAGMENTS_TAG = "android:support:fragments";
    public static long lastReadClipBoardTime = 0;
    /**
     * Appending the identity hash keeps two live instances of the same page apart in the logs,
     * e.g. "HomeActivity@1a2b3c".
     */
    public final String TAG = this.getClass().getSimpleName() + "@" + hashCode();

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * onResume still starts from RESUME; each lifecycle override emits its event after calling
     * super.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Filled by startActivityCallback and emptied in onActivityResult, so each callback fires at
     * most once; reusing a request code before its result arrives replaces the earlier callback.
     */
    public final SparseArray<ActivityCallback> callbacks = new SparseArray<>();
    /**
     * 此处需要传入主线程Looper，否则handleMessage会在当前handle创建所在的线程Looper线程中运行，
     * 因此在子线程中创建handle则handleMessage便会在子线程中运行。
     */
    public final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Hands every message to the overridable hook, so subclasses get main-thread messages
            // without creating their own handler.
            customHandleMessage(msg);
        }
    };
    /**
     * Null means no dialog exists; the public show and dismiss methods only touch it on the main
     * thread.
     */
    public LoadingDialog mProgressDialog;
    /**
     * True from onResume until onPause.
     */
    public boolean mResumed = false;
    /**
     * Stays null until initDataContainer runs, so getDataContainer returns null before that.
     */
    public List<Pair<BaseCache<?>, String>> mDataFetcherList;


    /**
     * 设置页面name
     */
    @Override
    public String getPageName() {
        // onResume passes this value to the callback service as the track source, so pages that
        // keep the empty default report no source.
        return "";
    }

    @Override
    public boolean isPageShowOnCreated() {
        return true;
    }

    /**
     * onResume时是否暂停播放
     *
     * @return true暂停播放
     */
    public boolean needPausePlayer() {
        // Default true: onResume asks the callback service, when present, to pause playback.
        return true;
    }

    /**
     * fragment 回退操作
     */
    public boolean checkFragmentBackPressed() {
        // Fragments are asked in the manager's list order; the first BackPressHandler that returns
        // true consumes the press and ends the loop. Any exception, including one thrown by a
        // handler, is swallowed and the press counts as not handled.
        try {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).onBackPressed()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes only an Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The bound stream completes when the given event is emitted; for example,
        // bindUntilEvent(PAUSE) on a stream subscribed in onResume ends at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The closing event is picked from the latest event: bound after CREATE the stream ends at
        // DESTROY, after START at STOP, after RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Called from onCreate before super.onCreate, so fragments have not been restored and no views
     * exist yet; saveBundle is null on a fresh launch.
     */
    public void initData(@Nullable Bundle saveBundle) {

    }

    @Nullable
    @Override
    public Bundle getPageParam() {
        return null;
    }


    @Override
    public void onCreate(Bundle saveBundle) {
        // The printer is installed only in debuggable builds, on the shared main looper; onDestroy
        // sets it back to null.
        if (AppContextHolder.isDebuggable()) {
            Looper.getMainLooper().setMessageLogging(new Printer() {
                @Override
                public void println(String x) {
                    x.contains("Choreographer");
                }
            });
        }
        // Runs before super.onCreate, so subclass data is ready before any restored fragment is
        // created.
        initData(saveBundle);
        super.onCreate(saveBundle);
        // Off by default; subclasses opt in. Removing the provider makes later state saves leave
        // out fragment state.
        if (clearFragmentStateWhenRestoreInstanceState()) {
            tryToDisableStateSave();
        }
        KanasReporter.disableAutoPageTracking();
        KwaiLog.t(TAG, " onCreate()");
        // The matching pop is in onDestroy.
        ActivityStack.getInstance().push(this);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    public final void tryToDisableStateSave() {
        try {
            // A failure is printed and ignored, so onCreate carries on with fragment state saving
            // still enabled.
            getSavedStateRegistry().unregisterSavedStateProvider(FRAGMENTS_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean clearFragmentStateWhenRestoreInstanceState() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        KwaiLog.t(TAG, " onResume()");
        mResumed = true;
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // Debug-only timing on API 23 and above, where Looper.getQueue exists; returning false
        // from queueIdle removes the handler after its first idle call.
        if (AppContextHolder.isDebuggable() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new StringBuilder().append(this.getClass().getName()).append("add queueIdle()");
            final long startTime = System.currentTimeMillis();
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    new StringBuilder().append(BaseActivity.this.getClass().getName()).append("remove queueIdle()")
                            .append(System.currentTimeMillis() - startTime);
                    return false;
                }
            });
        }
        new StringBuilder().append("onResume: ").append(CallbackServiceHolder.INSTANCE.getCallbackService() != null);
        // The callback service is optional; with none registered, resume skips track source,
        // playback pause and overlay.
        if (CallbackServiceHolder.INSTANCE.getCallbackService() != null) {
            CallbackServiceHolder.INSTANCE.getCallbackService().setTrackSource(getPageName());
            if (needPausePlayer()) {
                CallbackServiceHolder.INSTANCE.getCallbackService().pausePlayback();
            }
            // Missing extras become "", so showOverlay never receives null. Only "backurl" is
            // removed afterwards, so a later resume shows the overlay with an empty back URL but
            // the same button image.
            String backUrl = getIntent().getStringExtra("backurl");
            String btnImg = getIntent().getStringExtra("btnImg");
            if (backUrl == null) {
                backUrl = "";
            }
            if (btnImg == null) {
                btnImg = "";
            }
            CallbackServiceHolder.INSTANCE.getCallbackService().showOverlay(this, false, "", backUrl, btnImg);
            getIntent().removeExtra("backurl");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        KwaiLog.t(TAG, " onPause()");
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        new StringBuilder().append(this.getClass().getName()).append(" onStop()");
        lifecycleSubject.onNext(ActivityEvent.STOP);
        // Runs on every stop, not only on destroy, and tells the callback service through its
        // onActivityDestroyed call.
        removeBackKuaishouButtonView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity leaves the stack before DESTROY is emitted to lifecycle subscribers.
        ActivityStack.getInstance().pop(this);
        KwaiLog.t(TAG, " onDestroy()");
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Pending fetches are flushed only for a real finish; a destroy while isFinishing() is
        // false, such as a configuration change, leaves them registered.
        if (isFinishing()) {
            cancelDataFetchers();
        }
        if (AppContextHolder.isDebuggable()) {
            Looper.getMainLooper().setMessageLogging(null);
        }
    }

    public void removeBackKuaishouButtonView() {
        if (CallbackServiceHolder.INSTANCE.getCallbackService() != null) {
            CallbackServiceHolder.INSTANCE.getCallbackService().onActivityDestroyed(this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        new StringBuilder().append(getClass().getName()).append(" onRestoreInstanceState()");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outPersistantState) {
        super.onSaveInstanceState(outPersistantState);
        new StringBuilder().append(getClass().getName()).append(" onSaveInstanceState()");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any Throwable from dispatch is logged and reported as a CustomException, and the method
        // returns false, meaning the event was not consumed, instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
            KwaiLog.f(TAG, "dispatchTouchEvent " + Log.getStackTraceString(e));
            CrashReporter.report(new CustomException("dispatchTouchEvent failed->" + TAG, e));
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are reported to the callback service when present; super still runs
        // afterwards, so default volume handling is unchanged.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (CallbackServiceHolder.INSTANCE.getCallbackService() != null) {
                CallbackServiceHolder.INSTANCE.getCallbackService().reportKeyEvent(event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean postInUIHandler(Runnable runnable) {
        // Returns false once the activity is destroyed; otherwise it returns Handler.post's
        // result, where true means the runnable was queued.
        if (!isDestroyed()) {
            return mUIHandler.post(runnable);
        }
        return false;
    }

	/* 提供给子类重写用于处理UI线程中message */

    public void customHandleMessage(Message msg) {
    }

    /**
     * Runs at once on the main thread; from another thread it posts instead, and the post is
     * dropped if the activity is already destroyed.
     */
    public final void showProgressDialog(CharSequence message, boolean cancelable) {
        if (Looper.myLooper() == mUIHandler.getLooper()) {
            showProgressDialogImpl(message, cancelable);
        } else {
            postInUIHandler(new Runnable() {
                @Override
                public void run() {
                    showProgressDialogImpl(message, cancelable);
                }
            });
        }
    }

    public final void showProgressDialog(boolean cancelable) {
        if (Looper.myLooper() == mUIHandler.getLooper()) {
            showProgressDialogImpl(cancelable);
        } else {
            postInUIHandler(new Runnable() {
                @Override
                public void run() {
                    showProgressDialogImpl(cancelable);
                }
            });
        }
    }

    public final void dismissProgressDialog() {
        if (Looper.myLooper() == mUIHandler.getLooper()) {
            dismissProgressDialogImpl();
        } else {
            postInUIHandler(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialogImpl();
                }
            });
        }
    }

    /**
     * An existing dialog is reused and only its cancelable flag changes, so repeated calls never
     * stack dialogs.
     */
    public final void showProgressDialogImpl(boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(cancelable);
        } else {
            mProgressDialog = LoadingDialog.showDialog(this, cancelable);
        }
    }

    /**
     * When a dialog already exists, its tip text is replaced along with the cancelable flag.
     */
    public final void showProgressDialogImpl(CharSequence message, boolean cancelable) {
        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setTip(message);
        } else {
            mProgressDialog = LoadingDialog.showDialogWithText(this, message, cancelable);
        }
    }

    /**
     * Clearing the field lets the next show call build a fresh dialog.
     */
    public final void dismissProgressDialogImpl() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    @Override
    public void startActivityCallback(@NotNull Intent i, int requestCode, ActivityCallback callback) {
        // The callback is stored before the launch, so the result can always find it.
        callbacks.put(requestCode, callback);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityCallback callback = callbacks.get(requestCode);
        // The entry is removed even when no callback was stored. Example: startActivityCallback(i,
        // 7, cb), then a result for code 7 calls cb.onActivityResult(resultCode, data); a second
        // result for code 7 finds nothing and is ignored.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void initDataContainer() {
        // Replaces any earlier list with an empty one.
        mDataFetcherList = new ArrayList<>();
    }
    @Override
    public List<Pair<BaseCache<?>, String>> getDataContainer() {
        return mDataFetcherList;
    }

    @Override
    public void addDataFetcher(final BaseCache fetcher, final String key) {
        // Registration is delegated to PendingFetches with this activity as the container;
        // cancelDataFetchers later flushes everything pending for it.
        PendingFetches.addFetcher(this, fetcher, key);
    }
    @Override
    public void removeDataFetcher(BaseCache fetcher, String key) {
        PendingFetches.removeFetcher(this, fetcher, key);
    }
    @Override
    public void cancelDataFetchers() {
        PendingFetches.flushPending(this);
    }

    /**
     * 添加组件化Fragment
     */
    public void addComponentFragment(@IdRes int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change can
        // be lost when state is restored; the commit runs asynchronously.
        transaction.add(containerId, fragment).commitAllowingStateLoss();
    }

    public void addComponentFragment(@IdRes int containerId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public void addComponentFragmentIfNull(@IdRes int containerId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
        // Adds only when no fragment holds the tag; because commits run asynchronously, two calls
        // before the first transaction executes can both find null.
        if (oldFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerId, fragment, tag).commitAllowingStateLoss();
        }
    }

    public void removeComponentFragmentIfAdded(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
        // An unknown tag does nothing.
        if (oldFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(oldFragment).commitAllowingStateLoss();
        }
    }

    public void replaceComponentFragment(@IdRes int containerId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes every fragment already in the container before adding the new one.
        transaction.replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * 移除Fragment
     */
    public void removeComponentFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null fragment returns before a transaction is begun.
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment).commitAllowingStateLoss();
    }
}

package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that the app's streams subscribe and observe on: background IO work, and the
 * main thread for results that touch the UI.
 */
public final class RxSchedulers {
    public static final Scheduler io = Schedulers.io();
    public static final Scheduler main = AndroidSchedulers.mainThread();

    private RxSchedulers() {
    }
}

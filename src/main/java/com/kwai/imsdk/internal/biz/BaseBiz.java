/*
 * Wraps greenDAO operations on one entity type in cold RxJava Observables, so each database call
 * runs only when subscribed and on the subscribing thread. Subclasses supply the DAO, and every
 * write method catches any Throwable and hands it to handleResultExceptQuery, which emits one
 * EmptyResponse or the error. Single-row queries end in handleQueryResult, which turns a missing
 * row into an error, and list queries end in handleQueryListResult, which turns a null list into
 * an empty one. mSubBiz selects the database only in queryAll.
 */
package com.kwai.imsdk.internal.biz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.TextUtils;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Collections;
import java.util.List;

import log.LogUtils2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.session2.UserIdHelper;

/**
 * @param <T> entity
 */
public abstract class BaseBiz<T> {

  /**
   * Passed to KwaiIMDatabaseManager.get in queryAll to choose which database session to open.
   */
  public final String mSubBiz;

  /**
   * The two QueryBuilder flags are static, so building any BaseBiz turns off SQL and bound-value
   * logging for every greenDAO query builder in the process, not only this one's.
   */
  public BaseBiz(String subBiz) {
    mSubBiz = subBiz;
    // disable SQL logging
    QueryBuilder.LOG_SQL = false;
    QueryBuilder.LOG_VALUES = false;
  }

  /**
   * Called inside each Observable body, so the DAO is resolved at subscription time rather than
   * when the Observable is built.
   */
  public abstract AbstractDao<T, ?> getDataAccessObject();

  public Observable<EmptyResponse> insert(final T entity) {
    // Nothing touches the database until subscription, and any exception is captured instead of
    // thrown so that the emitter can report it through onError.
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().insert(entity);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  /**
   * Replaces an existing row with the same key, whereas insert would fail on a duplicate key and
   * deliver that failure through onError.
   */
  public Observable<EmptyResponse> insertOrReplace(final T entity) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().insertOrReplace(entity);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<EmptyResponse> insertOrReplaceList(final List<T> list) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        // insertOrReplaceInTx writes the whole list inside one transaction rather than one
        // transaction per entity.
        getDataAccessObject().insertOrReplaceInTx(list);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<EmptyResponse> delete(final T entity) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().delete(entity);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  /**
   * Varargs form: the array goes to greenDAO's deleteInTx, which removes all the given entities in
   * one transaction.
   */
  public Observable<EmptyResponse> deleteInTx(final T... entity) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().deleteInTx(entity);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<EmptyResponse> deleteList(final List<T> list) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().deleteInTx(list);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<EmptyResponse> deleteAll() {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().deleteAll();
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<EmptyResponse> deleteByQuery(@NonNull final WhereCondition cond,
      final WhereCondition... condMore) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        // Rows matching cond and every condMore are deleted in SQL, but entities already held in
        // the DAO's identity scope are not detached, so later loads may still return cached
        // copies.
        getDataAccessObject()
            .queryBuilder()
            .where(cond, condMore)
            .buildDelete()
            .executeDeleteWithoutDetachingEntities();
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<EmptyResponse> update(final T entity) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().update(entity);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<EmptyResponse> updateList(final List<T> list) {
    return Observable.create(emitter -> {
      Throwable throwable = null;
      try {
        getDataAccessObject().updateInTx(list);
      } catch (Throwable e) {
        throwable = e;
      }
      handleResultExceptQuery(emitter, throwable);
    });
  }

  public Observable<T> query(@NonNull final Query<T> query) {
    return Observable.create(emitter -> {
      T entity = null;
      Throwable error = null;
      try {
        // forCurrentThread gives a query instance usable on the subscribing thread, and unique
        // returns null when no row matches, which handleQueryResult then turns into an error.
        entity = query.forCurrentThread().unique();
      } catch (Throwable e) {
        error = e;
      }
      handleQueryResult(emitter, entity, error);
    });
  }

  public Observable<List<T>> queryList(@NonNull final Query<T> query) {
    return Observable.create(emitter -> {
      List<T> list = null;
      Throwable throwable = null;
      try {
        // An empty result set comes back as an empty list and is emitted as is.
        list = query.forCurrentThread().list();
      } catch (Throwable e) {
        throwable = e;
      }
      handleQueryListResult(emitter, list, throwable);
    });
  }

  public Observable<List<T>> queryAll(@NonNull final Class<T> clazz) {
    return Observable.create(emitter -> {
      List<T> list = null;
      Throwable throwable = null;
      try {
        // Bypasses getDataAccessObject and opens the session of the current IM user for mSubBiz,
        // with a null user id replaced by an empty string.
        DaoSession daoSession = KwaiIMDatabaseManager.get(mSubBiz)
            .getDaoSession(TextUtils.emptyIfNull(UserIdHelper.getImUserId()));
        // The query has no conditions, so every row of clazz's table is loaded.
        list = daoSession.queryBuilder(clazz).build().list();
      } catch (Throwable e) {
        throwable = e;
      }
      handleQueryListResult(emitter, list, throwable);
    });
  }

  public Observable<Long> countQuery(@NonNull final CountQuery<T> query) {
    return Observable.create(emitter -> {
      long count = 0;
      Throwable throwable = null;
      try {
        count = query.forCurrentThread().count();
      } catch (Throwable e) {
        throwable = e;
      }
      // A failed count is only logged: the subscriber still receives onNext with count, which
      // stays 0, and never sees onError.
      if (throwable != null) {
        LogUtils2.errorThrowable(throwable);
      }
      emitter.onNext(count);
      emitter.onComplete();
    });
  }

  /**
   * Shared terminal step for the write methods: if the subscriber already disposed, nothing is
   * emitted; otherwise exactly one EmptyResponse on success or the caught error on failure.
   */
  public final void handleResultExceptQuery(ObservableEmitter<EmptyResponse> emitter,
      @Nullable Throwable throwable) {
    if (emitter.isDisposed()) {
      return;
    }
    if (throwable == null) {
      emitter.onNext(new EmptyResponse());
    } else {
      emitter.onError(throwable);
    }
    emitter.onComplete();
  }

  public final void handleQueryResult(ObservableEmitter<T> emitter, T entity,
      @Nullable Throwable throwable) {
    if (emitter.isDisposed()) {
      return;
    }
    // A null entity takes precedence over any caught error: if unique() threw, entity is still
    // null, so the subscriber gets MessageSDKException with code -200 instead of the original
    // throwable.
    if (throwable != null || entity == null) {
      if (entity == null) {
        throwable = new MessageSDKException(-200, "no data found");
      }
      emitter.onError(throwable);
    } else {
      emitter.onNext(entity);
    }
    emitter.onComplete();
  }

  /**
   * result is typed Object: a List is emitted as is, null with no error becomes an empty list, any
   * other value becomes an IllegalArgumentException, and a caught error is passed through.
   */
  public final void handleQueryListResult(Emitter<List<T>> emitter, Object result,
      @Nullable Throwable throwable) {
    if (throwable == null && result instanceof List) {
      emitter.onNext((List<T>) result);
    } else {
      // Example: list() returned null and nothing was thrown, so the subscriber receives
      // Collections.emptyList() rather than null.
      if (result == null && throwable == null) {
        emitter.onNext(Collections.<T>emptyList());
      } else if (throwable == null) {
        throwable = new IllegalArgumentException("Unknown error.");
        emitter.onError(throwable);
      } else {
        emitter.onError(throwable);
      }
    }
    emitter.onComplete();
  }

}

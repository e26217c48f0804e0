package com.smile.gifmaker.mvps.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.IdRes;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.InjectParam;
import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the outside MVP presenter framework's PresenterV2 (no registry serves it). Written from
 * its callers: a presenter holds its root view and its child presenters, and runs create / bind /
 * unbind / destroy on itself and then on each child. create binds the presenter's views through
 * ButterKnife (its *_ViewBinding) first. Subclasses override the onCreate / onBind /
 * onUnbind / onDestroy hooks and doBindView / bindViews (called with the root view at create). bind
 * fills the presenter's @Inject fields from the InjectParam values it is handed.
 */
public class PresenterV2 {
    private final List<PresenterV2> children = new ArrayList<>();
    private final CompositeDisposable autoDisposes = new CompositeDisposable();
    private View rootView;
    private Object[] callerContext = new Object[0];
    private boolean created;
    private boolean bound;

    public PresenterV2 add(PresenterV2 presenter) {
        children.add(presenter);
        if (created) {
            presenter.create(rootView);
        }
        return this;
    }

    public final void create(View view) {
        if (created) {
            throw new IllegalStateException("Presenter is already created");
        }
        rootView = view;
        created = true;
        // The presenter's @BindView fields and @OnClick handlers come from its *_ViewBinding.
        ButterKnife.bind(this, view);
        doBindView(view);
        bindViews(view);
        onCreate();
        for (PresenterV2 child : children) {
            if (!child.isCreated()) {
                child.create(view);
            }
        }
    }

    public final void bind(Object... objects) {
        if (!created) {
            throw new IllegalStateException("Presenter must be created before bind");
        }
        if (bound) {
            unbind();
        }
        callerContext = objects;
        bound = true;
        injectFields(objects);
        Injector<PresenterV2> injector = injector();
        if (injector != null) {
            injector.inject(this, objects);
        }
        onBind();
        for (PresenterV2 child : children) {
            child.bind(objects);
        }
    }

    /**
     * Fills each @Inject field of this presenter (and its superclasses) from the InjectParam handed
     * to bind under the same key; fields without a matching parameter keep their value.
     */
    private void injectFields(Object[] objects) {
        for (Class<?> type = getClass(); type != null && type != PresenterV2.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Inject inject = field.getAnnotation(Inject.class);
                if (inject == null) {
                    continue;
                }
                for (Object object : objects) {
                    if (object instanceof InjectParam && ((InjectParam) object).key.equals(inject.value())) {
                        try {
                            field.setAccessible(true);
                            field.set(this, ((InjectParam) object).value);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException("Cannot inject " + field, e);
                        }
                    }
                }
            }
        }
    }

    /** The generated injector that a presenter hands out under the "injector" tag, if it has one. */
    @SuppressWarnings("unchecked")
    private Injector<PresenterV2> injector() {
        if (!(this instanceof ObjectsByTagProvider)) {
            return null;
        }
        Map<Class, Object> objects = ((ObjectsByTagProvider) this).getObjectsByTag("injector");
        Object injector = objects == null ? null : objects.get(getClass());
        return injector instanceof Injector ? (Injector<PresenterV2>) injector : null;
    }

    public final void unbind() {
        if (!bound) {
            return;
        }
        bound = false;
        autoDisposes.clear();
        onUnbind();
        Injector<PresenterV2> injector = injector();
        if (injector != null) {
            injector.reset(this);
        }
        for (PresenterV2 child : children) {
            child.unbind();
        }
    }

    public final void destroy() {
        unbind();
        if (!created) {
            return;
        }
        created = false;
        onDestroy();
        for (PresenterV2 child : children) {
            child.destroy();
        }
    }

    public final boolean isCreated() {
        return created;
    }

    public final boolean isBound() {
        return bound;
    }

    public Object[] getCallerContext() {
        return callerContext;
    }

    public final View getRootView() {
        return rootView;
    }

    public final <V extends View> V getView() {
        @SuppressWarnings("unchecked")
        V v = (V) rootView;
        return v;
    }

    public final <V extends View> V findViewById(@IdRes int id) {
        return rootView == null ? null : rootView.<V>findViewById(id);
    }

    public final Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public final Resources getResources() {
        return getContext().getResources();
    }

    public final String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    /** Disposed when the presenter is unbound. */
    public final void addToAutoDisposes(Disposable disposable) {
        autoDisposes.add(disposable);
    }

    protected void doBindView(View rootView) {
    }

    protected void bindViews(View rootView) {
    }

    protected void onCreate() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    protected void onDestroy() {
    }
}

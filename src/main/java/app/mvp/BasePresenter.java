/*
 * A presenter that binds a model object to a root View and forwards the same lifecycle to child
 * presenters. create stores the view, creates each child on either that view or a subview found by
 * id, then calls onCreate. bind stores the model and optional caller context, binds every created
 * child (swapping in a model of the child's declared type when the current one does not fit), then
 * calls onBind. destroy tears down created children before onDestroy and clears the model and
 * context. create must precede bind and findViewById, and it can succeed only once because mView
 * is never cleared.
 */
package app.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

import ui.builder.BuilderHelper;
import ui.builder.ViewBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import presenter.PresenterHost;
import presenter.PresenterHostHelper;

import app.dialog2.ValueCallback2;

import inject.BundleReader;

/**
 * 基本的Presenter实现.
 *
 * @param <T> 绑定数据的类型.
 */
@Deprecated
public class BasePresenter<T> implements ViewBuilder<BasePresenter<T>>, PresenterHost {
    /**
     * View id meaning that a child presenter is created on this presenter's own root view rather
     * than on a subview.
     */
    public static final int SELF_ID = 0;

    /**
     * Sentinel stored in modelType when no usable generic class was found, so later getModelType
     * calls return null without repeating the reflection.
     */
    public static final Class OBJECT_TYPE = Object.class;

    /**
     * Pairs a child presenter with the id of the view it is created on.
     */
    public static class PresenterEntry<T> {
        public PresenterEntry(BasePresenter<T> presenter, @IdRes int viewId) {
            this.presenter = presenter;
            this.viewId = viewId;
        }
        @IdRes
        public int viewId;
        public BasePresenter<T> presenter;
    }
    /**
     * Children in add order; createPresenters, bindPresenters and destroyPresenters all walk them
     * in this order.
     */
    public final List<PresenterEntry> presenters = new ArrayList<>();
    /**
     * Cache of views looked up by id; a null result is stored, but get then returns null, so that
     * id is searched again on the next call.
     */
    public final SparseArray<View> mHolder = new SparseArray<View>();
    public Object callerContext;
    public View mView;
    public T model;
    /**
     * Resolved model class, or OBJECT_TYPE after resolution failed; filled lazily by getModelType.
     */
    public Class modelType;

    /**
     * 绑定数据.
     *
     * @param objects 第一个位必须是数据类型, 第二位是可选的调用方context.
     */
    @Override
    public void bind(Object... objects) {
        // Called with an empty array, objects[0] throws ArrayIndexOutOfBoundsException.
        throwIfNotCreated();
        model = (T) objects[0];
        if (objects.length > 1) {
            callerContext = objects[1];
        }
        // Children are bound before onBind, so an override of onBind sees children that already
        // hold their models.
        bindPresenters(objects);
        onBind();
    }

    @Override
    public void create(View v) {
        checkNotCreated();
        this.mView = v;
        // Children are created before onCreate, so the hook can rely on them.
        createPresenters();
        onCreate();
    }

    @Override
    public void destroy() {
        // Children are destroyed before this presenter's onDestroy runs, while model and
        // callerContext are still set.
        destroyPresenters();
        onDestroy();
        model = null;
        callerContext = null;
    }

    /**
     * Checks mHolder first, and only on a miss searches under mView and caches what it finds.
     */
    public <V extends View> V findViewById(@IdRes int id) {
        throwIfNotCreated();
        View v = mHolder.get(id);
        if (v != null) {
            return (V) v;
        }
        if (mView != null) v = mView.findViewById(id);
        mHolder.put(id, v);
        return (V) v;
    }

    @Override
    public Activity getActivity() {
        Context ctx = getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper around an Activity, until one of
        // them is an Activity.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return (Activity) getContext();
    }

    public Object getCallerContext() {
        return callerContext;
    }

    public final Context getContext() {
        return mView.getContext();
    }

    public final T getModel() {
        return model;
    }

    /**
     * For class UserPresenter extends BasePresenter<User>, the generic superclass is
     * BasePresenter<User>, so User is returned and cached. For a raw subclass, the loop climbs
     * through BasePresenter to Object, whose generic superclass is null, so OBJECT_TYPE is cached
     * and null returned.
     */
    public Class<T> getModelType() {
        if (modelType != null) {
            return (Class<T>) (modelType == OBJECT_TYPE ? null : modelType);
        }
        Type superType = getClass().getGenericSuperclass();
        while (!(superType instanceof ParameterizedType)) {
            if (!(superType instanceof Class)) {
                modelType = OBJECT_TYPE;
                return null;
            }
            superType = ((Class) superType).getGenericSuperclass();
            if (superType == null) {
                modelType = OBJECT_TYPE;
                return null;
            }
        }
        // When the first argument is not a Class, for example a type variable or List<String>,
        // null is returned and nothing is cached, so this reflection runs again on every call.
        Type modelType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (modelType instanceof Class) {
            this.modelType = (Class<T>) modelType;
            return this.modelType;
        }
        return null;
    }

    @Deprecated
    public List<PresenterEntry> getPresenters() {
        return presenters;
    }

    public final Resources getResources() {
        return getContext().getResources();
    }

    public final String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    /**
     * @return create时传入的View, 可能为{@code null}.
     * @deprecated 尽量用{@link #findViewById(int)}查找子View.
     */
    @Deprecated
    public final <T extends View> T getView() {
        return (T) mView;
    }

    @Override
    public final boolean isCreated() {
        // Being created is marked only by a non-null mView; create(null) therefore leaves the
        // presenter uncreated.
        return mView != null;
    }

    /**
     * 调用方可以调用此方法, 确保presenter已经create.
     */
    public void throwIfNotCreated() {
        if (!isCreated()) {
            throw new IllegalArgumentException("This method should not be invoke before bind.");
        }
    }

    /**
     * 确保Presenter只被create一次.
     */
    public final void checkNotCreated() {
        if (isCreated()) {
            throw new IllegalStateException("Presenter\u53ea\u80fd\u88ab\u521d\u59cb\u5316\u4e00\u6b21.");
        }
    }

    /**
     * 添加一个新的Presenter, 当本Presenter {@link #bind(Object[])}时, 会同时向子Presenter代理{@link #bind(Object[])}的调用.
     * 当此Presenter {@link #destroy()}, 子Presenter也会被{@link #destroy()}.
     * 方法的调用顺序会以{@link #add(BasePresenter)}的顺序为准.
     */
    @Override
    public BasePresenter<T> add(@IdRes int viewId, BasePresenter<T> presenter) {
        // An already-created parent creates the child at once; otherwise the child waits for
        // createPresenters or bindPresenters.
        PresenterEntry<T> pe = new PresenterEntry<>(presenter, viewId);
        presenters.add(pe);
        if (isCreated()) {
            attachPresenter(pe);
        }
        return this;
    }

    /**
     * 添加一个新的Presenter, 当本Presenter {@link #bind(Object[])}时, 会同时向子Presenter代理{@link #bind(Object[])}的调用.
     * 当此Presenter {@link #destroy()}, 子Presenter也会被{@link #destroy()}.
     * 方法的调用顺序会以{@link #add(BasePresenter)}的顺序为准.
     */
    @Override
    public BasePresenter<T> add(BasePresenter<T> presenter) {
        // Same as the id overload, but the child is created on this presenter's root view.
        PresenterEntry<T> pe = new PresenterEntry<>(presenter, SELF_ID);
        presenters.add(pe);
        if (isCreated()) {
            attachPresenter(pe);
        }
        return this;
    }

    /**
     * 在{@link #bind(Object[])}之后调用.
     */
    public void onBind() {

    }

    @Override
    public void register(Object anchor, ValueCallback2 callback2) {
        PresenterHostHelper.register(this, anchor, callback2);
    }

    /**
     * @see #create(View)
     */
    public void onCreate() {
    }

    @Override
    public void unbind() {
        BuilderHelper.attach(this);
    }

    /**
     * @see #destroy()
     */
    public void onDestroy() {

    }

    /**
     * 将{@link #bind(Object[])}的参数传给子Presenter, 必要时把第一个参数替换为子Presenter可接受的model.
     */
    public final void bindPresenters(Object... params) {
        for (PresenterEntry pe : presenters) {
            BasePresenter presenter = pe.presenter;
            // A child whose view was missing at create time gets another attach attempt; children
            // still uncreated after it are skipped.
            if (!presenter.isCreated()) {
                attachPresenter(pe);
            }

            Object newModel = model;
            if (model != null) {
                // 如果presenter的model没有约束, 则直接传递当前model给presenter.
                Class targetType = presenter.getModelType();
                // Example: with an Order model and a child declaring User,
                // BundleReader.find(order, User.class) supplies the child's model; a child with no
                // declared type, or one that accepts Order, receives the same object.
                if (targetType != null && !targetType.isAssignableFrom(model.getClass())) {
                    // 如果presenter的model约束类型不能接受当前数据对象, 则试图从当前model对象中查找目标对象.
                    newModel = BundleReader.find(model, targetType);
                }
            }

            if (presenter.isCreated()) {
                // Reference comparison: only a substituted model needs a copied argument array.
                if (newModel == model) {
                    // model无改变, 不需要copy参数.
                    presenter.bind(params);
                } else {
                    // Copies params into a list so the caller's array stays untouched, then
                    // replaces element 0; (order, ctx) becomes (user, ctx).
                    List target = new ArrayList<>(Arrays.asList(params));
                    target.remove(0);
                    target.add(0, newModel);
                    presenter.bind(target.toArray());
                }
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public final void attachPresenter(PresenterEntry pe) {
        // A non-zero id is resolved under this root through the view cache; when no view is found,
        // the child stays uncreated.
        View view = pe.viewId == SELF_ID ? mView : findViewById(pe.viewId);
        if (view != null) {
            // viewId为0, 表示子Presenter使用本Presenter的View.
            pe.presenter.create(view);
        }
    }

    public final void createPresenters() {
        for (PresenterEntry pe : presenters) {
            attachPresenter(pe);
        }
    }

    public final void destroyPresenters() {
        for (PresenterEntry pe : presenters) {
            BasePresenter presenter = pe.presenter;
            // Uncreated children are skipped, so their onDestroy never runs.
            if (presenter.isCreated()) {
                presenter.destroy();
            }
        }
    }
}

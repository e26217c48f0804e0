// Stand-in for the router library's (DRouter, com.didi.drouter, not served by a registry here)
// request. The uri's query parameters are its first params (string extras). start opens the activity that the project's generated route table
// (com.didi.drouter.loader.host.RouterLoader, found by name when the app holds it) registers for the
// request's scheme, host and path, with the request's params as extras; a param
// "router_request_build_uri" becomes the started intent's data, the link that the target handles,
// and an int param "router_start_activity_flags" is added to its flags. The app sets a param under
// the names withParam, withString, putExtra, putString, ... (all the same) and opens the target with
// start, navigate, open, ... (all the same); with no context given, the process's application opens it.
// A uri that no route names, or a route to anything but an activity, opens nothing. A route that
// names interceptors is handed to each in turn (their makers found by name in the project's
// interceptor table, com.didi.drouter.loader.host.InterceptorLoader); the activity opens only when
// the last one lets the request go on.
package com.didi.drouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.didi.drouter.store.IRouterProxy;

import store.MetaLoader;
import store.RouterMeta;

public class Request {
    static final String REQUEST_BUILD_URI = "router_request_build_uri";
    static final String START_ACTIVITY_FLAGS = "router_start_activity_flags";
    static final String ROUTER_LOADER = "com.didi.drouter.loader.host.RouterLoader";
    static final String INTERCEPTOR_LOADER = "com.didi.drouter.loader.host.InterceptorLoader";

    private static Map<String, RouterMeta> routes;
    private static Map<String, IRouterProxy> interceptors;

    private final String uri;
    private final Bundle extra = new Bundle();
    private Context context;
    private final List<IRouterInterceptor> pending = new ArrayList<>();

    public Request(String uri) {
        this.uri = uri;
        Uri parsed = Uri.parse(uri);
        if (parsed.isHierarchical()) {
            for (String name : parsed.getQueryParameterNames()) {
                extra.putString(name, parsed.getQueryParameter(name));
            }
        }
    }

    public Request withParam(String key, Object value) {
        if (value == null || value instanceof String) {
            extra.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extra.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extra.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extra.putBoolean(key, (Boolean) value);
        } else if (value instanceof Parcelable) {
            extra.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extra.putSerializable(key, (Serializable) value);
        } else {
            extra.putString(key, value.toString());
        }
        return this;
    }

    public Request with(String key, Object value) { return withParam(key, value); }
    public Request put(String key, Object value) { return withParam(key, value); }
    public Request param(String key, Object value) { return withParam(key, value); }
    public Request putParam(String key, Object value) { return withParam(key, value); }
    public Request putExtra(String key, Object value) { return withParam(key, value); }
    public Request putString(String key, Object value) { return withParam(key, value); }
    public Request putInt(String key, Object value) { return withParam(key, value); }
    public Request putIntExtra(String key, Object value) { return withParam(key, value); }
    public Request putBoolean(String key, Object value) { return withParam(key, value); }
    public Request putBundle(String key, Object value) { return withParam(key, value); }
    public Request putObject(String key, Object value) { return withParam(key, value); }
    public Request withString(String key, Object value) { return withParam(key, value); }
    public Request withStringExtra(String key, Object value) { return withParam(key, value); }
    public Request withInt(String key, Object value) { return withParam(key, value); }
    public Request withIntExtra(String key, Object value) { return withParam(key, value); }
    public Request withIntParam(String key, Object value) { return withParam(key, value); }
    public Request withBoolean(String key, Object value) { return withParam(key, value); }
    public Request withBundle(String key, Object value) { return withParam(key, value); }
    public Request withCharSequence(String key, Object value) { return withParam(key, value); }
    public Request withObject(String key, Object value) { return withParam(key, value); }
    public Request withFlags(String key, Object value) { return withParam(key, value); }

    public void navigate(Context context) { start(context); }
    public void navigation(Context context) { start(context); }
    public void open(Context context) { start(context); }
    public void go(Context context) { start(context); }
    public void startForResult(Context context) { start(context); }
    public void startForResult(Context context, RouterCallback callback) { start(context, callback); }

    /**
     * A route to an activity is started as start(context) does; a route to a fragment creates the
     * fragment (through the route's proxy when it has one), gives it the params as arguments and
     * hands it to the callback, which shows it. A uri that no route names gives a Result without a
     * fragment.
     */
    public void start(Context context, RouterCallback callback) {
        RouterMeta meta = routes().get(key(Uri.parse(uri)));
        Fragment fragment = null;
        if (meta != null && meta.getRouterType() == RouterMeta.FRAGMENT) {
            fragment = createFragment(context, meta);
        } else {
            start(context);
        }
        if (callback != null) {
            callback.onResult(new Result(fragment));
        }
    }

    private Fragment createFragment(Context context, RouterMeta meta) {
        Object target;
        try {
            target = meta.getProxy() != null ? meta.getProxy().a(context)
                    : Class.forName(meta.getTargetName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        if (!(target instanceof Fragment)) {
            return null;
        }
        Fragment fragment = (Fragment) target;
        fragment.setArguments(new Bundle(extra));
        return fragment;
    }

    public void navigate() {
        start(application());
    }

    public void start(Context context) {
        this.context = context;
        RouterMeta meta = routes().get(key(Uri.parse(uri)));
        if (context == null || meta == null || meta.getRouterType() != RouterMeta.ACTIVITY) {
            return;
        }
        pending.clear();
        if (meta.getInterceptorNames() != null) {
            for (String name : meta.getInterceptorNames()) {
                IRouterProxy maker = interceptors().get(name);
                if (maker != null) {
                    pending.add((IRouterInterceptor) maker.a(context));
                }
            }
        }
        proceed(meta);
    }

    /** Hands the request to the next interceptor, or opens the route's activity after the last. */
    private void proceed(RouterMeta meta) {
        if (!pending.isEmpty()) {
            pending.remove(0).handle(this);
            return;
        }
        Intent intent = new Intent().setClassName(context, meta.getTargetName());
        intent.putExtras(extra);
        String link = extra.getString(REQUEST_BUILD_URI);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        intent.addFlags(extra.getInt(START_ACTIVITY_FLAGS));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public Context getContext() {
        return context;
    }

    public Bundle getExtra() {
        return extra;
    }

    /** The param set under key, or null. */
    public Object e(String key) {
        return extra.get(key);
    }

    /** What an interceptor calls to let the route go on to the next one and its activity. */
    public IRouterInterceptor.IInterceptor getInterceptor() {
        RouterMeta meta = routes().get(key(Uri.parse(uri)));
        return new IRouterInterceptor.IInterceptor() {
            @Override
            public void onContinue() {
                proceed(meta);
            }

            @Override
            public void onInterrupt() {
                pending.clear();
            }
        };
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static String key(Uri uri) {
        return uri.getScheme() + "@@" + uri.getHost() + "$$" + uri.getPath();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, RouterMeta> routes() {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                MetaLoader loader = (MetaLoader) Class.forName(ROUTER_LOADER)
                        .getDeclaredConstructor().newInstance();
                loader.load(routes);
            } catch (ReflectiveOperationException | LinkageError e) {
                // The app holds no route table: no uri leads anywhere.
            }
        }
        return routes;
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, IRouterProxy> interceptors() {
        if (interceptors == null) {
            interceptors = new HashMap<>();
            try {
                ((MetaLoader) Class.forName(INTERCEPTOR_LOADER).getDeclaredConstructor()
                        .newInstance()).load(interceptors);
            } catch (ReflectiveOperationException | LinkageError e) {
                // The app holds no interceptor table: routes open without them.
            }
        }
        return interceptors;
    }
}

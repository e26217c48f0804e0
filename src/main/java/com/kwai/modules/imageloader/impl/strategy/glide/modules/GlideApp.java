/*
 * Static entry points that return either Glide's singleton or a request manager for a context,
 * activity, fragment or view. Each request variant casts the result of Glide.with to
 * GlideRequests, so it throws ClassCastException unless the request manager Glide hands back is of
 * that type.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.modules;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideApp {

    public static Glide with(Context context) {
        // Returns the Glide instance itself, not a request manager, unlike every other method
        // here.
        return Glide.get(context);
    }

    public static GlideRequests withRequests(Context wrappedContext) {
        return (GlideRequests) Glide.with(wrappedContext);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}

/*
 * Resolves an android.resource Uri to a resource id in the package named by its authority, then
 * inflates that id as a VectorDrawableCompat. It uses the app's own context for its own package
 * and a package context for any other. Glide calls decode only after handles accepts the Uri.
 * Resolution failures become IllegalArgumentException, and a null from inflation is returned as
 * null.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.vector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.kwai.modules.imageloader.impl.strategy.glide.options.SvgOptions;

import java.io.IOException;
import java.util.List;

/**
 * Decodes {@code android.resource} Uris into {@link VectorDrawableCompat} instances when
 * {@link SvgOptions#VECTOR_COMPAT} is enabled.
 * <p>
 * The path is either {@code type/name} or a single decimal resource id.
 */
public class VectorUriLoader implements ResourceDecoder<Uri, VectorDrawableCompat> {
    private final Context context;

    public VectorUriLoader(Context context) {
        // Only the application context is kept, so the decoder does not hold on to a caller's
        // context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri, Options options) throws IOException {
        // getScheme is null for a Uri with no scheme, so such a Uri makes this throw
        // NullPointerException instead of returning false.
        return uri.getScheme().equals("android.resource") && options.get(SvgOptions.VECTOR_COMPAT);
    }

    @Override
    public Resource<VectorDrawableCompat> decode(Uri uri, int width, int height, Options options)
            throws IOException {
        int resId = getResourceId(uri);
        String packageName = uri.getAuthority();
        Context targetContext = getTargetContext(uri, packageName);
        // The requested width and height are not used; the drawable keeps its intrinsic size, and
        // VectorBitmapTranscoder sizes it later.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(targetContext.getResources(), resId, null);

        // VectorDrawableCompat.create yields null when the resource cannot be inflated as a
        // vector.
        if (drawable == null) {
            return null;
        }
        return VectorDrawableResource.create(drawable);
    }

    private Context getTargetContext(Uri uri, String packageName) {
        return packageName.equals(context.getPackageName())
                ? context
                : getPackageContext(uri, packageName);
    }

    private Context getPackageContext(Uri uri, String packageName) {
        Context targetContext;
        try {
            // An unknown package name surfaces as IllegalArgumentException naming the Uri, with
            // the lookup error kept as its cause.
            targetContext = context.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("Failed to obtain context or unrecognized Uri format for: " + uri, e);
        }
        return targetContext;
    }

    private int getResourceId(Uri uri) {
        Integer resId = null;
        List<String> segments = uri.getPathSegments();

        if (segments.size() == 2) {
            String packageName = uri.getAuthority();
            String type = segments.get(0);
            String name = segments.get(1);
            // The lookup runs on the resources of the Uri's package.
            Context targetContext = getTargetContext(uri, packageName);
            resId = targetContext.getResources().getIdentifier(name, type, packageName);
        } else if (segments.size() == 1) {
            try {
                resId = Integer.parseInt(segments.get(0));
            } catch (NumberFormatException ignored) {
                // Not a numeric id; reported as an unrecognized format below.
            }
        }

        if (resId == null) {
            throw new IllegalArgumentException("Unrecognized Uri format: " + uri);
        } else if (resId == 0) {
            throw new IllegalArgumentException("Failed to obtain resource id for: " + uri);
        }

        return resId;
    }
}

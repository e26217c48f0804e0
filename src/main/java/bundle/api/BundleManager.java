/*
 * Declares the operations for loading, prefetching, checking, looking up and deleting bundles by
 * id or name; loaded bundles come back as BridgeEvent values, either directly or wrapped in RxJava
 * Single or Maybe streams.
 */
package bundle.api;

import bridge.BridgeEvent;

import androidx.annotation.Nullable;

import zalnedex.host.ResultCallback;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kop.bundle.BundleConfig;

public interface BundleManager {

	Single<BridgeEvent> loadBundleAsync(String bundleId);

	boolean hasBundle(String bundleId);

	BridgeEvent getBundle(@Nullable String bundleId);

	boolean isBundleReady(String bundleName);

	Single<BridgeEvent> prefetchBundleAsync(BundleConfig bundleParams);

	BridgeEvent loadBundle(String bundleId, boolean async, boolean isPrefetch, int priority, ResultCallback resultCallback);

	/**
	 * Unlike loadBundle, the result is marked nullable, so callers must check it before use.
	 */
	@Nullable
	BridgeEvent tryLoadBundle(String bundleId, int version, boolean async, boolean isPrefetch, ResultCallback resultCallback);

	void clear();

	/**
	 * The Maybe may complete without emitting a Boolean, and the event passed in may itself be
	 * null.
	 */
	Maybe<Boolean> deleteBundle(@Nullable BridgeEvent bridgeEvent);

	//加载特定版本号包
	Single<BridgeEvent> loadBundleVersion(String bundleName, int version);

	@Deprecated
	Single<BridgeEvent> loadBundleLegacy(String bundleId, int version, ResultCallback resultCallback);

	Single<Boolean> checkBundleAsync(String bundleName);
}

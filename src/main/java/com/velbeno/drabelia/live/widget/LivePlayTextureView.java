/*
 * Hosts live video output in a frame layout that renders through either a TextureView or a
 * LivePlaySurfaceView, and swaps the child view when the active SurfaceProvider changes. Every
 * public operation on the layout (surface, bitmap, transform, opacity, layer type, size and frame
 * events, animation preparation, release) is forwarded to currentProvider, so a provider must have
 * been selected, as the constructor does, before any of them is used. Both providers feed the
 * layout's own SurfaceTextureListener methods, which relay each call to the registered listeners:
 * the texture provider does so through the TextureView's listener, and the surface-view provider
 * by translating its SurfaceHolder callbacks. In surface-view mode the child stays scaled to zero
 * until the first frame has rendered and the view and video aspect ratios match; show listeners
 * are then notified. Most methods first consult PatchProxy and return its answer when it gives
 * one, running their own body only otherwise.
 */
package com.velbeno.drabelia.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import logging.Logger;
import surfaceprovider.SurfaceProviderDefaults;

/**
 * Implements SurfaceTextureListener itself, so a TextureView can report to it directly and the
 * surface-view provider can call the same four methods; each call is relayed to
 * textureViewListeners.
 */
public class LivePlayTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public SurfaceProvider textureViewProvider;
    public SurfaceProvider surfaceViewProvider;
    /**
     * Provider used by every forwarding method; it is set only by switchSurfaceProvider and is
     * non-null once initProviders has run.
     */
    public SurfaceProvider currentProvider;
    /**
     * Copy-on-write sets let the dispatch loops iterate over a snapshot, so a listener may add or
     * remove listeners inside a callback, and adding the same listener twice keeps one entry. The
     * set accepts null entries, which is why each dispatch loop skips nulls.
     */
    public final Set<TextureView.SurfaceTextureListener> textureViewListeners = new CopyOnWriteArraySet();
    /**
     * Notified every time the surface-view provider finds matching aspect ratios, so one listener
     * can be called more than once.
     */
    public final Set<SurfaceViewShowListener> showListeners = new CopyOnWriteArraySet();
    public LivePlayTextureView(Context context) {
        this(context, null);
    }

    public LivePlayTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initProviders runs from the constructor, so an override of createTextureViewProvider or
        // createSurfaceViewProvider runs before a subclass's own fields are initialized.
        initProviders();
    }

    public void addSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LivePlayTextureView.class, "4")) {
            return;
        }
        textureViewListeners.add(listener);
    }

    public void addShowListener(SurfaceViewShowListener showListener) {
        if (PatchProxy.applyVoidOneRefs(showListener, this, LivePlayTextureView.class, "21")) {
            return;
        }
        showListeners.add(showListener);
    }

    /**
     * Overridable factory. The default SurfaceViewProvider allocates its SurfaceTexture on
     * creation, even if surface-view mode is never used.
     */
    public SurfaceProvider createSurfaceViewProvider() {
        Object apply = PatchProxy.apply(null, this, LivePlayTextureView.class, "2");
        return apply != PatchProxyResult.class ? (SurfaceProvider) apply : new SurfaceViewProvider();
    }

    public SurfaceProvider createTextureViewProvider() {
        Object apply = PatchProxy.apply(null, this, LivePlayTextureView.class, "1");
        return apply != PatchProxyResult.class ? (SurfaceProvider) apply : new TextureViewProvider();
    }

    /**
     * Only the texture provider acts on shouldReleaseOnDetach; the surface-view provider ignores
     * it. The result can be null when no surface is ready yet.
     */
    public Surface obtainSurface(boolean shouldReleaseOnDetach) {
        Object applyOneRefs;
        return (!PatchProxy.isSupport(LivePlayTextureView.class) || (applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(shouldReleaseOnDetach), this, LivePlayTextureView.class, "12")) == PatchProxyResult.class) ? currentProvider.obtainSurface(shouldReleaseOnDetach) : (Surface) applyOneRefs;
    }

    /**
     * Does nothing in texture-view mode. In surface-view mode it scales the surface view to zero
     * and leaves it attached.
     */
    public void hideSurfaceView() {
        if (PatchProxy.applyVoid(null, this, LivePlayTextureView.class, "20")) {
            return;
        }
        SurfaceProvider surfaceProvider = this.currentProvider;
        if (surfaceProvider instanceof SurfaceViewProvider) {
            ((SurfaceViewProvider) surfaceProvider).hideSurfaceView();
        }
    }

    /**
     * Both providers are built up front and kept for the view's lifetime. The texture provider is
     * then made current, which adds its TextureView as the only child.
     */
    public final void initProviders() {
        if (PatchProxy.applyVoid(null, this, LivePlayTextureView.class, "3")) {
            return;
        }
        this.textureViewProvider = createTextureViewProvider();
        this.surfaceViewProvider = createSurfaceViewProvider();
        switchSurfaceProvider(TextureViewProvider.class);
    }

    public Bitmap getBitmap() {
        Object apply = PatchProxy.apply(null, this, LivePlayTextureView.class, "10");
        return apply != PatchProxyResult.class ? (Bitmap) apply : this.currentProvider.getBitmap();
    }

    public SurfaceProvider getSurfaceViewProvider() {
        return this.surfaceViewProvider;
    }

    public SurfaceProvider getTextureViewProvider() {
        return this.textureViewProvider;
    }

    public boolean isSurfaceViewMode() {
        return this.currentProvider instanceof SurfaceViewProvider;
    }

    /**
     * In surface-view mode this marks the first frame and may reveal the view. The texture
     * provider passes it to SurfaceProviderDefaults.
     */
    public void dispatchFirstFrameRender() {
        if (PatchProxy.applyVoid(null, this, LivePlayTextureView.class, "19")) {
            return;
        }
        this.currentProvider.onFirstFrameRender();
    }

    public void dispatchShowListeners() {
        if (PatchProxy.applyVoid(null, this, LivePlayTextureView.class, "23")) {
            return;
        }
        for (SurfaceViewShowListener showListener : showListeners) {
            if (showListener != null) {
                showListener.onShow();
            }
        }
    }

    /**
     * Supplies the video size for the surface-view provider's aspect-ratio check. That check runs
     * only after dispatchFirstFrameRender has marked the first frame.
     */
    public void dispatchVideoSizeChanged(int videoWidth, int videoHeight) {
        if (PatchProxy.isSupport(LivePlayTextureView.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), this, LivePlayTextureView.class, "17")) {
            return;
        }
        this.currentProvider.onVideoSizeChanged(videoWidth, videoHeight);
    }

    /**
     * Surface-view mode hides the child before the start animation and shows it again before the
     * stop animation, whatever the aspect-ratio check would decide.
     */
    public void dispatchPrepareForStartAnim() {
        if (PatchProxy.applyVoid(null, this, LivePlayTextureView.class, "24")) {
            return;
        }
        this.currentProvider.prepareForStartAnim();
    }

    public void dispatchPrepareForStopAnim() {
        if (PatchProxy.applyVoid(null, this, LivePlayTextureView.class, "25")) {
            return;
        }
        this.currentProvider.prepareForStopAnim();
    }

    /**
     * Releases only the current provider; the other provider kept from initProviders is left
     * untouched.
     */
    public void release() {
        if (PatchProxy.applyVoid(null, this, LivePlayTextureView.class, "13")) {
            return;
        }
        this.currentProvider.release();
    }

    public void removeSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, LivePlayTextureView.class, "5")) {
            return;
        }
        textureViewListeners.remove(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(LivePlayTextureView.class) && PatchProxy.applyVoidThreeRefs(surface, Integer.valueOf(width), Integer.valueOf(height), this, LivePlayTextureView.class, "6")) {
            return;
        }
        for (TextureView.SurfaceTextureListener surfaceTextureListener : textureViewListeners) {
            if (surfaceTextureListener != null) {
                surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Object applyOneRefs = PatchProxy.applyOneRefs(surface, this, LivePlayTextureView.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        boolean result = true;
        for (TextureView.SurfaceTextureListener surfaceTextureListener : textureViewListeners) {
            if (surfaceTextureListener != null) {
                result &= surfaceTextureListener.onSurfaceTextureDestroyed(surface);
            }
        }
        return result;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.isSupport(LivePlayTextureView.class) && PatchProxy.applyVoidThreeRefs(surface, Integer.valueOf(width), Integer.valueOf(height), this, LivePlayTextureView.class, "7")) {
            return;
        }
        for (TextureView.SurfaceTextureListener surfaceTextureListener : textureViewListeners) {
            if (surfaceTextureListener != null) {
                surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, LivePlayTextureView.class, "9")) {
            return;
        }
        for (TextureView.SurfaceTextureListener surfaceTextureListener : textureViewListeners) {
            if (surfaceTextureListener != null) {
                surfaceTextureListener.onSurfaceTextureUpdated(surface);
            }
        }
    }

    public void removeShowListener(SurfaceViewShowListener showListener) {
        if (PatchProxy.applyVoidOneRefs(showListener, this, LivePlayTextureView.class, "22")) {
            return;
        }
        showListeners.remove(showListener);
    }

    /**
     * The argument's isAssignableFrom chooses the branch. Passing the interface
     * SurfaceProvider.class matches the first branch and selects the texture provider,
     * SurfaceViewProvider.class falls to the second, and any other class goes to
     * createCustomProvider.
     */
    public <T extends Class<? extends SurfaceProvider>> void switchSurfaceProvider(T targetProviderType) {
        if (PatchProxy.applyVoidOneRefs(targetProviderType, this, LivePlayTextureView.class, "18")) {
            return;
        }
        if (targetProviderType.isAssignableFrom(TextureViewProvider.class)) {
            // Re-selecting the current provider returns without calling attachView again, so the
            // child view is not cleared and re-added.
            if (this.currentProvider != this.textureViewProvider) {
                SurfaceProvider surfaceProvider = this.textureViewProvider;
                this.currentProvider = surfaceProvider;
                surfaceProvider.attachView();
                return;
            }
            return;
        }
        if (targetProviderType.isAssignableFrom(SurfaceViewProvider.class)) {
            if (this.currentProvider != this.surfaceViewProvider) {
                SurfaceProvider surfaceProvider2 = this.surfaceViewProvider;
                this.currentProvider = surfaceProvider2;
                surfaceProvider2.attachView();
                return;
            }
            return;
        }
        // The base createCustomProvider returns null, so an unknown type throws unless a subclass
        // supplies a provider. No branch releases the provider being replaced.
        SurfaceProvider targetProvider = createCustomProvider(targetProviderType);
        if (targetProvider == null) {
            throw new RuntimeException("LivePlayTextureView.switchSurfaceProvider, not a support type");
        }
        if (this.currentProvider != targetProvider) {
            this.currentProvider = targetProvider;
            targetProvider.attachView();
        }
    }

    @Nullable
    public <T extends Class<? extends SurfaceProvider>> SurfaceProvider createCustomProvider(T targetProviderType) {
        return null;
    }

    @Override
    public void setLayerType(int layerType, @Nullable Paint paint) {
        if (PatchProxy.isSupport(LivePlayTextureView.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(layerType), paint, this, LivePlayTextureView.class, "15")) {
            return;
        }
        this.currentProvider.setLayerType(layerType, paint);
    }

    public void setOpaque(boolean opaque) {
        if (PatchProxy.isSupport(LivePlayTextureView.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(opaque), this, LivePlayTextureView.class, "14")) {
            return;
        }
        this.currentProvider.setOpaque(opaque);
    }

    /**
     * Only the current provider receives the matrix; a provider switched in later does not get it
     * from here.
     */
    public void setTransform(Matrix matrix) {
        if (PatchProxy.applyVoidOneRefs(matrix, this, LivePlayTextureView.class, "16")) {
            return;
        }
        this.currentProvider.setTransform(matrix);
    }

    @Override
    public String toString() {
        // Includes the current provider's toString, which for the surface-view provider lists the
        // view and video sizes.
        Object apply = PatchProxy.apply(null, this, LivePlayTextureView.class, "26");
        return apply != PatchProxyResult.class ? (String) apply : "LivePlayTextureView{mCurrentSurfaceProvider=" + this.currentProvider + '}';
    }

    /**
     * Called when the surface view is revealed through the aspect-ratio check.
     */
    public interface SurfaceViewShowListener {
        void onShow();
    }

    /**
     * Both implementations here install their view as the layout's only child in attachView, and
     * return null from obtainSurface when no surface is ready.
     */
    public interface SurfaceProvider {

        @Nullable
        Bitmap getBitmap();

        /**
         * TextureViewProvider fills the given bitmap through TextureView.getBitmap(Bitmap) and
         * returns it.
         */
        @NonNull
        Bitmap getBitmapInto(@NonNull Bitmap into);

        void onVideoSizeChanged(int videoWidth, int videoHeight);

        void onFirstFrameRender();

        void attachView();

        void setOpaque(boolean opaque);

        void setTransform(Matrix matrix);

        void prepareForStartAnim();

        void prepareForStopAnim();

        void release();

        void setLayerType(int layerType, Paint paint);

        @Nullable
        Surface obtainSurface(boolean shouldReleaseOnDetach);
    }

    /**
     * Renders through a LivePlaySurfaceView and turns its SurfaceHolder callbacks into the
     * layout's SurfaceTextureListener calls. It tracks the view size from the holder and the video
     * size from the layout, and uses both to decide when to show the view.
     */
    public class SurfaceViewProvider implements SurfaceProvider, SurfaceHolder.Callback {
        public LivePlaySurfaceView surfaceView;
        public int viewWidth;
        public int viewHeight;
        public int videoWidth;
        public int videoHeight;
        /**
         * Passed as the texture argument in every translated listener callback, so listeners see
         * one object for this provider's whole life.
         */
        public SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        /**
         * Once set, nothing here resets it, so later size changes keep re-running the visibility
         * check.
         */
        public boolean firstFrameRendered = false;
        public SurfaceViewProvider() {
        }

        @Override
        public void attachView() {
            if (PatchProxy.applyVoid(null, this, SurfaceViewProvider.class, "1")) {
                return;
            }
            // The surface view is created once, and its holder callback is registered only at that
            // moment, so re-attaching does not register it twice.
            if (this.surfaceView == null) {
                LivePlaySurfaceView livePlaySurfaceView = new LivePlaySurfaceView(LivePlayTextureView.this.getContext(), LivePlayTextureView.this);
                this.surfaceView = livePlaySurfaceView;
                livePlaySurfaceView.getHolder().addCallback(this);
            }
            // Hiding before adding keeps the view at scale zero until updateSurfaceViewVisibility
            // or prepareForStopAnim shows it. Each -1 is MATCH_PARENT.
            LivePlayTextureView.this.removeAllViews();
            hideSurfaceView();
            LivePlayTextureView.this.addView(this.surfaceView, -1, -1);
            this.surfaceView.onProviderAttached();
        }

        @Override
        public Surface obtainSurface(boolean shouldReleaseOnDetach) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(SurfaceViewProvider.class) && (applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(shouldReleaseOnDetach), this, SurfaceViewProvider.class, "2")) != PatchProxyResult.class) {
                return (Surface) applyOneRefs;
            }
            // The holder's surface is valid only between surfaceCreated and surfaceDestroyed;
            // outside that window the caller gets null.
            Surface surface = this.surfaceView.getHolder().getSurface();
            if (!surface.isValid()) {
                return null;
            }
            return surface;
        }

        public void hideSurfaceView() {
            if (PatchProxy.applyVoid(null, this, SurfaceViewProvider.class, "8")) {
                return;
            }
            Logger.INSTANCE.log("LivePlayTextureView", "hideSurfaceView");
            // Scaling to zero hides the content while the view stays in the layout.
            this.surfaceView.setScaleX(0.0f);
            this.surfaceView.setScaleY(0.0f);
        }

        public void showSurfaceView() {
            if (PatchProxy.applyVoid(null, this, SurfaceViewProvider.class, "9")) {
                return;
            }
            Logger.INSTANCE.log("LivePlayTextureView", "showSurfaceView");
            this.surfaceView.setScaleX(1.0f);
            this.surfaceView.setScaleY(1.0f);
        }

        // Shows the surface view once the view and video aspect ratios match to one decimal place.
        public final void updateSurfaceViewVisibility() {
            if (PatchProxy.applyVoid(null, this, SurfaceViewProvider.class, "7")) {
                return;
            }
            float viewRatio = this.viewWidth * 1.0f;
            int i = this.viewHeight;
            // A zero height yields -1, and both ratios are rounded to tenths before comparing. A
            // 1080x1920 view (0.5625) and a 720x1280 video (0.5625) both round to 0.6 and match,
            // while the same view against a 1920x1080 video (1.8) does not. If both heights are
            // zero, both sides are -1 and they match.
            float viewRatio2 = i > 0 ? viewRatio / i : -1.0f;
            int i2 = this.videoHeight;
            float videoRatio = i2 > 0 ? (this.videoWidth * 1.0f) / i2 : -1.0f;
            if (Float.compare(Math.round(viewRatio2 * 10.0f) / 10.0f, Math.round(videoRatio * 10.0f) / 10.0f) == 0) {
                showSurfaceView();
                // Runs on every match, including repeats from later surfaceChanged or size events,
                // so show listeners may be notified repeatedly.
                LivePlayTextureView.this.dispatchShowListeners();
            }
        }

        @Override
        public void onFirstFrameRender() {
            if (PatchProxy.applyVoid(null, this, SurfaceViewProvider.class, "10")) {
                return;
            }
            // The flag is set before the check, so later onVideoSizeChanged and surfaceChanged
            // calls also re-evaluate visibility.
            this.firstFrameRendered = true;
            this.surfaceView.onFirstFrameRender();
            updateSurfaceViewVisibility();
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            if (PatchProxy.isSupport(SurfaceViewProvider.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), this, SurfaceViewProvider.class, "6")) {
                return;
            }
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            // Before the first frame the size is only stored, and the view stays hidden until
            // onFirstFrameRender runs the check.
            if (this.firstFrameRendered) {
                updateSurfaceViewVisibility();
            }
        }

        @Override
        public void prepareForStartAnim() {
            if (PatchProxy.applyVoid(null, this, SurfaceViewProvider.class, "11")) {
                return;
            }
            hideSurfaceView();
            this.surfaceView.prepareForStartAnim();
        }

        @Override
        public void prepareForStopAnim() {
            if (PatchProxy.applyVoid(null, this, SurfaceViewProvider.class, "12")) {
                return;
            }
            showSurfaceView();
            this.surfaceView.prepareForStopAnim();
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            if (PatchProxy.isSupport(SurfaceViewProvider.class) && PatchProxy.applyVoidFourRefs(holder, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height), this, SurfaceViewProvider.class, "4")) {
                return;
            }
            // Only a real size change is forwarded as onSurfaceTextureSizeChanged; the update
            // callback is sent on every surfaceChanged.
            if (width != this.viewWidth || height != this.viewHeight) {
                this.viewWidth = width;
                this.viewHeight = height;
                LivePlayTextureView.this.onSurfaceTextureSizeChanged(this.surfaceTexture, width, height);
            }
            LivePlayTextureView.this.onSurfaceTextureUpdated(this.surfaceTexture);
            if (this.firstFrameRendered) {
                updateSurfaceViewVisibility();
            }
        }

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            if (PatchProxy.applyVoidOneRefs(holder, this, SurfaceViewProvider.class, "3")) {
                return;
            }
            // surfaceCreated carries no size, so width and height are read from the view. They may
            // be zero before layout, until surfaceChanged delivers the holder size.
            this.viewWidth = this.surfaceView.getWidth();
            this.viewHeight = this.surfaceView.getHeight();
            LivePlayTextureView.this.onSurfaceTextureAvailable(this.surfaceTexture, this.viewWidth, this.viewHeight);
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            if (PatchProxy.applyVoidOneRefs(holder, this, SurfaceViewProvider.class, "5")) {
                return;
            }
            // Zeroing the sizes makes the next surfaceChanged count as a size change, and makes
            // any visibility check before it treat the view ratio as -1.
            this.viewWidth = 0;
            this.viewHeight = 0;
            LivePlayTextureView.this.onSurfaceTextureDestroyed(this.surfaceTexture);
        }

        @Override
        public void release() {
            // The remaining SurfaceProvider methods are handed to SurfaceProviderDefaults with
            // this provider.
            SurfaceProviderDefaults.release(this);
        }

        @Override
        public void setLayerType(int layerType, Paint paint) {
            SurfaceProviderDefaults.setLayerType(this, layerType, paint);
        }

        @Override
        public void setOpaque(boolean opaque) {
            SurfaceProviderDefaults.setOpaque(this, opaque);
        }

        @Override
        @NonNull
        public Bitmap getBitmapInto(@NonNull Bitmap bitmap) {
            return SurfaceProviderDefaults.getBitmapInto(this, bitmap);
        }

        @Override
        @Nullable
        public Bitmap getBitmap() {
            return SurfaceProviderDefaults.getBitmap(this);
        }

        @Override
        public void setTransform(Matrix transform) {
            SurfaceProviderDefaults.setTransform(this, transform);
        }

        @Override
        public String toString() {
            Object apply = PatchProxy.apply(null, this, SurfaceViewProvider.class, "13");
            return apply != PatchProxyResult.class ? (String) apply : "SurfaceViewProvider{mViewWidth=" + this.viewWidth + ", mViewHeight=" + this.viewHeight + ", mVideoWidth=" + this.videoWidth + ", mVideoHeight=" + this.videoHeight + '}';
        }
    }

    /**
     * Renders through a TextureView whose listener is the layout itself. It keeps the last
     * SurfaceTexture together with the Surface made from it, so a caller can get that same Surface
     * back.
     */
    public class TextureViewProvider implements SurfaceProvider {
        public TextureView textureView;
        /**
         * Written only when obtainSurface creates a Surface, and cleared by release.
         */
        public Pair<SurfaceTexture, Surface> surfaceTexturePair;
        public TextureViewProvider() {
        }

        @Override
        public void attachView() {
            if (PatchProxy.applyVoid(null, this, TextureViewProvider.class, "1")) {
                return;
            }
            // Created once, with the layout set as its listener so that the layout's relay
            // receives the TextureView's callbacks.
            if (this.textureView == null) {
                TextureView textureView = new TextureView(LivePlayTextureView.this.getContext());
                this.textureView = textureView;
                textureView.setSurfaceTextureListener(LivePlayTextureView.this);
            }
            // Clearing first makes the TextureView the only child and removes the surface view if
            // it was attached.
            LivePlayTextureView.this.removeAllViews();
            LivePlayTextureView.this.addView(this.textureView, -1, -1);
        }

        // Reuses the previously created surface when asked to, otherwise wraps the current texture in a new one.
        @Override
        public Surface obtainSurface(boolean shouldReleaseOnDetach) {
            Object applyOneRefs;
            if (PatchProxy.isSupport(TextureViewProvider.class) && (applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(shouldReleaseOnDetach), this, TextureViewProvider.class, "4")) != PatchProxyResult.class) {
                return (Surface) applyOneRefs;
            }
            Surface surface = null;
            if (shouldReleaseOnDetach) {
                Pair<SurfaceTexture, Surface> pair = this.surfaceTexturePair;
                if (pair != null) {
                    // While the view still holds the saved texture, the saved Surface is returned
                    // unchanged.
                    if (pair.first == this.textureView.getSurfaceTexture()) {
                        surface = this.surfaceTexturePair.second;
                    } else {
                        try {
                            // If the view now has a different texture, on API 23 and above the
                            // saved texture is put back into the view and its Surface reused.
                            // Below 23, or if setSurfaceTexture throws, surface stays null and a
                            // new one is built below.
                            if (Build.VERSION.SDK_INT >= 23) {
                                this.textureView.setSurfaceTexture(this.surfaceTexturePair.first);
                                surface = this.surfaceTexturePair.second;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Without reuse, a new Surface wraps the view's current texture and replaces the saved
            // pair. The result is null while the TextureView has no texture yet.
            if (surface == null) {
                SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
                if (surfaceTexture != null) {
                    Surface surface2 = new Surface(surfaceTexture);
                    this.surfaceTexturePair = new Pair<>(surfaceTexture, surface2);
                    return surface2;
                }
                return null;
            }
            return surface;
        }

        @Override
        public void release() {
            if (PatchProxy.applyVoid(null, this, TextureViewProvider.class, "5")) {
                return;
            }
            // Only the saved SurfaceTexture is released. Clearing the pair makes the next
            // obtainSurface build a new Surface instead of returning one tied to the released
            // texture.
            Pair<SurfaceTexture, Surface> pair = this.surfaceTexturePair;
            if (pair != null) {
                ((SurfaceTexture) pair.first).release();
            }
            this.surfaceTexturePair = null;
        }

        @Override
        public void setLayerType(int layerType, Paint paint) {
            if (PatchProxy.isSupport(TextureViewProvider.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(layerType), paint, this, TextureViewProvider.class, "7")) {
                return;
            }
            // textureView exists here because initProviders attaches this provider during
            // construction.
            this.textureView.setLayerType(layerType, paint);
        }

        @Override
        public void setOpaque(boolean opaque) {
            if (PatchProxy.isSupport(TextureViewProvider.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(opaque), this, TextureViewProvider.class, "6")) {
                return;
            }
            this.textureView.setOpaque(opaque);
        }

        @Override
        @NonNull
        public Bitmap getBitmapInto(@NonNull Bitmap bitmap) {
            Object applyOneRefs = PatchProxy.applyOneRefs(bitmap, this, TextureViewProvider.class, "3");
            return applyOneRefs != PatchProxyResult.class ? (Bitmap) applyOneRefs : this.textureView.getBitmap(bitmap);
        }

        @Override
        @Nullable
        public Bitmap getBitmap() {
            // TextureView.getBitmap returns null while its texture is unavailable, which is why
            // this method is @Nullable.
            Object apply = PatchProxy.apply(null, this, TextureViewProvider.class, "2");
            return apply != PatchProxyResult.class ? (Bitmap) apply : this.textureView.getBitmap();
        }

        @Override
        public void setTransform(Matrix transform) {
            if (PatchProxy.applyVoidOneRefs(transform, this, TextureViewProvider.class, "8")) {
                return;
            }
            this.textureView.setTransform(transform);
        }

        @Override
        public void onFirstFrameRender() {
            // Frame, size and animation events are passed to SurfaceProviderDefaults with this
            // provider.
            SurfaceProviderDefaults.onFirstFrameRender(this);
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            SurfaceProviderDefaults.onVideoSizeChanged(this, videoWidth, videoHeight);
        }

        @Override
        public void prepareForStartAnim() {
            SurfaceProviderDefaults.prepareForStartAnim(this);
        }

        @Override
        public void prepareForStopAnim() {
            SurfaceProviderDefaults.prepareForStopAnim(this);
        }
    }
}

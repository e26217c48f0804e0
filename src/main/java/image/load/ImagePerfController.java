/*
 * Collects performance data for one drawee controller and forwards snapshots to registered data
 * listeners. It owns a single ImageLoadInfo, perfState, which setListening(true) shares with
 * lazily built listeners before adding them to the controller; setListening(false) removes them
 * again. Status and visibility updates arrive through ImageStatusListener. They are dispatched
 * only while listening and while at least one data listener is registered, and each update becomes
 * one ImageLoadStats built by ImageLoadInfo.build(). reset() clears the data listeners, stops
 * listening and then resets perfState, in that order.
 */
package image.load;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.drawable.BoundedDrawable;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.info.ImageOriginListener;
import com.facebook.drawee.backends.pipeline.info.ImageOriginRequestListener;
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener;
import com.facebook.drawee.backends.pipeline.info.internal.ImagePerfImageOriginListener;
import com.facebook.drawee.backends.pipeline.info.internal.ImagePerfRequestListener;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.listener.ForwardingRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;
import com.velbeno.image.ImageManager;
import com.velbeno.image.drawee.ViewTagDelegateControllerListener;

import drawee.AbstractDraweeController2;
import drawee.DraweeContext;
import hierarchy.ImageHierarchy;
import imagelistener.ImageControllerListener;
import imageinfo.ImageInfo;
import imagemetrics.AnimationMetricsListener;
import supplier.DataSourceDefaults;
import supplier.DataSourceSupplier;
import time.StrippedClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class ImagePerfController implements ImageStatusListener {

  public final StrippedClock pipelineConfig;

  public final AbstractDraweeController2 controller;
  /**
   * Created on the first non-null addDataListener call. Because it is a CopyOnWriteArrayList, the
   * dispatch loops can iterate while listeners are added or cleared; null and empty both mean
   * nothing is dispatched.
   */
  @Nullable
  public List<ImagePerfDataListener> dataListeners;

  /**
   * The controller, request and origin listeners built in initListeners all receive this same
   * instance, and reset() clears it in place rather than replacing it.
   */
  public final ImageLoadInfo perfState;

  public final DataSourceSupplier<Boolean> visibilityListener;
  @Nullable
  public ImageControllerListener perfListener;
  @Nullable
  public ImageOriginListener imageOriginListener;
  @Nullable
  public ImageOriginRequestListener requestListener;
  @Nullable
  public ImagePerfRequestListener perfRequestListener;
  @Nullable
  public ForwardingRequestListener forwardingListener;
  @Nullable
  public AnimationMetricsListener animationListener;

  /**
   * Gates dispatch; it is set only through setListening, which also adds or removes the listeners.
   */
  public boolean listening;

  public ImagePerfController(
      StrippedClock pipelineConfig,
      AbstractDraweeController2 controller,
      DataSourceSupplier<Boolean> visibilityListener) {
    this.pipelineConfig = pipelineConfig;
    this.controller = controller;
    perfState = new ImageLoadInfo();
    this.visibilityListener = visibilityListener;
  }

  @Override
  public void onVisibilityUpdated(ImageLoadInfo imageLoadInfo, int visibility) {
    if (!listening) {
      return;
    }
    if (dataListeners == null || dataListeners.isEmpty()) {
      return;
    }

    ImageLoadStats imageLoadStats = imageLoadInfo.build();
    for (ImagePerfDataListener listener : dataListeners) {
      listener.onImageVisibilityUpdated(imageLoadStats, visibility);
    }
  }

  @Override
  public void onLoadStatusUpdated(ImageLoadInfo imageLoadInfo, int status) {
    // The display state is recorded before the listening check, so it stays current even when
    // nothing is dispatched.
    imageLoadInfo.setDisplayState(status);
    if (!listening) {
      return;
    }
    if (dataListeners == null || dataListeners.isEmpty()) {
      return;
    }

    // For status 3, the hierarchy's rounding params and bounds and the view reference are captured
    // before the snapshot below is built.
    if (status == 3) {
      applyHierarchyBounds();
      bindViewTag(imageLoadInfo);
    }

    // Remaps the reported status when the attached extras ask for it
    if (ImageManager.isStatusAdjustEnabled() && imageLoadInfo.getVisibilityCallback() != null
            && imageLoadInfo.getVisibilityCallback() instanceof com.facebook.fresco.ui.common.b_2.a_2
            && ((com.facebook.fresco.ui.common.b_2.a_2) imageLoadInfo.getVisibilityCallback()).a()) {
      // Status 3 only changes the display state, to 7, and listeners are still called with 3.
      // Status 6, when the origin listener's load count is 0 or less, changes both values: for
      // example, status 6 with a load count of 0 gives display state 4, and listeners receive 4.
      if (status == 3) {
        imageLoadInfo.setDisplayState(7);
      } else {
        if (status == 6 && imageLoadInfo.getOriginListener() != null
                && imageLoadInfo.getOriginListener().getLoadCount() <= 0) {
          imageLoadInfo.setDisplayState(4);
          status = 4;
        }
      }
    }
    ImageLoadStats imageLoadStats = imageLoadInfo.build();
    for (ImagePerfDataListener dataListener : dataListeners) {
      dataListener.onImageLoadStatusUpdated(imageLoadStats, status);
    }
  }

  /**
   * Null is ignored. Adding the same listener twice stores it twice, so it is called twice per
   * update.
   */
  public void addDataListener(@Nullable ImagePerfDataListener tag) {
    if (tag == null) {
      return;
    }
    if (dataListeners == null) {
      dataListeners = new CopyOnWriteArrayList<>();
    }
    dataListeners.add(tag);
  }

  /**
   * Does nothing unless the flag is on, a ViewTagDelegateControllerListener is registered on the
   * controller, and the visibility callback has the extras type; only then is the listener's
   * drawee view reference written onto that callback.
   */
  public final void bindViewTag(ImageLoadInfo imageLoadInfo) {
    if (!ImageManager.isViewTagBindEnabled()) {
      return;
    }
    ViewTagDelegateControllerListener listener =
        (ViewTagDelegateControllerListener) controller.getControllerListenerWithClass(ViewTagDelegateControllerListener.class);
    if (listener == null) {
      return;
    }
    if (!(imageLoadInfo.getVisibilityCallback() instanceof com.facebook.fresco.ui.common.b_2.a_2)) {
      return;
    }
    com.facebook.fresco.ui.common.b_2.a_2 mVisibilityCallback =
        (com.facebook.fresco.ui.common.b_2.a_2) imageLoadInfo.getVisibilityCallback();
    if (mVisibilityCallback == null) {
      return;
    }
    mVisibilityCallback.m = listener.getDraweeViewReference();
  }

  /**
   * Rounding params are recorded only for an ImageHierarchy, and before the drawable check, so a
   * missing drawable still leaves them set. Bounds of (0, 0, 300, 200) store 300 through
   * setDecodeRetry and 200 through setRetryLimit.
   */
  public void applyHierarchyBounds() {
    BoundedDrawable hierarchy1 = controller.getHierarchy();
    if (hierarchy1 == null) {
      return;
    }

    if (hierarchy1 instanceof ImageHierarchy) {
      ImageHierarchy imageHierarchy = (ImageHierarchy) hierarchy1;
      RoundingParams imageRoundingParams = imageHierarchy.getRoundingParams();
      perfState.setRoundingParams(imageRoundingParams);
    }
    Drawable drawable = hierarchy1.getDrawable();
    if (drawable == null) {
      return;
    }
    Rect bounds = drawable.getBounds();
    perfState.setDecodeRetry(bounds.width());
    perfState.setRetryLimit(bounds.height());
  }

  public void clearDataListeners() {
    if (dataListeners != null) {
      dataListeners.clear();
    }
  }

  public ImageLoadInfo getPerfState() {
    return perfState;
  }

  public void reset() {
    clearDataListeners();
    setListening(false);
    perfState.reset();
  }

  /**
   * Enabling first builds any missing listeners, then adds each non-null one. Disabling removes
   * the same set, except that the animation listener is dropped with clearAnimationListener.
   */
  public void setListening(boolean listening) {
    this.listening = listening;
    if (listening) {
      initListeners();
      if (imageOriginListener != null) {
        controller.addImageOriginListener(imageOriginListener);
      }
      if (perfListener != null) {
        controller.addControllerListener2(perfListener);
      }
      if (forwardingListener != null) {
        controller.addRequestListener(forwardingListener);
      }
      if (animationListener != null) {
        controller.addAnimationListener(animationListener);
      }
    } else {
      if (imageOriginListener != null) {
        controller.removeImageOriginListener(imageOriginListener);
      }
      if (perfListener != null) {
        controller.removeControllerListener2(perfListener);
      }
      if (forwardingListener != null) {
        controller.removeRequestListener(forwardingListener);
      }
      if (animationListener != null) {
        controller.clearAnimationListener();
      }
    }
  }

  /**
   * The creation order matters: imageOriginListener must exist before requestListener wraps it,
   * and perfRequestListener and requestListener must exist before forwardingListener combines
   * them. Existing instances are reused, but an existing requestListener is re-initialised with
   * the controller's current id on each call.
   */
  public final void initListeners() {
    if (perfListener == null) {
      perfListener = new ImageControllerListener(pipelineConfig, perfState, this, visibilityListener,
          DataSourceDefaults.DEFAULT);
    }
    if (perfRequestListener == null) {
      perfRequestListener = new ImagePerfRequestListener(pipelineConfig, perfState);
    }
    if (imageOriginListener == null) {
      imageOriginListener = new ImagePerfImageOriginListener(perfState, this);
    }
    if (requestListener == null) {
      requestListener = new ImageOriginRequestListener(controller.getId(), imageOriginListener);
    } else {
      requestListener.init(controller.getId());
    }
    if (forwardingListener == null) {
      forwardingListener = new ForwardingRequestListener(perfRequestListener, requestListener);
    }
    if (animationListener == null) {
      animationListener = new AnimationMetricsListener(pipelineConfig);
    }
  }

  /**
   * Copies the builder's three request values into perfState in a single setRequests call.
   */
  public void bindBuilder(
      AbstractDraweeControllerBuilder<DraweeContext, ImageRequest, CloseableReference<com.facebook.imagepipeline.image.a_2>, ImageInfo> builder) {
    perfState.setRequests(builder.s(), builder.t(), builder.r());
  }

}

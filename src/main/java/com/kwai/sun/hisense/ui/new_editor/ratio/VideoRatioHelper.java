/*
 * Controls how the imported video sits on the project canvas in the preview. It picks a fit mode
 * from the aspect ratio, switches that mode through a toggle button, and lets the user drag and
 * pinch the first track with snap-to-center guides. schedulePreviewInit waits for the preview,
 * reads its size and the video's computed size, then runs updateFitState and attaches the click
 * and touch listeners. Each fit change goes through ProjectCanvasHelper and then records the
 * output size in static fields. checkLogoOverlap later combines that size with the preview size to
 * test whether the visible area meets a detected logo.
 */
package com.kwai.sun.hisense.ui.new_editor.ratio;

import android.graphics.RectF;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.multitrack.IdentifyLogoHelper;
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper;
import com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.Set;

import app.util6.AppContextHolder;

import app.editor.history.ProjectCanvasHelper;
import app.editor.history.VideoPlayerControl;

import logo.LogoMaskChecker;
import logo.LogoSource;

import app.analytics.KanasReporter;

public class VideoRatioHelper implements LogoMaskChecker {
    /**
     * Static, so shared by every instance. Set in initPreview and read by checkLogoOverlap.
     */
    public static float previewWidth, previewHeight;
    public float videoWidth, videoHeight;
    /**
     * Distance dragged since a snap, in percent of the preview size. filterXDrag and filterYDrag
     * add to it, and it is cleared when the gesture ends.
     */
    public float dragOffsetX = 0f, dragOffsetY = 0f;
    public boolean isFitLocked = false;
    /**
     * True while the track is held at the center on that axis. Drags on that axis are swallowed
     * until they add up past SNAP_THRESHOLD.
     */
    public boolean edgeSnappedX = false, edgeSnappedY = false;
    /**
     * Limits the blur toast to once per gesture; cleared on ACTION_UP or ACTION_CANCEL.
     */
    public boolean zoomWarningShown = false;
    /**
     * Holds 0, 1 or 2. Mode 0 hides the toggle, and applyFitToEditor maps each value to its own
     * ProjectCanvasHelper calls.
     */
    public int fitMode;
    /**
     * Project output size, recorded after every fit change. Static, like previewWidth.
     */
    public static float projectWidth=0.0f,projectHeight=0.0f;

    public ImportVideoEditorHelper editorHelper;
    public View previewView, toggleButton;
    public View xGuideView, yGuideView;
    public ImageView fitIcon;
    public TextView fitLabel;

    /**
     * Used in two ways: as the distance from 50 within which a drag snaps to center, and as the
     * accumulated drag needed to leave a snap.
     */
    public static final double SNAP_THRESHOLD = 4.0;
    public static final String BLUR_TIP_MESSAGE = "视频有点模糊了哦，建议不要再放大啦";
    public static final float SCALE_STEP = 0.05f;

    public VideoPlayerControl gestureGate;
    public IdentifyLogoHelper logoProvider;

    public VideoRatioHelper(ImportVideoEditorHelper editorHelper,
                            VideoPlayerControl gestureGate,
                            View previewView,
                            View fitButton, ImageView fitIcon, TextView fitLabel,
                            View xGuide, View yGuide,
                            boolean isFitLocked,
                            IdentifyLogoHelper logoProvider) {
        this.editorHelper = editorHelper;
        this.previewView = previewView;
        this.toggleButton = fitButton;
        this.fitIcon = fitIcon;
        this.fitLabel = fitLabel;
        this.xGuideView = xGuide;
        this.yGuideView = yGuide;
        this.gestureGate = gestureGate;
        this.logoProvider = logoProvider;
        this.isFitLocked = isFitLocked;
    }

    public void schedulePreviewInit() {
        if (PatchProxy.applyVoid(null, this,
                VideoRatioHelper.class, "1")) {
            return;
        }
        // Deferred with post so the width and height are read on a later pass of the UI thread
        // rather than during setup.
        previewView.post(() -> initPreview());
    }

    private void initPreview() {
        previewWidth = (float) previewView.getWidth();
        previewHeight = (float) previewView.getHeight();
        // If the editor service or the project is not ready, the video size keeps its previous
        // values, which start at zero.
        if (editorHelper.getEditorServiceOrNull() != null && logoProvider.getProject() != null) {
            videoWidth = EditorSdk2Utils.getComputedWidth(logoProvider.getProject());
            videoHeight = EditorSdk2Utils.getComputedHeight(logoProvider.getProject());
        }
        updateFitState();
        bindTouchListeners();
    }

    public final void updateFitState() {
        if (PatchProxy.applyVoid(null, this,
                VideoRatioHelper.class, "2")) {
            return;
        }
        // Without an editor service nothing changes, including fitMode.
        if (editorHelper == null || editorHelper.getEditorServiceOrNull() == null) {
           return ;
        }
        ProjectCanvasHelper helper = ProjectCanvasHelper.INSTANCE;
        float ratio = helper.getAspectRatio(editorHelper.getEditorServiceOrNull().getProject());
        // Unlocked: the mode comes from the aspect ratio alone and is applied to the project at
        // once. For example, 0.5 gives 2 and 1.0 gives 1. A ratio of 0 leaves fitMode unchanged
        // and only hides the toggle.
        if (!isFitLocked) {
            if (ratio != 0) {
                if (ratio < 0.75f) {
                    fitMode = 2;
                    ToastUtil.showToast("视频已放大至充满画布，可双指缩放调整");
                    KanasReporter.reportElementShow("FULL_PHOTO_BUTTON");
                } else if (ratio > 0.75f) {
                    fitMode = 1;
                    ToastUtil.showToast("视频可移动及双指缩放");
                    KanasReporter.reportElementShow("FULL_PHOTO_BUTTON");
                } else {
                    fitMode = 0;
                }
                applyFitToEditor();
            } else {
                toggleButton.setVisibility(View.GONE);
            }
            // Runs in the unlocked case whatever the ratio is.
            helper.setBlurredImageBackground(editorHelper.getEditorServiceOrNull(),"",0.05f);
        } else {
            // Locked: the project's current transform is kept. A ratio of exactly 0.75 gives 0;
            // otherwise a scale of exactly 100, 100 picks the mode by ratio as above, and any
            // other scale gives 1. refreshFitButton then updates the button without resetting the
            // transform.
            Pair<Double, Double> transform = helper.getTrackScale(editorHelper.getEditorServiceOrNull().getProject());
            if (ratio == 0.75f) {
                fitMode = 0;
            } else {
                if (transform.first == 100 && transform.second == 100) {
                    if (ratio < 0.75f) {
                        fitMode = 2;
                    } else if (ratio > 0.75f) {
                        fitMode = 1;
                    } else {
                        fitMode = 0;
                    }
                } else {
                    fitMode = 1;
                }
            }
            refreshFitButton();
        }
    }

    public final void bindTouchListeners() {
        if (PatchProxy.applyVoid(null, this,
                VideoRatioHelper.class, "3")) {
            return;
        }

        // Mode 2 switches to 1, and 0 or 1 switches to 2. The reported status is fit when
        // switching to 1 and fill when switching to 2.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this,
                        getClass(), "1")) {
                    return ;
                }
                Bundle bundle = new Bundle();
                if (fitMode == 2) {
                    fitMode = 1;
                    bundle.putString("status","fit"); //适配
                } else {
                    fitMode = 2;
                    bundle.putString("status","fill");
                }
                applyFitToEditor();
                KanasReporter.reportOperationTaskWithParams("FULL_PHOTO_BUTTON",bundle);
            }
        });

        // Gesture state lives in this anonymous listener: the start point for one-finger drags,
        // the last finger distance for pinches, and a pointer count kept by hand from down and up
        // events.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            public float startX = 0f, startY = 0f;
            public double startDistance = 0;
            public int pointerCount = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Object patched = PatchProxy.applyTwoRefs(view, event, this,
                        getClass(), "1");
                if (patched != PatchProxyResult.class) {
                    return (Boolean) patched;
                }
                KwaiLog.t("transformTouchView",event.getAction()+"");
                Pair<Double, Double> result;
                // Masking the action keeps extra fingers going down or up separate from the first
                // finger's events.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        pointerCount = 1;
                        // The start point is stored first. False is returned only when a
                        // gestureGate exists and reports that it is not playing.
                        if (gestureGate != null && !gestureGate.isPlaying()) return false;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A new finger resets the pinch baseline. With a third finger,
                        // pointerDistance returns 0 and pointerCount becomes 3, so moves do
                        // nothing.
                        startDistance = pointerDistance(event);
                        pointerCount++;
                        startX = startY = 0f;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        startDistance = pointerDistance(event);
                        pointerCount--;
                        // Zeroing the start point means the first move after a finger lifts only
                        // re-anchors, so the track does not jump by the distance since the last
                        // anchor.
                        startX = startY = 0f;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (pointerCount == 1) {
                            // A zero start point skips moving on this event; the lines below then
                            // anchor to the current point.
                            if (startX != 0f && startY != 0f) {
                                float dx = event.getX() - startX;
                                float dy = event.getY() - startY;
                                if (previewView.getWidth() != 0 && previewView.getHeight() != 0) {
                                    // Pixel deltas become percent of the preview: 18 px on a 360
                                    // px wide view is 5. The snap filters may turn this into 0 or
                                    // ±1. The returned position pair is then checked for snapping,
                                    // using the raw pixel deltas only for their direction.
                                    result = ProjectCanvasHelper.INSTANCE.offsetTrackPositions(
                                            editorHelper.getEditorServiceOrNull(),
                                            filterXDrag(dx * 100f / previewView.getWidth()),
                                            filterYDrag(dy * 100f / previewView.getHeight()));
                                    checkEdgeSnap(result, dx, dy);
                                }
                            }
                            startX = event.getX();
                            startY = event.getY();
                        } else if (pointerCount == 2) {
                            double currentDistance = pointerDistance(event);
                            if (previewView.getWidth() != 0 && startDistance != 0) {
                                // Change in finger spread relative to preview width. Spreading
                                // from 200 to 236 px on a 360 px view gives 0.1, and pinching in
                                // gives a negative value.
                                float scaleRatio = (float) ((currentDistance - startDistance) / previewView.getWidth());
                                ProjectCanvasHelper.INSTANCE.scaleTracks(editorHelper.getEditorServiceOrNull(), scaleRatio);
                                // The blur toast appears at most once per gesture, only while
                                // zooming in and only when isWithinBounds reports true for 720 by
                                // 960.
                                if (scaleRatio > 0f && ProjectCanvasHelper.INSTANCE.isWithinBounds(editorHelper.getEditorServiceOrNull(),720,960) && !zoomWarningShown) {
                                    zoomWarningShown = true;
                                    ToastUtil.showToast(BLUR_TIP_MESSAGE, 1,0);
                                }
                                // After each scale step, each guide is shown or hidden according
                                // to whether the first track is centered on that axis.
                                if (ProjectCanvasHelper.INSTANCE.isFirstTrackCenteredX(editorHelper.getEditorServiceOrNull())) {
                                    xGuideView.setVisibility(View.VISIBLE);
                                } else {
                                    xGuideView.setVisibility(View.GONE);
                                }
                                if (ProjectCanvasHelper.INSTANCE.isFirstTrackCenteredY(editorHelper.getEditorServiceOrNull())) {
                                    yGuideView.setVisibility(View.VISIBLE);
                                } else {
                                    yGuideView.setVisibility(View.GONE);
                                }
                            }
                            // The baseline moves on every event, so each scale step applies only
                            // the change since the last move.
                            startDistance = currentDistance;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Ends the gesture: hides both guides and clears the snap flags, the
                        // accumulated drag and the toast flag so the next gesture starts fresh.
                        pointerCount = 0;
                        xGuideView.setVisibility(View.GONE);
                        yGuideView.setVisibility(View.GONE);
                        edgeSnappedX = edgeSnappedY = false;
                        dragOffsetX = dragOffsetY = 0f;
                        zoomWarningShown = false;
                        break;
                }
                // In debuggable builds only, the overlap test runs with the first track's
                // transform after every touch event.
                if (editorHelper.getEditorServiceOrNull()!=null && editorHelper.getEditorServiceOrNull().getProject().trackAssetsSize() > 0 && AppContextHolder.isDebuggable()){
                    checkLogoOverlap(editorHelper.getEditorServiceOrNull()
                            .getProject().trackAssets(0).assetTransform());
                }
                // Past the patch guard, returns true for every event except the declined down
                // event.
                return true;
            }

            public final double pointerDistance(MotionEvent event) {
                Object patched = PatchProxy.applyOneRefs(event, this,
                        getClass(), "2");
                if (patched != PatchProxyResult.class) {
                    return ((Number) patched).doubleValue();
                }
                // Measures only when exactly two pointers are down; otherwise returns 0, which the
                // pinch code treats as having no baseline.
                if (event.getPointerCount() == 2) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    return Math.sqrt(dx * dx + dy * dy);
                }
                return 0;
            }
        });
    }

    public final void refreshFitButton() {
        if (PatchProxy.applyVoid(null, this,
                VideoRatioHelper.class, "6")) {
            return;
        }
        // Unlike applyFitToEditor, this only updates the button, recenters through centerTrackFill
        // and records the output size; it never resets the track transform.
        if (fitMode == 2) {
            fitLabel.setText("完整画面");
            fitIcon.setImageResource(R.drawable.icon_edit_fit);
            toggleButton.setVisibility(View.VISIBLE);
        }
        if (fitMode == 1) {
            fitLabel.setText("撑满");
            fitIcon.setImageResource(R.drawable.icon_edit_fill);
            toggleButton.setVisibility(View.VISIBLE);
        }
        if (fitMode == 0) {
            toggleButton.setVisibility(View.GONE);
        }
        ProjectCanvasHelper.INSTANCE.centerTrackFill(editorHelper.getEditorServiceOrNull());
        projectWidth = editorHelper.getEditorServiceOrNull().getProject().projectOutputWidth();
        projectHeight = editorHelper.getEditorServiceOrNull().getProject().projectOutputHeight();

    }

    public final void applyFitToEditor() {
        if (PatchProxy.applyVoid(null, this,
                VideoRatioHelper.class, "5")) {
            return;
        }
        // Modes 1 and 2 reset the track transform before fitting. Mode 0 only fits the canvas and
        // hides the toggle. The output size is recorded afterwards for checkLogoOverlap.
        if (fitMode == 2) {
            ProjectCanvasHelper.INSTANCE.resetTrackTransform(editorHelper.getEditorServiceOrNull());
            ProjectCanvasHelper.INSTANCE.fitCanvasToFourThreeAndCenter(editorHelper.getEditorServiceOrNull());
            fitLabel.setText("完整画面");
            fitIcon.setImageResource(R.drawable.icon_edit_fit);
            toggleButton.setVisibility(View.VISIBLE);

        }
        if (fitMode == 1) {
            ProjectCanvasHelper.INSTANCE.resetTrackTransform(editorHelper.getEditorServiceOrNull());
            ProjectCanvasHelper.INSTANCE.fitTrackToFourThree(editorHelper.getEditorServiceOrNull());
            fitLabel.setText("撑满");
            fitIcon.setImageResource(R.drawable.icon_edit_fill);
            toggleButton.setVisibility(View.VISIBLE);
        }
        if (fitMode == 0) {
            ProjectCanvasHelper.INSTANCE.fitCanvasToFourThreeAndCenter(editorHelper.getEditorServiceOrNull());
            toggleButton.setVisibility(View.GONE);
        }
        projectWidth = editorHelper.getEditorServiceOrNull().getProject().projectOutputWidth();
        projectHeight = editorHelper.getEditorServiceOrNull().getProject().projectOutputHeight();
    }

    @Override
    public boolean isLogoMasked() {
        Object patched = PatchProxy.apply(null, this,
                VideoRatioHelper.class, "10");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        // With no service or no track, reports that no logo is masked.
        if (editorHelper.getEditorServiceOrNull() !=null && editorHelper.getEditorServiceOrNull().getProject().trackAssetsSize() > 0)
        {
           return checkLogoOverlap(editorHelper.getEditorServiceOrNull().getProject().trackAssets(0).assetTransform());
        }
        return false;
    }

    @Override
    @NonNull
    public LogoSource getLogoSource() {
        return logoProvider;
    }

    /**
     * Maps the preview area onto the video's coordinates and tests it against each detected logo
     * rectangle. Returns true at the first logo that has a rectangle intersecting it.
     */
    public final boolean checkLogoOverlap(EditorSdk2.AssetTransform assetTransform) {
        Object patched = PatchProxy.applyOneRefs(assetTransform, this,
                VideoRatioHelper.class, "4");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        if (assetTransform == null || editorHelper.getEditorServiceOrNull() == null) {
            return false;
        }
        // positionX and positionY are read as percent of the preview size.
        float vanvasOriginX  = (float) assetTransform.positionX() * previewWidth/100;
        float vanvasOriginY  = (float) assetTransform.positionY() * previewHeight/100;
        StringBuilder builder = new StringBuilder();
        builder.append("\npositionX:  ").append(assetTransform.positionX()).append("positionY:  ")
                .append("\n").append(assetTransform.positionY())
                .append("scaleX: ").append(assetTransform.scaleX())
                .append(" scaleY: assetTransform.scaleY ")
                .append("\nprojectWidth: ").append(projectWidth).append("  projectHeight: ").append(projectHeight)
                .append(" \npreviewW: ").append(previewWidth).append("  previewH:   ").append(previewHeight)
                .append("\nmVideoW: ").append(videoWidth).append("   mVideoH:   ").append(videoHeight)
                .append("\noriginX: ").append(vanvasOriginX).append("  originY:  ").append(vanvasOriginY);
        // Example: preview 360 by 480, project and video both 720 by 960, position 50, 50 and
        // scale 100, 100. The origin is then 180, 240, projectScale is 2 and the canvas center is
        // 360, 480. The visible rect runs from 0, 0 to 720, 960, and dividing by the scale and
        // multiplying by 100 leaves it unchanged. projectScale uses the width ratio for both axes.
        float projectScale = 1.0f * projectWidth/previewWidth;
        float canvasCenterX = (float) assetTransform.scaleX() * videoWidth/200;
        float canvasCenterY = (float) assetTransform.scaleY() * videoHeight/200;
        float visibleRectLeft = canvasCenterX - vanvasOriginX * projectScale;
        float visibleRectTop = canvasCenterY - vanvasOriginY *  projectScale;
        float visibleRectRight = visibleRectLeft + 1.0f * projectWidth;
        float visibleRectBottom = visibleRectTop + 1.0f * projectHeight ;
        //把坐标换成0 - 100
        RectF visibleRectFOrigin = new RectF(1.0f *  visibleRectLeft/(float) assetTransform.scaleX() * 1.0f * 100,
                1.0f *  visibleRectTop/(float) assetTransform.scaleY() * 1.0f * 100,
                1.0f *  visibleRectRight/(float) assetTransform.scaleX() * 1.0f * 100,
                1.0f *  visibleRectBottom/(float) assetTransform.scaleY() * 1.0f * 100);
        builder.append("visibleRectFOrigin:  ").append(visibleRectFOrigin);
        boolean isMask = false;
        Set<DetectLogoResponse.LogoInfos> logoInfoSet = logoProvider.getLogoInfoSet();
        // An empty logo set yields false without any check.
        if (!logoInfoSet.isEmpty()) {
            for (DetectLogoResponse.LogoInfos logoInfos : logoInfoSet) {
                boolean result = logoInfos.logoRectF != null && RectF.intersects(logoInfos.logoRectF, visibleRectFOrigin);
                builder.append("logo_result: 是否在  ").append(logoInfos.name).append("  里面?  ")
                        .append("logo: ").append(logoInfos.logoRectF).append("   可视:  ")
                        .append(visibleRectFOrigin).append("  result:  ").append(result);
                if (result){
                    isMask = true;
                    break;
                }
            }
        }
        return isMask;
    }

    // 拖动接近中线时吸附居中并显示参考线
    public final void checkEdgeSnap(Pair<Double, Double> result, float dx, float dy) {
        if (PatchProxy.isSupport(VideoRatioHelper.class) && PatchProxy.applyVoidThreeRefs(result, dx, dy, this,
                VideoRatioHelper.class, "7")) {
            return;
        }
        // Snaps only when moving toward 50 from within SNAP_THRESHOLD of it. At 52 moving left (dx
        // < 0) the track is centered; at 52 moving right, or exactly at 50, it is not. The Y
        // checks mirror this with dy.
        if ((result.first - 50 < SNAP_THRESHOLD) && (result.first - 50 > 0) && dx < 0) {
            ProjectCanvasHelper.INSTANCE.centerTracksHorizontally(editorHelper.getEditorServiceOrNull());
            dragOffsetX = 0;
            edgeSnappedX = true;
            xGuideView.setVisibility(View.VISIBLE);
        }
        if ((50 - result.first < SNAP_THRESHOLD) && (50 - result.first > 0) && dx > 0) {
            ProjectCanvasHelper.INSTANCE.centerTracksHorizontally(editorHelper.getEditorServiceOrNull());
            dragOffsetX = 0;
            edgeSnappedX = true;
            xGuideView.setVisibility(View.VISIBLE);
        }
        if ((result.second - 50 < SNAP_THRESHOLD) && (result.second - 50 > 0) && dy < 0) {
            ProjectCanvasHelper.INSTANCE.centerTracksVertically(editorHelper.getEditorServiceOrNull());
            dragOffsetY = 0;
            edgeSnappedY = true;
            yGuideView.setVisibility(View.VISIBLE);
        }
        if ((50 - result.second < SNAP_THRESHOLD) && (50 - result.second > 0) && dy > 0) {
            ProjectCanvasHelper.INSTANCE.centerTracksVertically(editorHelper.getEditorServiceOrNull());
            dragOffsetY = 0;
            edgeSnappedY = true;
            yGuideView.setVisibility(View.VISIBLE);

        }
    }



    // 吸附后累计拖动超过阈值才解除吸附
    public final float filterXDrag(float dx) {
        if (PatchProxy.isSupport(VideoRatioHelper.class)) {
            Object patched = PatchProxy.applyOneRefs(dx, this,
                    VideoRatioHelper.class, "8");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).floatValue();
            }
        }
        // Not snapped: the delta passes through unchanged. Snapped: deltas accumulate and return 0
        // until their total exceeds SNAP_THRESHOLD. The snap then ends and 1 or -1, following the
        // sign of dx, is returned. For example, 3 gives 0, then 2 more makes 5 and gives 1, hiding
        // the guide.
        if (!edgeSnappedX) return dx;
        dragOffsetX += dx;
        if (Math.abs(dragOffsetX) <= SNAP_THRESHOLD) {
            return 0;
        }
        float flag = ((float) (Math.abs(dragOffsetX) - SNAP_THRESHOLD)) * dx > 0 ? 1f : -1f;
        dragOffsetX = 0;
        edgeSnappedX = false;
        xGuideView.setVisibility(View.GONE);
        return flag;
    }

    /**
     * Same rule as filterXDrag for the vertical axis, using dragOffsetY, edgeSnappedY and the Y
     * guide.
     */
    public final float filterYDrag(float dy) {
        if (PatchProxy.isSupport(VideoRatioHelper.class)) {
            Object patched = PatchProxy.applyOneRefs(dy, this,
                    VideoRatioHelper.class, "9");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).floatValue();
            }
        }
        if (!edgeSnappedY) return dy;
        dragOffsetY += dy;
        if (Math.abs(dragOffsetY) <= SNAP_THRESHOLD) {
            return 0;
        }
        float flag = ((float) (Math.abs(dragOffsetY) - SNAP_THRESHOLD)) * dy > 0 ? 1f : -1f;
        dragOffsetY = 0;
        edgeSnappedY = false;
        yGuideView.setVisibility(View.GONE);
        return flag;
    }
}

/*
 * Hosts a drawing surface and two popup pickers, one for colour and one for brush, and keeps the
 * surface's colour, brush and pen-or-eraser type matched to them. A pick flows from a popup's
 * listener into graffitiView, and the popup then closes. Each toggle method closes the other popup
 * first, and the two picker toggles also reset the eraser. An ACTION_DOWN in the panel first
 * closes an open popup it lands outside. Undo, redo, bitmap and path exchange are forwarded to
 * graffitiView; whole and incremental path reads depend on the mode last stored by setMode.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.kwai.hisense.live.common.view.swipe.SwipeLayout;
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager;
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti.model.DrawPath;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;
import ktv.room.logging.IxreNixLogger;

public class GraffitiPanelView extends RelativeLayout {

    public GraffitiView graffitiView;
    public GraffitiPalletView palletView;
    public GraffitiBrushView brushView;
    /**
     * Read by getWholeDrawPath and getIncDrawPath through GraffitiModeEnum.isLocalMode; only
     * setMode updates it, setOnlyViewMode does not.
     */
    public int mode = 1;
    /**
     * Mirrors the path type last sent to graffitiView: true means TYPE_ERASER, false TYPE_PEN.
     * Change it only through setEraserChosen so the listener and the surface stay in step.
     */
    public boolean eraserChosen = false;
    /**
     * setEraserChosen checks this for null, but notifyNewContent calls it without a check.
     */
    public GraffitiPanelListener panelListener;

    public GraffitiPanelView(Context context) {
        super(context);
        initView();
    }

    public GraffitiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GraffitiPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Wherever PatchProxy supplies a result (a non-PatchProxyResult object, or true from the
        // void forms), the method returns it and skips its own body; the pattern recurs below.
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "1")) {
            return;
        }
        inflate(getContext(), R.layout.view_graffiti_panel, this);
        // Setting even a null click listener makes the panel clickable, so touches that no child
        // handles are consumed here instead of reaching views behind it.
        setOnClickListener(null);
        // Must follow inflate, since the children looked up there exist only once the layout has
        // been added.
        bindViews();
    }

    public final void bindViews() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "2")) {
            return;
        }

        graffitiView = findViewById(R.id.graffiti_view);
        palletView = findViewById(R.id.pallet_view);
        brushView = findViewById(R.id.brush_view);

        // Seeds the surface with the pickers' current defaults, so the first stroke matches what
        // the popups show.
        graffitiView.setColor(palletView.getSelectedColor());
        graffitiView.setBrushType(brushView.getSelectedBrush());
        // Together with setClipToOutline below, this clips strokes to a rectangle with 14dp
        // rounded corners sized to the view.
        graffitiView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                    return;
                }
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(14.0f));
            }
        });
        graffitiView.setClipToOutline(true);
        palletView.setColorSelectListener(new GraffitiPalletView.SelectColorListener() {
            @Override
            public void onColorSelected(int color) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(color, this, getClass(), "1")) {
                    return;
                }
                // The pallet already recorded the index during its own hit test, so only the
                // surface needs the colour; the popup then closes itself.
                graffitiView.setColor(color);
                palletView.setVisibility(GONE);
            }
        });
        brushView.setBrushSelectListener(new GraffitiBrushView.BrushSelectedListener() {
            @Override
            public void onBrushSelected(int brush) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(brush, this, getClass(), "1")) {
                    return;
                }
                // Same pattern as the colour pick: apply the brush to the surface, then close the
                // brush popup.
                graffitiView.setBrushType(brush);
                brushView.setVisibility(GONE);
            }
        });
    }

    /** Registered while attached; onDetachedFromWindow undoes it, so keep the two in pairs. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // findSwipeLayout may return null; in that case neither attach nor detach touches the
        // ignore lists.
        SwipeLayout swipeLayout = RoomSideSlipManager.Companion.findSwipeLayout(getContext());
        if (swipeLayout != null) {
            swipeLayout.addIgnoredView(palletView);
            swipeLayout.addIgnoredView(brushView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "3")) {
            return;
        }
        super.onDetachedFromWindow();
        SwipeLayout swipeLayout = RoomSideSlipManager.Companion.findSwipeLayout(getContext());
        if (swipeLayout != null) {
            swipeLayout.removeIgnoredView(palletView);
            swipeLayout.removeIgnoredView(brushView);
        }
    }

    public boolean toggleEraser() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Both popups close before the flip, so switching the eraser never leaves a picker open.
        if (brushView.isShown()) {
            brushView.setVisibility(GONE);
        }
        if (palletView.isShown()) {
            palletView.setVisibility(GONE);
        }
        // Returns the new state; for example, false becomes true and true is returned. The
        // listener is told inside setEraserChosen.
        return setEraserChosen(!eraserChosen);
    }

    public void togglePalletView() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "8")) {
            return;
        }
        // Opening either picker drops back to pen and fires onEraserChoseStateChanged(false) even
        // when the eraser was already off.
        setEraserChosen(false);
        if (brushView.isShown()) {
            brushView.setVisibility(GONE);
        }
        // isShown is also false while any ancestor is hidden, so in that case the popup is made
        // VISIBLE rather than hidden.
        if (palletView.isShown()) {
            palletView.setVisibility(GONE);
        } else {
            palletView.setVisibility(VISIBLE);
        }
    }

    public void toggleBrushView() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "9")) {
            return;
        }
        setEraserChosen(false);
        if (palletView.isShown()) {
            palletView.setVisibility(GONE);
        }
        if (brushView.isShown()) {
            brushView.setVisibility(GONE);
        } else {
            brushView.setVisibility(VISIBLE);
        }
    }

    public void hidePopups() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "10")) {
            return;
        }
        if (brushView.isShown()) {
            brushView.setVisibility(GONE);
        }
        if (palletView.isShown()) {
            palletView.setVisibility(GONE);
        }
    }

    public void undo() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "5")) {
            return;
        }
        graffitiView.undo();
    }

    public void redo() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "6")) {
            return;
        }
        graffitiView.redo();
    }

    public boolean canRedo() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "21");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return graffitiView.canRedo();
    }

    public boolean hasStrokes() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "22");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return graffitiView.hasStrokes();
    }

    public Bitmap getDrawBitMap() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "20");
        if (result != PatchProxyResult.class) {
            return (Bitmap) result;
        }
        // Null when the surface is missing, so callers must check.
        if (graffitiView != null) {
            return graffitiView.getBitmap();
        }
        return null;
    }

    public int getSelectedBrushIndex() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "24");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return brushView.getSelectedBrushIndex();
    }

    public int getSelectedColorIndex() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "25");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return palletView.getSelectedColorIndex();
    }

    public DrawPath[] getWholeDrawPath() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "16");
        if (result != PatchProxyResult.class) {
            return (DrawPath[]) result;
        }
        // Null when the stored mode counts as local or the surface is missing, so callers must
        // check for null.
        if (!GraffitiModeEnum.isLocalMode(mode) && graffitiView != null) {
            return graffitiView.getWholePath();
        }
        return null;
    }

    public DrawPath[] getIncDrawPath() {
        Object result = PatchProxy.apply(null, this, GraffitiPanelView.class, "17");
        if (result != PatchProxyResult.class) {
            return (DrawPath[]) result;
        }
        // Same gate as getWholeDrawPath, applied to the incremental paths.
        if (!GraffitiModeEnum.isLocalMode(mode) && graffitiView != null) {
            return graffitiView.getIncPath();
        }
        return null;
    }

    public void setWholePaths(DrawPath[] paths) {
        if (PatchProxy.applyVoidOneRefs(paths, this, GraffitiPanelView.class, "18")) {
            return;
        }
        if (graffitiView != null) {
            graffitiView.setWholePaths(paths);
        }
    }


    public void setIncPath(DrawPath[] paths) {
        if (PatchProxy.applyVoidOneRefs(paths, this, GraffitiPanelView.class, "19")) {
            return;
        }
        if (graffitiView != null) {
            graffitiView.setIncPath(paths);
        }
    }

    public void setGraffitiListener(GraffitiView.GraffitiListener graffitiListener) {
        if (PatchProxy.applyVoidOneRefs(graffitiListener, this, GraffitiPanelView.class, "4")) {
            return;
        }
        graffitiView.setGraffitiListener(graffitiListener);
    }

    public void setListener(GraffitiPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public boolean isEraserChosen() {
        return eraserChosen;
    }

    public void notifyNewContent() {
        if (PatchProxy.applyVoid(null, this, GraffitiPanelView.class, "23")) {
            return;
        }
        // Assumes setListener was called; a null panelListener throws here.
        panelListener.onNewContent();
    }

    public boolean setEraserChosen(boolean eraserChosen) {
        if (PatchProxy.isSupport(GraffitiPanelView.class)) {
            Object result = PatchProxy.applyOneRefs(eraserChosen, this, GraffitiPanelView.class, "11");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // The field is set before the listener runs, so a listener that calls isEraserChosen sees
        // the new value.
        this.eraserChosen = eraserChosen;
        if (panelListener != null) {
            panelListener.onEraserChoseStateChanged(eraserChosen);
        }
        // The surface's path type changes after the listener is told, and is sent again even when
        // the flag did not change.
        if (this.eraserChosen) {
            graffitiView.setPathType(GraffitiPathTypeEnum.TYPE_ERASER);
        } else {
            graffitiView.setPathType(GraffitiPathTypeEnum.TYPE_PEN);
        }
        // Returns the argument as given, which lets toggleEraser return the new state.
        return eraserChosen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object result = PatchProxy.applyOneRefs(ev, this, GraffitiPanelView.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Only the first ACTION_DOWN closes popups, and it does so before children see it;
        // dispatch then continues as usual, so the same touch can still start a stroke or make a
        // pick.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hidePopupsOutside(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    // Hides the open pallet or brush popup when the touch lands outside it
    public final void hidePopupsOutside(float x, float y) {
        if (PatchProxy.isSupport(GraffitiPanelView.class)
                && PatchProxy.applyVoidTwoRefs(x, y, this, GraffitiPanelView.class, "12")) {
            return;
        }

        // Skips the check when either view is unbound.
        if (palletView == null || brushView == null) return;

        // Only one popup is tested: while the pallet shows, the brush popup is ignored. The
        // horizontal test compares x with the popup's width alone; the vertical test uses its top
        // and bottom.
        if (palletView.isShown()) {
            if (x > palletView.getWidth() || y < palletView.getTop() || y > palletView.getBottom()) {
                palletView.setVisibility(GONE);
            }
        } else if (brushView.isShown()) {
            if (x > brushView.getWidth() || y < brushView.getTop() || y > brushView.getBottom()) {
                brushView.setVisibility(GONE);
            }
        }
    }

    public void setMode(int mode) {
        if (PatchProxy.isSupport(GraffitiPanelView.class)
                && PatchProxy.applyVoidOneRefs(mode, this, GraffitiPanelView.class, "14")) {
            return;
        }
        IxreNixLogger.INSTANCE.logWithTag("GraffitiPanelView", "set mode=" + mode);
        // Storing mode here is what changes how the path getters decide; setOnlyViewMode below
        // leaves it out.
        this.mode = mode;
        graffitiView.setMode(mode);
    }

    public void setOnlyViewMode(int mode) {
        if (PatchProxy.isSupport(GraffitiPanelView.class)
                && PatchProxy.applyVoidOneRefs(mode, this, GraffitiPanelView.class, "15")) {
            return;
        }
        IxreNixLogger.INSTANCE.logWithTag("GraffitiPanelView", "set mode=" + mode);
        // Changes only the surface's mode, so getWholeDrawPath and getIncDrawPath keep using the
        // mode last passed to setMode.
        graffitiView.setMode(mode);
    }

    public void setBrushIndex(int brushIndex) {
        if (PatchProxy.isSupport(GraffitiPanelView.class)
                && PatchProxy.applyVoidOneRefs(brushIndex, this, GraffitiPanelView.class, "26")) {
            return;
        }
        brushView.setSelectedBrushIndex(brushIndex);
        // The brush is read back after the index is set, so the surface gets the type that the
        // brush picker maps this index to.
        graffitiView.setBrushType(brushView.getSelectedBrush());
    }

    public void setColorIndex(int colorIndex) {
        if (PatchProxy.isSupport(GraffitiPanelView.class)
                && PatchProxy.applyVoidOneRefs(colorIndex, this, GraffitiPanelView.class, "27")) {
            return;
        }
        // Not range-checked: getSelectedColor indexes COLORS directly, so colorIndex must lie
        // within 0 to COLORS.length - 1. The pallet is not invalidated, so its ring moves at its
        // next redraw.
        palletView.setSelectedColorIndex(colorIndex);
        graffitiView.setColor(palletView.getSelectedColor());
    }

    public interface GraffitiPanelListener {
        /**
         * Sent on every setEraserChosen call, including the resets done by the two picker toggles.
         */
        void onEraserChoseStateChanged(boolean isEraserChosen);

        /**
         * Sent only by notifyNewContent.
         */
        void onNewContent();

    }
}

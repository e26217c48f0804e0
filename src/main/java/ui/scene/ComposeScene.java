/*
 * Declares what a scene offers its host: closing it, reading the frame time, setting density,
 * layout direction, content and owners, and feeding pointer and key input. DefaultImpls supplies
 * the default-argument form of sendPointerEvent, which fills in the masked parameters and then
 * calls the scene's own implementation.
 */
package ui.scene;

import com.kwai.hisense.features.social.im.ui.ChatAdapter;
import canvas.CanvasSizeChangedEvent;
import core.Unit;
import kotlin.jvm.functions.Function2;
import graphics.CanvasTouchEvent;
import app.pause.PauseGate;
import runtime.GiftSendHelper;
import time.TimeSource;

import androidx.compose.runtime.Composer;

import com.kwai.kcmp.compose.ui.InternalComposeUiApi;
import com.kwai.kcmp.compose.ui.node.LayoutNode;
import com.kwai.kcmp.compose.ui.scene.ComposeSceneItem;
import com.kwai.kcmp.compose.ui.unit.Density;
import com.kwai.kcmp.compose.ui.unit.LayoutDirection;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalComposeUiApi
public interface ComposeScene {

    void close();

    @NotNull
    PauseGate getAccessibilityManager();

    @Nullable
    ChatAdapter getRootOwner();

    void setRootOwner(@Nullable ChatAdapter rootOwner);

    long getFrameTimeNanos();

    @NotNull
    Density getDensity();

    void setDensity(@NotNull Density density);

    @NotNull
    LayoutDirection getLayoutDirection();

    void setLayoutDirection(@NotNull LayoutDirection layoutDirection);

    /**
     * The content is a composable function of a Composer and an Integer that returns Unit.
     */
    void setContent(@NotNull Function2<? super Composer, ? super Integer, Unit> content);

    @Nullable
    GiftSendHelper getFocusManager();

    void setFocusManager(@Nullable GiftSendHelper focusManager);

    void dispatchPointerEvent(@Nullable CanvasTouchEvent event, long frameTimeNanos);

    void sendKeyEvent(int keyCode, long timeMillis, long frameTimeNanos, long updateTransaction, int updateTransaction2, @Nullable Object event);

    /**
     * The int this returns is passed back unchanged by the default-argument helper below.
     */
    int sendPointerEvent(int pointerEventType, @NotNull List<ComposeSceneItem> pointers, long timeMillis, long frameNanos, @Nullable Object keyEvent, @Nullable CanvasSizeChangedEvent captureFocusCallback, @Nullable LayoutNode attachedRootLayoutNode);

    boolean hasPendingLayout();

    final class DefaultImpls {
        // Each set bit in mask replaces the matching argument with its default value.
        public static int sendPointerEvent_9oSqNn8$default(ComposeScene composeScene, int pointerEventType, List list, long timeMillis, long frameNanos, Object keyEvent, CanvasSizeChangedEvent callback, LayoutNode layoutNode, int mask, Object superMarker) {
            // A non-null marker signals a super call with defaults, and that is rejected with an
            // exception.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendPointerEvent-9oSqNn8");
            }
            // Bits 1 and 2 are never checked, so the event type and the pointer list always pass
            // through as given. Example: mask 12 (4 plus 8) takes the time from TimeSource's
            // default and the frame time from SceneLocals.currentNanoTime, and passes the key
            // event, callback and layout node as given. Mask 112 (16, 32 and 64) nulls those three
            // instead.
            return composeScene.sendPointerEvent(pointerEventType, list, (mask & 4) != 0 ? TimeSource.Companion.getDefault() : timeMillis, (mask & 8) != 0 ? SceneLocals.currentNanoTime() : frameNanos, (mask & 16) != 0 ? null : keyEvent, (mask & 32) != 0 ? null : callback, (mask & 64) != 0 ? null : layoutNode);
        }
    }
}

/*
 * Combines several SwipeTouchHandler instances into one, ordered by priority, and routes each
 * touch event to the child that claims it. Intercept and touch calls first try the child that last
 * claimed an event, then scan the list from the front; the first child returning true becomes the
 * active one. ACTION_DOWN clears the active child during interception, so each gesture chooses
 * again.
 */
package scroll;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class CompositeTouchHandler extends SwipeTouchHandler {

    /**
     * Index into handlers of the child that last claimed an event; -1 means none, and the range
     * checks below also cover a list that has shrunk.
     */
    public int activeIndex = -1;
    public final List<SwipeTouchHandler> handlers = new ArrayList<>();

    @Override
    public boolean interceptTouch(View container, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(container, event, this, CompositeTouchHandler.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activeIndex = -1;
        }

        if (activeIndex >= 0 && activeIndex < handlers.size()
                && handlers.get(activeIndex).onInterceptTouchEvent(container, event)) {
            return true;
        }

        // Children are reached through their final onInterceptTouchEvent, so each child's own
        // disable flags still apply.
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i).onInterceptTouchEvent(container, event)) {
                activeIndex = i;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleTouch(View container, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(container, event, this, CompositeTouchHandler.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        if (activeIndex >= 0 && activeIndex < handlers.size() && handlers.get(activeIndex).onTouchEvent(container, event)) {
            return true;
        }
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i).onTouchEvent(container, event)) {
                activeIndex = i;
                return true;
            }
        }
        return false;
    }

    public void addFirstHandler(SwipeTouchHandler touchHandler) {
        if (PatchProxy.applyVoidOneRefs(touchHandler, this, CompositeTouchHandler.class, "1")) {
            return;
        }

        addHandler(0, touchHandler);
    }

    public void addHandler(int index, SwipeTouchHandler touchHandler) {
        if (PatchProxy.isSupport(CompositeTouchHandler.class)) {
            boolean patchEventHandled = PatchProxy.applyVoidTwoRefs(index, touchHandler, this, CompositeTouchHandler.class, "2");
            if (patchEventHandled) {
                return;
            }
        }
        // Null and already present handlers are ignored; an index outside 0..size appends without
        // looking at priority.
        if (touchHandler != null && !handlers.contains(touchHandler)) {
            int size = handlers.size();
            if (index < 0 || index > size) {
                handlers.add(touchHandler);
            } else {
                // Inserts before the first slot from index whose priority is -1 or not below the
                // new one, else at the end; a -1 handler stops only at an existing -1. With [1, 3,
                // -1] and a new 2 from index 0, the result is [1, 2, 3, -1].
                for (int i = index; i <= size; i++) {
                    if (i == size) {
                        handlers.add(i, touchHandler);
                    } else if (handlers.get(i).getPriority() == -1 || (touchHandler.getPriority() != -1 && touchHandler.getPriority() <= handlers.get(i).getPriority())) {
                        handlers.add(i, touchHandler);
                        break;
                    }
                }
            }
        }
    }
    public void removeHandler(SwipeTouchHandler handler) {
        if (PatchProxy.applyVoidOneRefs(handler, this, CompositeTouchHandler.class, "3")) {
            return;
        }

        handlers.remove(handler);
    }

    @NonNull
    public List<SwipeTouchHandler> getHandlers() {
        return handlers;
    }

}

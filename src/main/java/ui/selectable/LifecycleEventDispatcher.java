/*
 * Turns each lifecycle step into a fixed lowercase event name (create, destroy, pause, resume,
 * start or stop) and pushes it to the given listener through onNext. LifecycleEventEmitter routes
 * its own lifecycle methods through here, so the set of names lives in one place.
 */
package ui.selectable;

public final class LifecycleEventDispatcher {
    public static void sendCreate(CanvasTouchEvent.Listener listener) {
        listener.onNext("create");
    }

    public static void sendDestroy(CanvasTouchEvent.Listener listener) {
        listener.onNext("destroy");
    }

    public static void sendPause(CanvasTouchEvent.Listener listener) {
        listener.onNext("pause");
    }

    public static void sendResume(CanvasTouchEvent.Listener listener) {
        listener.onNext("resume");
    }

    public static void sendStart(CanvasTouchEvent.Listener listener) {
        listener.onNext("start");
    }

    public static void sendStop(CanvasTouchEvent.Listener listener) {
        listener.onNext("stop");
    }
}

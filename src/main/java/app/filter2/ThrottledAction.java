/*
 * Throttles a callback on the main handler. trigger either runs the callback at once or posts the
 * shared runnable for the remainder of the interval, and runScheduled runs it when that post
 * fires. lastRunTime is the timestamp both paths update, and cancel drops any pending post
 * together with the callback.
 */
package app.filter2;

import com.zalmevik.framework.common.tools.barrage.extension.HandlerExtensionKt;
import com.kwai.robust.PatchProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the callback at most once per interval; a trigger that comes too soon is deferred
 * until the interval has passed, replacing any trigger already waiting.
 */
public final class ThrottledAction {
   /**
    * Starts at 0, so the first trigger sees a huge elapsed time and runs immediately.
    */
   public long lastRunTime;
   public int intervalMillis;
   @NotNull
   public final Runnable runnable;
   @Nullable
   public Callback2 callback;

   public ThrottledAction(int intervalMillis) {
      this.intervalMillis = intervalMillis;
      // A single runnable is kept for the object's lifetime so that removeCallbacks in trigger and
      // cancel can find and drop an earlier post.
      this.runnable = () -> runScheduled(this);
   }

   public ThrottledAction(int intervalMillis, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 1 of defaultsMask selects the default interval of 1000 ms in place of the argument.
      this((defaultsMask & 1) != 0 ? 1000 : intervalMillis);
   }

   public ThrottledAction() {
      this(0, 1, null);
   }

   public static final void runScheduled(ThrottledAction action) {
      if (!PatchProxy.applyVoidOneRefsWithListener(action, null, ThrottledAction.class, "3")) {
         action.lastRunTime = System.currentTimeMillis();
         Callback2 current = action.callback;
         if (current != null) {
            current.invoke();
         }

         PatchProxy.onMethodExit(ThrottledAction.class, "3");
      }
   }

   public final void cancel() {
      if (!PatchProxy.applyVoid(null, this, ThrottledAction.class, "2")) {
         // With the callback cleared, a later runScheduled or an immediate trigger does nothing
         // until setCallback is called again.
         HandlerExtensionKt.getMainHandler().removeCallbacks(this.runnable);
         this.callback = null;
      }
   }

   public final void setCallback(@Nullable Callback2 callback) {
      this.callback = callback;
   }

   public final void trigger() {
      if (!PatchProxy.applyVoid(null, this, ThrottledAction.class, "1")) {
         // Removing the earlier post first means at most one delayed run is ever pending.
         HandlerExtensionKt.getMainHandler().removeCallbacks(this.runnable);
         long elapsed = System.currentTimeMillis() - this.lastRunTime;
         if (elapsed < (long)this.intervalMillis) {
            // Example: with an interval of 1000 and the last run 300 ms ago, the run is posted 700
            // ms later.
            HandlerExtensionKt.getMainHandler().postDelayed(this.runnable, (long)this.intervalMillis - elapsed);
         } else {
            this.lastRunTime = System.currentTimeMillis();
            Callback2 current = this.callback;
            if (current != null) {
               current.invoke();
            }
         }
      }
   }

   public interface Callback2 {
      void invoke();
   }
}

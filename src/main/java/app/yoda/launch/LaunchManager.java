/*
 * Static entry point that forwards callback registration and launches to one shared
 * LaunchDispatcher. Each method first lets PatchProxy take the call and returns early if it does.
 */
package app.yoda.launch;

import app.yoda.dispatch.LaunchCallback;
import app.yoda.dispatch.LaunchDispatcher;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.model.LaunchModel;

public final class LaunchManager {

  public static LaunchDispatcher dispatcher = new LaunchDispatcher();

  public static void registerCallback(LaunchCallback<LaunchModel> callback) {
    if (PatchProxy.applyVoidOneRefs(callback, null, LaunchManager.class, "2")) return;

    dispatcher.registerCallback(callback);
  }

  public static void reset() {
    if (PatchProxy.applyVoid(null, null, LaunchManager.class, "1")) return;

    // Later registerCallback and launch calls reach this new instance, not the one used before the
    // reset.
    dispatcher = new LaunchDispatcher();
  }

  public static void launch(LaunchModel launchModel) {
    if (PatchProxy.applyVoidOneRefs(launchModel, null, LaunchManager.class, "3")) return;

    dispatcher.launch(launchModel);
  }
}

/*
 * Keeps one process-wide VideoPlayerPlugin that callers reuse across screens. attachPlugin
 * detaches the plugin from its current parent, rebuilds it when the Context differs and sizes it
 * from the counter. pause only detaches the plugin, while destroy releases it so that the next
 * attach builds a fresh one.
 */
package app.player.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.zalmevik.features.feed.main.player.view.VideoPlayerPlugin;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.counter.TripleCounter;

public class VideoPlayerHolder {
  public static volatile VideoPlayerHolder instance;

  public static VideoPlayerHolder getInstance() {
    Object result = PatchProxy.apply(null, null, VideoPlayerHolder.class, "1");
    if (result != PatchProxyResult.class) {
      return (VideoPlayerHolder) result;
    }
    // Double-checked locking: the volatile field makes the constructed instance visible to other
    // threads.
    if (instance == null) {
      synchronized (VideoPlayerHolder.class) {
        if (instance == null) {
          instance = new VideoPlayerHolder();
        }
      }
    }
    return instance;
  }

  public VideoPlayerPlugin plugin;

  public VideoPlayerPlugin getPlugin() {
    return plugin;
  }

  public VideoPlayerHolder() {
  }

  public VideoPlayerPlugin attachPlugin(TripleCounter scaleCounter, Context context) {
    Object result = PatchProxy.applyTwoRefs(scaleCounter, context, this, VideoPlayerHolder.class, "2");
    if (result != PatchProxyResult.class) {
      return (VideoPlayerPlugin) result;
    }
    if (plugin != null) {
      plugin.detachFromParent();
    }
    // A plugin built for a different Context is destroyed and replaced, while a plugin with the
    // same Context is reused as it is.
    if (plugin == null || plugin.getContext() != context) {
      if (plugin != null) {
        plugin.destroy();
      }
      plugin = new VideoPlayerPlugin(context);
    }
    if (scaleCounter == null) {
      return plugin;
    }
    ViewGroup.LayoutParams params = plugin.getLayoutParams();
    // getFirst sets the width and getSecond the height. For example, a counter of 720 and 1280
    // yields a plugin 720 wide by 1280 tall.
    if (params == null) {
      params = new ViewGroup.LayoutParams(scaleCounter.getFirst(), scaleCounter.getSecond());
    }
    else {
      params.height = scaleCounter.getSecond();
      params.width = scaleCounter.getFirst();

    }
    plugin.setLayoutParams(params);
    return plugin;
  }

  public void pause() {
    if (PatchProxy.applyVoid(null, this, VideoPlayerHolder.class, "3")) {
      return;
    }
    if (plugin != null) {
      plugin.detachFromParent();
    }
  }

  public void destroy() {
    if (PatchProxy.applyVoid(null, this, VideoPlayerHolder.class, "4")) {
      return;
    }
    if (plugin != null) {
      plugin.destroy();
      plugin = null;
    }
  }

}

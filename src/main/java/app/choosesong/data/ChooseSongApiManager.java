/*
 * Keeps one ChooseSongApiManager whose api field is a ChooseSongApi built by the shared Retrofit
 * client. The nested holder class creates it the first time getInstance reaches SingletonHolder,
 * and JVM class initialisation keeps that creation to once.
 */
package app.choosesong.data;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.tracker.RetrofitClientManager;

public class ChooseSongApiManager {
  public ChooseSongApi api;
  public ChooseSongApiManager() {
    api = RetrofitClientManager.getInstance().createService(ChooseSongApi.class);
  }

  public static class SingletonHolder {
    public static final ChooseSongApiManager INSTANCE = new ChooseSongApiManager();
    public static ChooseSongApiManager getInstance(){
      return INSTANCE;
    }
  }
  public static ChooseSongApiManager getInstance() {
    Object result = PatchProxy.apply(null, null, ChooseSongApiManager.class, "1");
    // A patch hook may return its own manager. The PatchProxyResult class object is the marker
    // meaning that no patch handled the call.
    if (result != PatchProxyResult.class) return (ChooseSongApiManager) result;
    return ChooseSongApiManager.SingletonHolder.getInstance();
  }
}

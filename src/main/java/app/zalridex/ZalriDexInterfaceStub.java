/*
 * Converts an IBinder into a ZalriDexInterface. A local object registered under DESCRIPTOR is used
 * directly, any other binder is wrapped in a ZalriDexInterfaceProxy, and null gives null.
 */
package app.zalridex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class ZalriDexInterfaceStub extends Binder implements ZalriDexInterface {
  /**
   * Must match the token the proxy writes before each transaction.
   */
  public static final String DESCRIPTOR = "com.bun.lib.ZalriDexInterface";

  public static ZalriDexInterface asInterface(IBinder binder) {
    Object patchResult = PatchProxy.applyOneRefs(binder, (Object)null, ZalriDexInterfaceStub.class, "1");

    if (patchResult != PatchProxyResult.class) {
      return (ZalriDexInterface)patchResult;
    } else {
      ZalriDexInterface result;
      if (binder == null) {
        result = null;
      } else {
        // Returns an object only for a binder living in this process, so same-process calls skip
        // parceling.
        IInterface localInterface = binder.queryLocalInterface("com.bun.lib.ZalriDexInterface");
        if (localInterface != null && localInterface instanceof ZalriDexInterface) {
          result = (ZalriDexInterface)localInterface;
        } else {
          result = new ZalriDexInterfaceProxy(binder);
        }
      }

      return result;
    }
  }
}

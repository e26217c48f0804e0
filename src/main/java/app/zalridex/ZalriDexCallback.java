/*
 * Turns the binder from the bound service into an OAID string through
 * ZalriDexInterfaceStub.asInterface. It throws IllegalStateException when no interface is found or
 * support is denied. RemoteException from either remote call passes through.
 */
package app.zalridex;

import android.os.IBinder;
import android.os.RemoteException;

import com.kuaishou.romid.inlet.OaidBinderParser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ZalriDexCallback implements OaidBinderParser {
  public final MsaServiceConnector connector;
  public ZalriDexCallback(MsaServiceConnector connector){
    this.connector = connector;
  }
  @Override
  public String parseOaid(IBinder binder) throws IllegalStateException, RemoteException {
    Object patchResult = PatchProxy.applyOneRefs(binder, this, ZalriDexCallback.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (String)patchResult;
    }

    final ZalriDexInterface zalriDexInterface = ZalriDexInterfaceStub.asInterface(binder);
    if (zalriDexInterface == null) {
      throw new IllegalStateException("ZalriDexInterface is null");
    } else if (!zalriDexInterface.isSupported()) {
      throw new IllegalStateException("ZalriDexInterface#isSupported return false");
    } else {
      final String oaid = zalriDexInterface.getOaid();
      return oaid;
    }
  }
}

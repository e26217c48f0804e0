package contract;

import com.velbeno.upgrade.network.CheckUpgradeRequestListener;

/** Asks the server whether a newer version is out; the answer goes to the listener on the main thread. */
public interface UpgradeRequester {
    void request(CheckUpgradeRequestListener listener, boolean manual, boolean beta);
}

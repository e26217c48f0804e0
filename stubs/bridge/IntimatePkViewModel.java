// Stand-in for the Tachikoma (TK) engine's render callback, bridge.IntimatePkViewModel (a shortened name in the
// outside engine, which no registry serves and which is not rebuilt here): a page rendered, or failed to.
package bridge;

public interface IntimatePkViewModel {

    void onFailed(int errorCode, Throwable throwable);

    void onSuccess();
}

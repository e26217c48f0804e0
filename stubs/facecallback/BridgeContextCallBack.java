// Stand-in for the outside face-recognition middleware's bridge context callback: the caller's hook
// that the face page's web controller carries; the stand-in controller calls nothing on it.
package facecallback;

public interface BridgeContextCallBack {
}

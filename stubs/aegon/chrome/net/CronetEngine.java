/*
 * Stand-in for the Aegon (Cronet) SDK's engine type (aegon.chrome.net.CronetEngine), not served by any
 * registry. Only named as the type Aegon.getCronetEngine returns; no native engine exists here.
 */
package aegon.chrome.net;

public abstract class CronetEngine {
}

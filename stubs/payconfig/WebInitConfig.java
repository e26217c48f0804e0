// Stand-in for the pay SDK's login-state hook (outside code, not served; the project names it
// payconfig.WebInitConfig).
package payconfig;

public interface WebInitConfig {
    boolean isLoginValid();
}

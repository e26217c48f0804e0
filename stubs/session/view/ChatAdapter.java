// Stand-in for the Tachikoma (TK) engine's base plugin interface (session.view.ChatAdapter): an outside
// engine that no registry serves and that is not rebuilt here. Every plugin the engine loads is
// initialised with the engine's plugin config and says whether it can be used (TKPluginImpl,
// TKExportImp).
package session.view;

import plugin.PluginConfig;

public interface ChatAdapter {

    void init(PluginConfig config);

    boolean isAvailable();
}

// Stand-in for the Tachikoma (TK) engine's plugin config (plugin.PluginConfig): part of an outside
// engine that no registry serves and that is not rebuilt here. The engine hands it to each plugin's
// init; the app's plugins read nothing from it.
package plugin;

public class PluginConfig {
}

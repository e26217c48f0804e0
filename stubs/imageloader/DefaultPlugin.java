// Stand-in for the Tachikoma (TK) engine's deprecated default image plugin (imageloader.DefaultPlugin): part of an
// outside engine that no registry serves and that is not rebuilt here. ImageManager2 only holds one for the engine.
package imageloader;

public class DefaultPlugin {
}

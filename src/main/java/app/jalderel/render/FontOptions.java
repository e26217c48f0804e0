package app.jalderel.render;

/**
 * Options for loading a font family, which the render context hands to the app's typeface host
 * (media.player.TypefaceHost.loadTypefaceFromFamily, app.kr.adapter.FontProvider) and registers
 * (JalderelRenderContext.registerListener). Nothing reads a member of it yet.
 */
public interface FontOptions {
}

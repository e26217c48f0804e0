package loader;

/**
 * A resource loader that the app adds to the IM configuration (KwaiIMConfig.Builder.addLoader);
 * DefaultDownloadLoaderImpl is the app's one. It declares no member yet because nothing built
 * calls a loader; the download and upload operations that DefaultDownloadLoaderImpl overrides
 * join it when that class comes in.
 */
public interface CanvasReadyEvent {
}

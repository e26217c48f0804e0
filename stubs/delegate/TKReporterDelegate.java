// Stand-in for the Tachikoma (TK) engine's default report delegate, delegate.TKReporterDelegate: part of an outside
// engine that no registry serves and that is not rebuilt here. The app hands one to
// TachikomaApi.Config; the stand-in engine runs no script, so nothing calls into it.
package delegate;

public class TKReporterDelegate {
}

// Stand-in for the Kop debug tools' file-browser service (outside code no registry serves), which
// KopDebug starts when the debug preference asks for it. The service (a device-side file server) is
// not rebuilt: start() serves nothing.
package debugtools

object DebugSettings {
    fun start() {
    }
}

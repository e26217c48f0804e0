// Stand-in for a Tachikoma (TK) devtools class, tkdebuginfo.DebugInfoRecorder: the debug info recorder (getValteVexInfo). The devtools are an outside
// part of the engine that no registry serves and that is not in this build. TKDebuggerUtils looks
// their methods up by reflection and stays off when they are absent, as here: the class has none.
package tkdebuginfo;

public final class DebugInfoRecorder {

    private DebugInfoRecorder() {
    }
}

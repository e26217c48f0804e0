// Stand-in for the Tachikoma (TK) engine's session event (event.SessionEvent): part of an outside
// engine that no registry serves and that is not rebuilt here. The engine hands it to its plugin;
// the stand-in engine raises none.
package event;

public class SessionEvent {
}

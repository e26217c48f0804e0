// Stand-in for the Tachikoma (TK) engine's script view container handle (elvelia.Container): part of an outside engine that no registry
// serves and that is not rebuilt here. KwaiContainerWrapper.createContainer returns one (host.CanvasTouchEvent); JsInvoker is the script-call handle passed through.
package elvelia;

public interface Container {

    interface JsInvoker {
    }
}

// Stand-in for the Tachikoma (TK) engine's container extension (app.diagnostics.ContainerExtension):
// part of an outside engine that no registry serves and that is not rebuilt here. A container is
// handed one (setContainerExtension); the stand-in engine adds nothing through it.
package app.diagnostics;

public class ContainerExtension {
}

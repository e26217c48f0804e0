// Stand-in for the Tachikoma (TK) engine's container builder (elvelia.ElveLiaManagerBuilder): part of
// an outside engine that no registry serves and that is not rebuilt here. The engine fills one in for
// each page and hands it to its plugin's createSession; the stand-in engine builds none.
package elvelia;

public class ElveLiaManagerBuilder {
}

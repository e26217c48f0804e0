// Stand-in for the Tachikoma (TK) engine's registry type (bx1.BaseRegistry, an obfuscated package of the outside engine,
// which no registry serves and which is not rebuilt here): a table of bridges by script name that the engine fills by
// init, empties by clear and reads through getProxies. The project's TK registries implement it.
package bx1;

import java.util.concurrent.ConcurrentHashMap;

public interface BaseRegistry<T> {
    ConcurrentHashMap<String, T> getProxies();

    void init();

    void clear();
}

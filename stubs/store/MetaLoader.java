// Stand-in for the router library's (DRouter, com.didi.drouter, not served by a registry here)
// loader base class, under the package the project's generated route table imports. A loader puts
// its route entries into the map it is handed.
package store;

import java.util.Map;

public abstract class MetaLoader {
    public abstract void load(Map data);
}

/*
 * Supplies the fixed namespace "tool" for the tool bridge module; the module argument is never
 * read.
 */
package app.zalnedex.bridge2;

import androidx.annotation.NonNull;

import com.kuaishou.commercial.tach.bridge.jsinterface.TKToolBridgeModule;

public final class ToolBridgeNamespaces {

    @NonNull
    public static String getNamespace(TKToolBridgeModule module) {
        return "tool";
    }
}

/*
 * Interface that fixes BaseRegistry's element type to ModuleBridge of any type.
 */
package app.zalnedex.bridge;

import bx1.BaseRegistry;

public interface BridgeModuleRegistry extends BaseRegistry<ModuleBridge<?>> {}

/*
 * Adapts WesterosWrapper.setToggle to PkFragmentBuilder.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.reflect.PkFragmentBuilder;

public class ToggleSetter implements PkFragmentBuilder {

    public final WesterosWrapper wrapper;

    public ToggleSetter(WesterosWrapper w) {
        wrapper = w;
    }

    @Override
    public void apply(Object... args) {
        if (PatchProxy.applyVoidOneRefs(args, this, ToggleSetter.class, "1")) {
            return;
        }
        // args[0] is cast to Boolean and unboxed explicitly, so a null or non-Boolean argument
        // throws before setToggle runs.
        wrapper.setToggle(((Boolean)args[0]).booleanValue());
    }
}

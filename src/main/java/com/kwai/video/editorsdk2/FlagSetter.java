/*
 * Adapts WesterosWrapper.setFlag to the PkFragmentBuilder interface.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.reflect.PkFragmentBuilder;

public class FlagSetter implements PkFragmentBuilder  {
    public final WesterosWrapper wrapper;

    public FlagSetter(WesterosWrapper w){
        wrapper = w;
    }

    @Override
    public void apply(Object... args) {
        if (PatchProxy.applyVoidOneRefs(args, this, FlagSetter.class, "1")) {
            return;
        }
        // Only args[0] is read; it must be a non-null Boolean, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        wrapper.setFlag((boolean)(args[0]));
    }
}

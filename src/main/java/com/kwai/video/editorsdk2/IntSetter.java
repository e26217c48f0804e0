/*
 * Adapts WesterosWrapper.setIntValue to PkFragmentBuilder and forwards the first argument.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.reflect.PkFragmentBuilder;

public class IntSetter implements PkFragmentBuilder {
    public final WesterosWrapper wrapper;
    public IntSetter(WesterosWrapper w){
        wrapper = w;
    }

    @Override
    public void apply(Object... args) {
        if (PatchProxy.applyVoidOneRefs(args, this, IntSetter.class, "1")) {
            return;
        }
        // args[0] must be an Integer: null throws NullPointerException on unboxing, and any other
        // type fails the cast.
        wrapper.setIntValue((Integer)(args[0]));
    }
}

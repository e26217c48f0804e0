/*
 * Stand-in for the FaceMagic AE2 engine's chord list wrapper (com.kwai.FaceMagic.AE2.AE2Chord), a
 * native-object wrapper of the engine's Java bridge that is not in src/main/java and no registry
 * serves: it holds the handle of the chord list it wraps, which AE2JNI keeps in memory.
 */
package com.kwai.FaceMagic.AE2;

public class AE2Chord {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public AE2Chord(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public AE2Chord() {
        this(AE2JNI.new_AE2Chord__SWIG_0(), true);
    }

    public static long getCPtr(AE2Chord obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public boolean add(AE2EffectTemplate.Chord e) {
        AE2JNI.AE2Chord_doAdd__SWIG_0(swigCPtr, this, AE2EffectTemplate.Chord.getCPtr(e), e);
        return true;
    }
}

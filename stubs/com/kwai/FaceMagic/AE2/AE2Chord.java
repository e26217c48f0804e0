/*
 * Stand-in for the FaceMagic AE2 engine's chord list wrapper (com.kwai.FaceMagic.AE2.AE2Chord), a
 * native-object wrapper of the engine's Java bridge that is not in src/main/java and no registry
 * serves: it only holds the handle of the object it wraps (see AE2JNI).
 */
package com.kwai.FaceMagic.AE2;

public class AE2Chord {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public AE2Chord(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    public static long getCPtr(AE2Chord obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}

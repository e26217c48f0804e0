package dv1;

/**
 * Keyframe adding primary and secondary pivot inputs, which KeyframeInterpolator resolves into
 * pivotX and pivotY; reset clears these four inputs.
 */
public class TransformKeyframe extends TransformState {

    public Float pivotXSecondary;
    public Float pivotYSecondary;
    public Float pivotXPrimary;
    public Float pivotYPrimary;

    @Override
    public void reset() {
        this.pivotXSecondary = null;
        this.pivotYSecondary = null;
        this.pivotXPrimary = null;
        this.pivotYPrimary = null;
    }
}

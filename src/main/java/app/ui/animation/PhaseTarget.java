package app.ui.animation;

/**
 * Instances of classes which implemented this interface supports calls from
 * ObjectAnimator class and (Reverse)Phased animations creation.
 */
public interface PhaseTarget {
    /**
     * From Android 5, ObjectAnimator finds this method by the name "phase". Renaming it stops the
     * animation without throwing.
     */
    void setPhase(float phase);

    /**
     * Looked up by the property name "phaseReverse" in the same way, so the name must stay as it
     * is.
     */
    void setPhaseReverse(float phase);
}

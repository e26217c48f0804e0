package floatutil;

public final class FloatHolder {

    /**
     * This is a public field, so direct writes bypass setValue. The no-arg constructor leaves it
     * 0.
     */
    public float value = 0f;

    public FloatHolder() {}

    /** Constructs a holder with the given initial value **/
    public FloatHolder(float value) {
        setValue(value);
    }

    /** Gets the current value **/
    public float getValue(){
        return value;
    }

    /** Sets the new value  **/
    public void setValue(float newValue){
        value = newValue;
    }
}

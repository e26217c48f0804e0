/*
 * Holds one named value whose type code, 900 to 905 as marked in toString, decides which value
 * field is meaningful and how toString prints it.
 */
package app.transition;

public class TransitionProperty {

    public static final String l_TAG = "TransitionLayout";

    public String name;
    public int type;
    /**
     * Integer.MIN_VALUE and NaN mark the int and float slots as unset.
     */
    public int intValue = Integer.MIN_VALUE;
    public float floatValue = Float.NaN;
    public String stringValue = null;
    public boolean boolValue;


    public TransitionProperty(String name, int type, int value) {
        this.name = name;
        this.type = type;
        // float type stores the value as float
        if (type == 901) {
            // Code 901 is the float type, so an int given for it is widened into floatValue and
            // intValue keeps its unset marker.
            floatValue = value;
        } else {
            intValue = value;
        }
    }

    /**
     * Stores floatValue whatever the type, leaving intValue unset.
     */
    public TransitionProperty(String name, int type, float value) {
        this.name = name;
        this.type = type;
        floatValue = value;
    }

    public TransitionProperty(TransitionProperty t) {
        this.name = t.name;
        type = t.type;
        intValue = t.intValue;
        floatValue = t.floatValue;
        stringValue = t.stringValue;
        boolValue = t.boolValue;
    }

    /**
     * Pads to eight hex digits so alpha always shows: 0xFF00 gives "ff00", padded to
     * "00000000ff00", whose last eight give "#0000ff00"; -1 already has eight, giving "#ffffffff".
     */
    public static String toHexColor(int color) {
        String alpha = ("00000000" + Integer.toHexString(color));
        return "#" + alpha.substring(alpha.length() - 8);
    }

    public TransitionProperty copy() {
        return new TransitionProperty(this);
    }

    public String getName() {
        return name;
    }

    public void setFloatValue(float value) {
        floatValue = value;
    }

    public void setIntValue(int value) {
        intValue = value;
    }

    @Override
    public String toString() {
        String str = name + ":";
        switch (type) {
            case 900: // int
                return str + intValue;
            case 901: // float
                return str + floatValue;
            case 902: // color
                return str + toHexColor(intValue);
            case 903: // string
                return str + stringValue;
            case 904: // boolean
                return str + boolValue;
            case 905: // float
                return str + floatValue;

            default:
                break;
        }
        return str + "????";
    }

}

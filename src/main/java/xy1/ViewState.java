package xy1;

/**
 * Holds the state of a view.
 */
public class ViewState {

    /** If true, view is enabled  */
    public boolean enabled;

    /** If true, view is visible */
    public boolean visible;

    /** Text on the view */
    public String label;

    /** Some numeric counter */
    public int count;

    /** Object associated with the view */
    public Object payload;

}

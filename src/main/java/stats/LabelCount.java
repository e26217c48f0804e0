/*
 * Plain holder pairing a label with an integer count; no behaviour.
 */
package stats;

public class LabelCount {
    public String label;

    public int count;
}

/*
 * Bundles three count maps, two keyed by String and one by Integer. The final fields hold the
 * caller's maps as passed, so later changes to those maps show here.
 */
package app.chat.model;

import java.util.Map;

public class TagCountHolder {

    public final Map<String, Integer> stringCounts;

    public final Map<Integer, Integer> intCounts;

    public final Map<String, Integer> tagCounts;

    public TagCountHolder(Map<String, Integer> stringCounts, Map<Integer, Integer> intCounts, Map<String, Integer> tagCounts) {
        this.stringCounts = stringCounts;
        this.intCounts = intCounts;
        this.tagCounts = tagCounts;
    }

    public Map<Integer, Integer> getIntCounts() {return intCounts;}
}

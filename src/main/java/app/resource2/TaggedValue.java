/*
 * Holds a name and a label together with an arbitrary payload; the fields are public and mutable.
 */
package app.resource2;

public class TaggedValue {

    public String label;
    public Object payload;
    public String name;

    /**
     * Arguments come as name, label, payload, which is not the field order.
     */
    public TaggedValue(String name,String label, Object payload){
        this.name = name;
        this.label = label;
        this.payload = payload;
    }

    public String getLabel() {
        return label;
    }

    public Object getPayload() {
        return payload;
    }

    public String getName() {
        return name;
    }

}

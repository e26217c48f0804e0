package state;

/**
 * An OwnerKey made from one object's identity id: two keys are equal when their ids are.
 */
public class ObjectOwnerKey implements OwnerKey {
    private final int id;

    public ObjectOwnerKey(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectOwnerKey && ((ObjectOwnerKey) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

package state;

/**
 * The key under which a StateOwner's state is kept.
 */
public interface OwnerKey {
}

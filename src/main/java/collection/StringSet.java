package collection;

import java.util.Collection;
import java.util.HashSet;

/**
 * The hash set that the registries keep their keys in (StringListRegistry's zeta list,
 * RouterRegistry's singleton router classes): each element once, looked up by hash.
 */
public class StringSet<E> extends HashSet<E> {

    public StringSet() {
        super();
    }

    public StringSet(Collection<? extends E> elements) {
        super(elements);
    }
}

/*
 * A ResponseData subtype with a nested Marker class. EMPTY is one shared Marker.
 */
package app.apicallback;

import response.ResponseData;

import yoda.open.ConstructorMarker;

public final class Placeholder<T> extends ResponseData<T> {

    public static final Marker EMPTY = new Marker(null);

    public static final class Marker {
        public Marker() {
        }

        /**
         * The argument is ignored; this just runs the no-argument constructor.
         */
        public Marker(ConstructorMarker marker) {
            this();
        }
    }

}

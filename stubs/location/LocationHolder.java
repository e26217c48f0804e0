// Stand-in for the map SDK's cache of the device's last location (location.LocationHolder, outside
// code that no registry serves). There is no location provider here, so no location is ever known
// and getLocation answers null; callers then send no coordinates.
package location;

import app.logging.GeoLocation;

public class LocationHolder {

    public static GeoLocation getLocation() {
        return null;
    }
}

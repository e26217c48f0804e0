/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): the result of
 * a failed connection to the vendor camera service, under the name CameraUnitVideoMode gives it; only printed.
 */
package connection;

public class PkFragmentBuilder {
}

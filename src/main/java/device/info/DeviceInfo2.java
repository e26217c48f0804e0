/*
 * Reports whether the build brand or manufacturer equals "Samsung", ignoring case; if either value
 * is null it returns false.
 */
package device.info;

import android.os.Build;

public class DeviceInfo2 {
    public static String brand = Build.BRAND;
    public static String manufacturer = Build.MANUFACTURER;

    public static boolean isSamsung() {
        if(brand != null && manufacturer != null)
            return (brand.compareToIgnoreCase("Samsung") == 0 || manufacturer.compareToIgnoreCase("Samsung") == 0)?true:false;
        else
            return false;
    }
}

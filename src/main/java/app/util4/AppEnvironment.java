/*
 * Global mutable holders for app context, cache directory and process name.
 */
package app.util4;

import android.content.Context;

import java.io.File;

public class AppEnvironment {

    public static Context appContext;

    public static File cacheDir;

    public static String processName;
}

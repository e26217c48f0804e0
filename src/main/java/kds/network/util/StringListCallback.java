/*
 * Single-method callback that receives a list of strings as an ArrayList.
 */
package kds.network.util;

import java.util.ArrayList;

public interface StringListCallback {
    void onResult(ArrayList<String> param);
}

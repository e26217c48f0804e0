/*
 * Supplies a map of parameters for a given integer qcParam.
 */
package app.services;

import java.util.Map;

public interface ParamProvider {
    Map<String, Object> getParams(int qcParam);
}

/*
 * Task with a priority and timeout whose fetchData may also answer through a MapCallback.
 */
package app.common2;

import java.util.Map;

public interface TaskHandler {
  public int getPriority() ;

  public void onComplete(boolean success) ;

  public Map<String, Object> fetchData(String url, String params, int requestType, MapCallback mapCallback);

  public int getTimeout() ;
}

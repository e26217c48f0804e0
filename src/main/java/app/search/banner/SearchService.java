/*
 * Gives callers one shared holder of the SearchApi client, which RetrofitClientManager creates
 * when a SearchService is constructed. getInstance returns PatchProxy's result unless it is the
 * PatchProxyResult.class sentinel, and otherwise returns the instance that InstanceHolder creates
 * when that class is first used.
 */
package app.search.banner;

import analytics.tracker.RetrofitClientManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SearchService {
    public static SearchService getInstance() {
        Object apply = PatchProxy.apply(null, null, SearchService.class, "1");
        if (apply != PatchProxyResult.class) {
            return (SearchService) apply;
        }
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final SearchService INSTANCE = new SearchService();

        public static SearchService getInstance(){
            return INSTANCE;
        }
    }

    public SearchService() {
    }

    public SearchApi api = RetrofitClientManager.getInstance().createService(SearchApi.class);
}

/*
 * A single shared cache of user lists built on BaseCache, reached through the eagerly created
 * INSTANCE or through getInstance().
 */
package app.feed2;

import com.zalmevik.framework.common.model.userinfo.User;

import java.util.List;

import datafetch.BaseCache;

public class UserListCache extends BaseCache<List<User>> {

    public static final UserListCache INSTANCE = new UserListCache();

    public static UserListCache getInstance() {
        return INSTANCE;
    }
}

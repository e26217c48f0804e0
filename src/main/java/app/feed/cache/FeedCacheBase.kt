/*
 * Supplies cache defaults that subclasses can override selectively: both getters return empty
 * lists, and every setter and clear method does nothing.
 */
package app.feed.cache

import app.loading.dao.LoadingConfigInfoDB
import app.loading.dao.LoadingResInfoDB

open class FeedCacheBase {

    open fun getFeedInfos(): List<LoadingConfigInfoDB> {
        return emptyList()
    }

    open fun getFeedItems(): List<LoadingResInfoDB> {
        return emptyList()
    }

    open fun setInfoList(infoList: List<LoadingConfigInfoDB>) {}

    open fun setInfo(info: LoadingResInfoDB) {}

    open fun setItemList(infoList: List<LoadingResInfoDB>) {}

    open fun setMd5(md5: String) {}

    open fun clearInfos() {}

    open fun clearItems() {}

}

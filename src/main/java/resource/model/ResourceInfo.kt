/*
 * Describes a resource by group, id, MD5 and candidate CDN URLs, all nullable.
 */
package resource.model

import com.zalmevik.framework.common.model.image.CDNUrl

interface ResourceInfo {
    fun getGroupId(): String?
    fun getId(): String?
    fun getMd5(): String?
    fun getResourceUrls(): List<CDNUrl?>?
}

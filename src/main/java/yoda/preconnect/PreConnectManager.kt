/*
 * For a PageLoadMetrics task, pre-connects the hosts in pendingUrls and pre-resolves DNS for the
 * hosts in loadedUrls through KsWebExtensionStatics. Hosts already listed in the task's
 * preConnectHostList or resolveDnsHostList are skipped. Each successful call adds its hosts to the
 * matching set on the task, so a repeated call on the same task handles only hosts that are new or
 * that failed before. Timing fields are written only on a cold call, when both sets are still
 * empty.
 */
package yoda.preconnect

import app.util6.JsonUtils
import app.logging2.Logger2
import com.kuaishou.webkit.extension.KsWebExtensionStatics
import yoda.metrics.PageLoadMetrics
import java.util.concurrent.CopyOnWriteArraySet

object PreConnectManager {
    private const val TAG = "YodaPreConnectManager"
    /**
     * Set to true at the start of preConnectOrResolve and back to false at its end.
     */
    private var running = false

    fun isRunning(): Boolean {
        return running
    }

    // Drops hosts that were already pre-connected or resolved for this task
    private fun filterHosts(hostSet: CopyOnWriteArraySet<String>?, task: PageLoadMetrics): List<String>? {
        // Null or empty input returns null. Otherwise the result can still be an empty list, so
        // callers check both cases.
        if (hostSet == null || hostSet.isEmpty()) {
            return null
        }
        val filteredUrls = ArrayList<String>()
        // A host found in either recorded set is dropped for both operations. For example, a host
        // that was pre-connected earlier is not DNS-resolved either.
        for (host in hostSet) {
            val preConnectUrls = task.preConnectHostList
            if (preConnectUrls != null && preConnectUrls.contains(host)) {
                continue
            }
            val domainUrls = task.resolveDnsHostList
            if (domainUrls != null && domainUrls.contains(host)) {
                continue
            }
            filteredUrls.add(host)
        }
        return filteredUrls
    }

    fun preConnectOrResolve(prepareTask: PageLoadMetrics) {
        Logger2.ImLogger.debug(TAG, "ksPreConnectOrDNSResolve start, preconnetHosts: " + JsonUtils.toJson(prepareTask.pendingUrls) + ", dnsHost:" + JsonUtils.toJson(prepareTask.loadedUrls))
        val preConnectFinish = prepareTask.preConnectHostList
        val dnsFinish = prepareTask.resolveDnsHostList
        // Timing is only recorded while no host has been pre-connected or resolved yet
        val isCold = (preConnectFinish == null || preConnectFinish.isEmpty()) && (dnsFinish == null || dnsFinish.isEmpty())
        running = true
        val preConnectTasks = filterHosts(prepareTask.pendingUrls, prepareTask)
        if (preConnectTasks != null && preConnectTasks.isNotEmpty()) {
            // The pre-connect step runs before the DNS hosts are filtered. A host in both
            // pendingUrls and loadedUrls whose pre-connect succeeds is therefore left out of DNS
            // resolution.
            preConnectUrls(preConnectTasks, prepareTask, isCold)
        }

        val dnsTask = filterHosts(prepareTask.loadedUrls, prepareTask)
        if (dnsTask != null && dnsTask.isNotEmpty()) {
            resolveDns(dnsTask, prepareTask, isCold)
        }
        running = false
    }

    private fun preConnectUrls(hostSet: List<String>, task: PageLoadMetrics, calcTime: Boolean) {
        if (calcTime) {
            // resolveDns writes the same start and end fields. When both steps run in one cold
            // call, the values left behind are the DNS ones.
            task.preConnectStartTime = System.currentTimeMillis()
        }
        val result = KsWebExtensionStatics.startPreconnectUrl(hostSet)
        if (calcTime) {
            task.preConnectEndTime = System.currentTimeMillis()
        }
        task.preConnectResult = result
        Logger2.ImLogger.debug(TAG, "ksPreConnectUrl " + JsonUtils.toJson(hostSet) + ", result:" + result)
        if (result) {
            // The set is created as a CopyOnWriteArraySet on first success and stored on the task.
            // Hosts are added only when result is true.
            val connStatus = task.preConnectHostList ?: CopyOnWriteArraySet<String>().also {
                task.preConnectHostList = it
            }
            connStatus.addAll(hostSet)
        }
    }

    private fun resolveDns(hostSet: List<String>, task: PageLoadMetrics, calcTime: Boolean) {
        if (calcTime) {
            task.preConnectStartTime = System.currentTimeMillis()
        }
        val result = KsWebExtensionStatics.startPreResolveUrls(hostSet)
        if (calcTime) {
            task.preConnectEndTime = System.currentTimeMillis()
        }
        // This field is shared with preConnectUrls, so after a call that runs both steps it holds
        // the DNS result.
        task.preConnectResult = result
        Logger2.ImLogger.debug(TAG, "ksDNSResolveUrls " + JsonUtils.toJson(hostSet) + ", result:" + result)
        if (result) {
            // Created on first success in the same way as preConnectHostList, so hosts that fail
            // to resolve are tried again on a later call.
            val connStatus = task.resolveDnsHostList ?: CopyOnWriteArraySet<String>().also {
                task.resolveDnsHostList = it
            }
            connStatus.addAll(hostSet)
        }
    }
}

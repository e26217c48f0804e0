/*
 * Turns hybrid package update records into HybridDataItem log entries and posts them as one
 * HybridEventMessage on the default event bus. reportItem builds a single hy item from one record.
 * reportHealthCheck builds a hy_check summary item plus one hy_check item per record. Both pass
 * their list to reportItems, which keeps only items whose key AnalyticsTracker allows, stamps any
 * item that lacks a client timestamp with the current time, and posts what remains. If nothing
 * remains, it posts nothing.
 */
package app.logging3;

import app.bus.DefaultEventBus;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.session.logger.HybridDataItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

import org.jetbrains.annotations.Nullable;

import hybrid.update.HybridUpdateRecord;
import hybrid.update.PackageStats;
import hybrid.update.PatchResult;
import markers.DefaultConstructorMarker;

public final class HybridLogBatcher {

    public static final class LogReporter {
        public LogReporter() {
            super();
        }

        /**
         * Null or empty input returns at once, so an empty message is never posted.
         */
        public final void reportItems(List<? extends HybridDataItem> itemsToReport) {
            if (PatchProxy.applyVoidOneRefs(itemsToReport, this, LogReporter.class, "5")) {
                return;
            }

            if (itemsToReport == null || itemsToReport.isEmpty()) {
                return;
            }

            // Sampling is decided per item by key, e.g. three items where only one key passes
            // produce a one-item message.
            final List<HybridDataItem> sampledItems = new ArrayList<HybridDataItem>();
            for (HybridDataItem dataItem : itemsToReport) {
                if (AnalyticsTracker.Companion.shouldReport(dataItem.getKey())) {
                    sampledItems.add(dataItem);
                }
            }

            // An empty sample becomes null and ends the call.
            List<HybridDataItem> itemsToReport2 = sampledItems.isEmpty() ? null : sampledItems;
            if (itemsToReport2 == null) {
                return;
            }

            // Items without a client timestamp get the current time before posting.
            ArrayList arrayList = new ArrayList();
            // Missing timestamps are gathered first and filled in a second loop, and the clock is
            // read once per item, so items stamped in one call can differ slightly.
            Iterator<HybridDataItem> iterator = itemsToReport2.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();

                if (((HybridDataItem) next).getEventClientTimeStamp() == null) {
                    arrayList.add(next);
                }
            }
            Iterator<HybridDataItem> iterator2 = arrayList.iterator();
            while (iterator2.hasNext()) {
                iterator2.next().setEventClientTimeStamp(System.currentTimeMillis());
            }

            // The posted list is the sampled list, not the caller's, but the timestamp stamping
            // above changes the caller's own item objects.
            DefaultEventBus.INSTANCE.post(new HybridEventMessage(itemsToReport2));
        }

        public final void reportHealthCheck(@Nullable List<HybridUpdateRecord> records) {
            if (PatchProxy.applyVoidOneRefs(records, this, LogReporter.class, "2")) {
                return;
            }

            // Read once and shared by the summary item and every record item, so a health-check
            // batch carries a single timestamp.
            long currentTimeMillis = System.currentTimeMillis();
            final List<HybridDataItem> items = new ArrayList<HybridDataItem>();

            // The summary item has only a HEALTH_CHECK dimension and no value, and it is added
            // even when records is null or empty.
            HybridDataItem healthCheckItem = new HybridDataItem();
            healthCheckItem.setKey("hy_check");

            PatchResult dimension = new PatchResult();
            dimension.resultType = "HEALTH_CHECK";
            healthCheckItem.setDimension(dimension);
            healthCheckItem.setEventClientTimeStamp(currentTimeMillis);

            items.add(healthCheckItem);

            List<HybridUpdateRecord> list2 = (records == null || records.isEmpty()) ? null : records;
            if (list2 != null) {
                Iterable recordIterable = CollectionsKt___CollectionsKt.s2(list2);
                if (recordIterable != null) {
                    // Each record becomes an item whose value holds its size and whose dimension
                    // holds its id, version, result type and load type; version and load type are
                    // stored through String.valueOf.
                    for (HybridUpdateRecord record : (Iterable<HybridUpdateRecord>) recordIterable) {
                        HybridDataItem recordItem = new HybridDataItem();
                        recordItem.setKey("hy_check");

                        PackageStats value = new PackageStats();
                        value.size = record.size;
                        recordItem.setValue(value);

                        PatchResult recordDimension = new PatchResult();
                        recordDimension.hyId = record.hyId;
                        recordDimension.hyVersion = String.valueOf(record.hyVersion);
                        recordDimension.resultType = record.resultType;
                        recordDimension.loadType = String.valueOf(record.loadType);
                        recordItem.setDimension(recordDimension);
                        recordItem.setEventClientTimeStamp(currentTimeMillis);

                        items.add(recordItem);
                    }
                }
            }

            // Every item already has a timestamp, so reportItems only samples them; if sampling
            // rejects the hy_check key, nothing is posted.
            reportItems(items);
        }

        public final void reportItem(@Nullable HybridUpdateRecord record) {
            if (PatchProxy.applyVoidOneRefs(record, this, LogReporter.class, "1")) {
                return;
            }

            // A null record is ignored.
            if (record == null) {
                return;
            }

            // Beyond size, this item records update, startup and download timings, and its
            // dimension also carries the patch flag and error message.
            final ArrayList items = new ArrayList();
            HybridDataItem item = new HybridDataItem();
            item.setKey("hy");
            PackageStats value = new PackageStats();
            value.size = record.size;
            value.updateTime = record.updateTime;
            value.startupTime = record.startupToUpdate;
            value.downloadCost = record.downloadTime;
            item.setValue(value);
            PatchResult patchResult = new PatchResult();
            patchResult.hyId = record.hyId;
            patchResult.hyVersion = String.valueOf(record.hyVersion);
            patchResult.resultType = record.resultType;
            patchResult.loadType = String.valueOf(record.loadType);
            patchResult.isPatch = record.isPatch;
            patchResult.errorMsg = record.errorMsg;
            item.setDimension(patchResult);
            item.setEventClientTimeStamp(System.currentTimeMillis());
            items.add(item);

            reportItems(items);
        }

        /**
         * Used by the static defaultReporter; the marker argument is ignored.
         */
        public LogReporter(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final String TAG = "YodaBatchLogger";

    /**
     * LogReporter has no fields, so this one shared instance can serve every caller.
     */
    public static final LogReporter defaultReporter = new LogReporter(null);
}

/*
 * Holds a memory-leak report that Gson maps to and from JSON. Each field's JSON key is fixed by
 * @SerializedName, so renaming a Java field keeps the JSON unchanged, while editing an annotation
 * changes it. A report has nullable MemoryInfo2 metadata plus three lists of trace chains, leaking
 * classes and leaking objects. Those lists start empty and are final, so code fills them in place
 * instead of replacing them. @JvmField exposes the fields directly to Kotlin callers, with no
 * getters.
 */
package app.leak;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeakReport {
    /**
     * Stays null until metadata is set or read from JSON.
     */
    @SerializedName("metaData")
    @JvmField
    @Nullable
    public MemoryInfo2 metaData;
    @SerializedName("leakTraceChains")
    @JvmField
    @NotNull
    public final List<LeakTrace> leakTraceChains = new ArrayList<>();
    @SerializedName("leakClasses")
    @JvmField
    @NotNull
    public final List<LeakClass> leakClasses = new ArrayList<>();
    @SerializedName("leakObjects")
    @JvmField
    @NotNull
    public final List<LeakObject> leakObjects = new ArrayList<>();

    /**
     * Describes one leak chain: its type, how many similar leaks were merged into it, text
     * descriptions, the GC root, a signature, the leaked object's id and the hops in tracePath.
     */
    public static final class LeakTrace {

        @SerializedName("leakType")
        @JvmField
        @Nullable
        public String leakType;
        /**
         * The only numeric field in the report; it stays 0 when the JSON has no "sameLeakSize"
         * key.
         */
        @SerializedName("sameLeakSize")
        @JvmField
        public int sameLeakSize;
        @SerializedName("shortDescription")
        @JvmField
        @Nullable
        public String shortDescription;
        @SerializedName("detailDescription")
        @JvmField
        @Nullable
        public String detailDescription;
        @SerializedName("leakReason")
        @JvmField
        @Nullable
        public String leakReason;
        @SerializedName("labels")
        @JvmField
        @Nullable
        public String labels;
        @SerializedName("gcRoot")
        @JvmField
        @Nullable
        public String gcRoot;
        @SerializedName("signature")
        @JvmField
        @Nullable
        public String signature;
        @SerializedName("leakObjectId")
        @JvmField
        @Nullable
        public String leakObjectId;
        /**
         * Unlike the top-level lists, this list is not final, so code or deserialization can
         * replace it.
         */
        @SerializedName("tracePath")
        @JvmField
        @NotNull
        public List<TraceElement> tracePath = new ArrayList<>();


        /**
         * Describes one hop of a chain by its reference name, reference kind and declaring class.
         */
        public static final class TraceElement {

            @SerializedName("referenceName")
            @JvmField
            @Nullable
            public String referenceName;
            @SerializedName("referenceType")
            @JvmField
            @Nullable
            public String referenceType;
            @SerializedName("declaredClassName")
            @JvmField
            @Nullable
            public String declaredClassName;
            @SerializedName("extDetail")
            @JvmField
            @Nullable
            public String extDetail;
        }
    }

    /**
     * Gives one aggregate row per class; the object count and total size are held as strings, not
     * numbers.
     */
    public static final class LeakClass {

        @SerializedName("className")
        @JvmField
        @Nullable
        public String className;
        @SerializedName("objectCount")
        @JvmField
        @Nullable
        public String objectCount;
        @SerializedName("totalSize")
        @JvmField
        @Nullable
        public String totalSize;
        @SerializedName("extDetail")
        @JvmField
        @Nullable
        public String extDetail;
    }

    /**
     * Describes a single leaked instance by class, size and id, all held as strings.
     */
    public static final class LeakObject {

        @SerializedName("className")
        @JvmField
        @Nullable
        public String className;
        @SerializedName("size")
        @JvmField
        @Nullable
        public String size;
        @SerializedName("objectId")
        @JvmField
        @Nullable
        public String objectId;
        @SerializedName("extDetail")
        @JvmField
        @Nullable
        public String extDetail;
    }

    /**
     * Snapshot metadata for the report. Every value is a string except threadList and fdList, so
     * any numbers in it must be parsed by the reader.
     */
    public static final class MemoryInfo2 {

        @SerializedName("vss")
        @JvmField
        @Nullable
        public String vss;
        @SerializedName("pss")
        @JvmField
        @Nullable
        public String pss;
        @SerializedName("rss")
        @JvmField
        @Nullable
        public String rss;
        @SerializedName("jvmMax")
        @JvmField
        @Nullable
        public String jvmMax;
        @SerializedName("jvmTotal")
        @JvmField
        @Nullable
        public String jvmTotal;
        @SerializedName("jvmFree")
        @JvmField
        @Nullable
        public String jvmFree;
        @SerializedName("deviceMemTotal")
        @JvmField
        @Nullable
        public String deviceMemTotal;
        @SerializedName("deviceMemAvailable")
        @JvmField
        @Nullable
        public String deviceMemAvailable;
        @SerializedName("fdCount")
        @JvmField
        @Nullable
        public String fdCount;
        @SerializedName("sdkInt")
        @JvmField
        @Nullable
        public String sdkInt;
        @SerializedName("manufacture")
        @JvmField
        @Nullable
        public String manufacture;
        @SerializedName("threadCount")
        @JvmField
        @Nullable
        public String threadCount;
        @SerializedName("filterInstanceTime")
        @JvmField
        @Nullable
        public String filterInstanceTime;
        /**
         * The Java name's casing differs from the JSON key "findGCPathTime"; only the annotation
         * decides which key is used.
         */
        @SerializedName("findGCPathTime")
        @JvmField
        @Nullable
        public String findGcPathTime;
        @SerializedName("buildModel")
        @JvmField
        @Nullable
        public String buildModel;
        @SerializedName("time")
        @JvmField
        @Nullable
        public String time;
        /**
         * Stays null when absent, unlike the report's top-level lists, which start empty.
         */
        @SerializedName("threadList")
        @JvmField
        @Nullable
        public List<String> threadList;
        @SerializedName("fdList")
        @JvmField
        @Nullable
        public List<String> fdList;
        @SerializedName("dumpReason")
        @JvmField
        @Nullable
        public String dumpReason;
        @SerializedName("usageSeconds")
        @JvmField
        @Nullable
        public String usageSeconds;
        @SerializedName("currentPage")
        @JvmField
        @Nullable
        public String currentPage;
        @SerializedName("extDetail")
        @JvmField
        @Nullable
        public String extDetail;
    }
}

// Stand-in for the Tachikoma (TK) engine's container session (app.perf.TKSession): part of an
// outside engine that no registry serves and that is not rebuilt here. It keeps what a container
// says about itself (business, SDK and engine versions, extra info) and the reporter it was given;
// sPreloadTimeMap holds each bundle's preload times (start, success, error), shared by all sessions.
package app.perf;

import app.report.Reporter2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TKSession {

    public static final Map<String, LongTriple> sPreloadTimeMap = new ConcurrentHashMap<>();

    private final Reporter2 reporter;
    private String businessName;
    private String sdkVersion;
    /** The loaded V8 kind (2 full, otherwise lite). */
    private int engineVersion;
    private String extraInfo;

    public TKSession(Reporter2 reporter) {
        this.reporter = reporter;
    }

    public Reporter2 getReporter() {
        return reporter;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setEngineVersion(int engineVersion) {
        this.engineVersion = engineVersion;
    }

    public int getEngineVersion() {
        return engineVersion;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}

/*
 * Declares seven string getters for public parameters. PublicParamsGetterAdapter forwards these to
 * the traffic config library.
 */
package app.traffic;

public interface PublicParams {
    public String getAppVersion();
    public String getDid();
    public String getFreeTrafficType();
    public String getKpf();
    public String getKpn();
    public String getNetType();
    public String getUid();
    
}

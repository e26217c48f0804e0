/*
 * Holds seven descriptive strings about a TEID carrier and serializes them into a JSON object
 * whose keys match the field names. Fields are filled either through the seven-argument
 * constructor or through setters. With the no-argument constructor, every field starts as null.
 */
package cn.telvotec.mobile.opensdk.openapi.resp;

import cn.telvotec.mobile.opensdk.core.common.LogUtil2;

import org.json.JSONObject;

public class TeIDInfo {
    public String idcarrier;        // TEID标识
    public String issuerOrg;        // 设备供应商
    public String carrierType;      // 设备类型
    public String fwVersion;        // 固件版本号
    public String cosVersion;       // 安全模块OS版本号
    public String appletVersion;    // 安全模块applet版本号
    public String developer;        // 开发商


    public String getAppletVersion() {
        return appletVersion;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public String getCosVersion() {
        return cosVersion;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getIdcarrier() {
        return idcarrier;
    }

    public String getIssuerOrg() {
        return issuerOrg;
    }

    public void setAppletVersion(String appletVersion) {
        this.appletVersion = appletVersion;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public void setCosVersion(String cosVersion) {
        this.cosVersion = cosVersion;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public void setIdcarrier(String idcarrier) {
        this.idcarrier = idcarrier;
    }

    public void setIssuerOrg(String issuerOrg) {
        this.issuerOrg = issuerOrg;
    }

    /**
     * Failure is signalled by an empty string, not an exception. org.json removes a key whose
     * value is null, so unset fields are left out of the output; for example, setting only
     * idcarrier to "X" gives {"idcarrier":"X"}.
     */
    public String toJSONString() {
        String jsonResp = "";
        try {
            JSONObject jsonResult = new JSONObject();
            jsonResult.put("idcarrier", idcarrier);
            jsonResult.put("issuerOrg", issuerOrg);
            jsonResult.put("carrierType", carrierType);
            jsonResult.put("fwVersion", fwVersion);
            jsonResult.put("cosVersion", cosVersion);
            jsonResult.put("developer", developer);
            jsonResult.put("appletVersion", appletVersion);

            jsonResp = jsonResult.toString();
            // The full JSON, including every field value, is written to LogUtil2 on each
            // successful call.
            LogUtil2.log("toJSONString resp = " + jsonResp);
        } catch (Exception e) {
            LogUtil2.log("toJSONString error = " + e.toString());
            jsonResp = "";
        }
        return jsonResp;
    }

    /**
     * The parameter order differs from the field order: cosVersion comes before fwVersion, and
     * developer before appletVersion. Positional callers must follow this signature or the values
     * land in the wrong fields.
     */
    public TeIDInfo(String idcarrier, String issuerOrg, String carrierType, String cosVersion, String fwVersion, String developer, String appletVersion) {
        this.idcarrier = idcarrier;
        this.issuerOrg = issuerOrg;
        this.carrierType = carrierType;
        this.cosVersion = cosVersion;
        this.fwVersion = fwVersion;
        this.developer = developer;
        this.appletVersion = appletVersion;
    }

    /**
     * Leaves every field null, so toJSONString on a fresh instance returns "{}".
     */
    public TeIDInfo() {

    }


}

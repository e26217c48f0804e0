/*
 * Holds the outcome of a signature request: a relation id plus the signature, its algorithm, and
 * three certificate fields, all read through getters. Most fields start as empty strings, but
 * eIDSignAlg starts as null, so reading it before setSignResult gives null.
 */
package cn.telvotec.mobile.opensdk.openapi.req;

public class TeIDSignResult {
    public String relationId = "";   // 关联ID
    public String eIDSign = "";      // 签名结果
    public String eIDSignAlg = null; // 签名算法
    public String eIDCertSN = "";
    public String eIDCertIssuer = "";
    public String eIDCertIssuerSN = "";


    public String getRelationId() {
        return relationId;
    }

    public String geteIDCertIssuer() {
        return eIDCertIssuer;
    }

    public String geteIDCertIssuerSN() {
        return eIDCertIssuerSN;
    }

    public String geteIDCertSN() {
        return eIDCertSN;
    }

    public String geteIDSign() {
        return eIDSign;
    }

    public String geteIDSignAlg() {
        return eIDSignAlg;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * Replaces all five signature fields in one call; relationId is left as is and only changes
     * through setRelationId.
     */
    public void setSignResult(String sign, String signAlg, String certSn, String certIssuer, String certIssuerSn) {
        eIDSign = sign;
        eIDSignAlg = signAlg;
        eIDCertSN = certSn;
        eIDCertIssuer = certIssuer;
        eIDCertIssuerSN = certIssuerSn;
    }
}

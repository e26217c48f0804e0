/*
 * Adapts a PublicParams to the library's IPublicParamsGetter interface. Each getter forwards to
 * the wrapped object and returns its value unchanged.
 */
package app.traffic;

import com.kuaishou.traffic.tcconf.IPublicParamsGetter;

public class PublicParamsGetterAdapter implements IPublicParamsGetter{
    /**
     * The argument is not checked. A null PublicParams makes every getter throw
     * NullPointerException when called.
     */
    public PublicParamsGetterAdapter(PublicParams publicParams) {
        mPublicParams = publicParams;
    }

    /**
     * Public and non-final, so reassigning it changes what all later getter calls return.
     */
    public PublicParams mPublicParams;

    @Override
    public String getAppVersion() {
        return mPublicParams.getAppVersion();
    }

    @Override
    public String getDid() {
        return mPublicParams.getDid();
    }

    @Override
    public String getFreeTrafficType() {
        return mPublicParams.getFreeTrafficType();
    }

    @Override
    public String getKpf() {
        return mPublicParams.getKpf();
    }

    @Override
    public String getKpn() {
        return mPublicParams.getKpn();
    }

    @Override
    public String getNetType() {
        return mPublicParams.getNetType();
    }

    @Override
    public String getUid() {
        return mPublicParams.getUid();
    }
}

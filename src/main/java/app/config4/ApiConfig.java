/*
 * Shared constants: plain-http BOE and https production base URLs for two open-platform hosts,
 * five numbered state codes and numeric error codes.
 */
package app.config4;

/**
 * ApiConfig
 */
public interface ApiConfig {
    String OPEN_BOE_URL = "http://open-boe.douyin.com";
    String OPEN_URL = "https://open.douyin.com";
    String OPEN_CLIENT_URL = "https://open-client.douyin.com";
    String OPEN_CLIENT_BOE_URL = "http://open-client-boe.douyin.com";
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;

    /**
     * Each ERROR_ constant repeats its own value in its name, so it matches a raw numeric code
     * directly.
     */
    int ERROR_28001003 = 28001003;
    int ERROR_28001005 = 28001005;
    int ERROR_28001006 = 28001006;
    int ERROR_28001007 = 28001007;
    int ERROR_28001008 = 28001008;
    int ERROR_28001010 = 28001010;
    int ERROR_28001012 = 28001012;
    int ERROR_28001013 = 28001013;
    int ERROR_28001014 = 28001014;
    int ERROR_28001016 = 28001016;
    int ERROR_28001018 = 28001018;
    int ERROR_28001019 = 28001019;
    int ERROR_28001024 = 28001024;
}

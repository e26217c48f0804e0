// Stand-in for the middleware SDK's group of ApiParams (outside code, not served): each call goes
// to every member in the order added; maps are merged, later members winning; the signature is the
// first one a member gives.
package com.kwai.middleware.azeroth.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ApiParamsGroup implements ApiParams {
    private final List<ApiParams> members = new ArrayList<>();

    public ApiParamsGroup addApiParams(ApiParams params) {
        members.add(params);
        return this;
    }

    @Override
    public void processCookieMap(Map<String, String> map) {
        for (ApiParams params : members) {
            params.processCookieMap(map);
        }
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<>();
        for (ApiParams params : members) {
            map.putAll(params.getPostParams());
        }
        return map;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        for (ApiParams params : members) {
            map.putAll(params.getHeaders());
        }
        return map;
    }

    @Override
    public Map<String, String> getUrlParams() {
        Map<String, String> map = new HashMap<>();
        for (ApiParams params : members) {
            map.putAll(params.getUrlParams());
        }
        return map;
    }

    @Override
    public String processSignature(Request request, Map<String, String> urlParams, Map<String, String> postParams) {
        for (ApiParams params : members) {
            String signature = params.processSignature(request, urlParams, postParams);
            if (signature != null) {
                return signature;
            }
        }
        return null;
    }
}

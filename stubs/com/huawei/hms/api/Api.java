// Stand-in for an HMS API key (com.huawei.hms.api), which no registry serves.
package com.huawei.hms.api;

public class Api {
}

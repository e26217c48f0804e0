// Stand-in for the maker's API access levels (outside code, not served), the values @API takes.
package com.smile.gifshow.annotation.api.annotation;

public enum APIAccessLevel {
    PUBLIC,
    DEPRECATED
}

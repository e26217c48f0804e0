/*
 * Stand-in for the maker's switch-config SDK (com.kwai.sdk.switchconfig), which is not in
 * src/main/java and no registry serves: the priority with which a key is fetched. The project only
 * passes it on, so it names no priority.
 */
package com.kwai.sdk.switchconfig;

public enum ConfigPriority {
}

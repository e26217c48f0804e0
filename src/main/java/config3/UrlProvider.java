/*
 * Declares one lookup that returns an IM address chosen by the private and secure flags.
 */
package config3;

/**
 * description:提供IM相关的地址
 */
public interface UrlProvider {
    String getUrl(boolean isPrivate, boolean secure);
}

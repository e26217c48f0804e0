/*
 * Mutable pair of strings, url and cdnUrl, null until assigned.
 */
package resource.download;

public class ResourceInfo {
  public String url;
  public String cdnUrl;

}

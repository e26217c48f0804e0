/*
 * Mutable url and version pair filled by ResourceConverter.
 */
package app.bundle;

/**
 * @Desc: 资源快照
 */
public class ResourceInfo {

  public String url;
  public String version;
}

/*
 * Holds one resolved address for a host. Equality and hashing use only ip, and ordering uses rtt.
 */
package com.velbeno.httpdns;

public class IpEntry
  implements Comparable
{
  public final String host;
  public final String ip;
  public final long expireTime;
  public long rtt;
  public String resolverName;
  
  public IpEntry(String paramString1, String paramString2, ResolverType paramResolverType, long paramLong)
  {
    this.host = paramString1;
    this.ip = paramString2;
    this.resolverName = paramResolverType.mValue;
    // Takes a lifetime in ms and stores an absolute time, so expireTime = now + paramLong.
    this.expireTime = (paramLong + System.currentTimeMillis());
  }
  
  /**
   * Sorts ascending by rtt: a 20 ms entry comes before a 50 ms one, since 20 − 50 = −30.
   */
  public int compareRtt(IpEntry paramIpEntry) {
    return (int)(rtt - paramIpEntry.rtt);
  }
  
  public int compareTo(Object paramIpEntry)
  {
    return compareRtt((IpEntry)paramIpEntry);
  }
  
  public boolean equals(Object paramIpEntry)
  {
    return ((paramIpEntry instanceof IpEntry)) && (ip.equals(((IpEntry)paramIpEntry).ip));
  }
  
  public int hashCode()
  {
    return ip.hashCode();
  }
  
  public String toString()
  {
    return ip;
  }
}

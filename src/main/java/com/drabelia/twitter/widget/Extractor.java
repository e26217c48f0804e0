/*
 * Finds hashtag spans in text using regular expressions from ExtractorPatterns, and can drop
 * hashtags that overlap URLs. extractEntities collects hashtags in match order. It then merges in
 * the extractUrls results and lets resolveOverlaps keep the earliest-starting span of each
 * overlapping run. Finally it removes the URL entities again. Results are Entity objects with a
 * mutable half-open [start, end) span.
 */
package com.drabelia.twitter.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import td.ExtractorPatterns;

/**
 * 数据提取
 *
 */
public class Extractor {

  /**
   * True makes extractUrls require a '.' in the text and enables the group 2 acceptance path;
   * false requires a ':' and keeps only matches where group 4 matched.
   */
  public boolean strictDomains = true;

  public List<Entity> extractAll(String text) {
    return extractEntities(text, true);
  }

  /**
   * 先提取HashtagEntity,再提取UrlEntity,然后剔除其中的Url，避免嵌套
   */
  public final List<Entity> extractEntities(String text, boolean extractUrl) {
    // Empty results are the shared immutable empty list, so callers must not add to them.
    if (text == null || text.length() == 0) {
      return Collections.emptyList();
    }
    boolean hasHashTag = false;
    char[] textArray = text.toCharArray();
    for (char c : textArray) {
      // ASCII or full-width number sign
      if (c == '#' || c == '\uff03') {
        hasHashTag = true;
        break;
      }
    }

    if (!hasHashTag) {
      return Collections.emptyList();
    }

    final List<Entity> entities = new ArrayList<>();
    Matcher hashtagMatcher = ExtractorPatterns.hashtagPattern().matcher(text);
    while (hashtagMatcher.find()) {
      final String after = text.substring(hashtagMatcher.end());
      if (!ExtractorPatterns.invalidHashtagSuffixPattern().matcher(after).find()) {
        Entity temp = entities.size() > 0 ? entities.get(entities.size() - 1) : null;
        // A match is kept only if it starts after the last kept hashtag ends. Its span starts one
        // character before group 2, because this constructor applies a start offset of -1.
        if (temp == null || hashtagMatcher.start() > temp.getEnd()) {
          entities.add(new Entity(hashtagMatcher, Entity.Type.HASHTAG, 2));
        }
      }
    }


    if (!extractUrl) {
      return entities;
    }

    // Example: a hashtag at [20,25] inside a URL at [10,30] is removed by resolveOverlaps, and the
    // loop then removes the URL. Only hashtags not overlapped by an earlier-starting URL remain.
    List<Entity> results = extractUrls(text);
    if (!results.isEmpty()) {
      entities.addAll(results);
      resolveOverlaps(entities);
      for (Iterator<Entity> iterator = entities.iterator(); iterator.hasNext(); ) {
        Entity entity = iterator.next();
        if (entity.getType() != Entity.Type.HASHTAG) {
          iterator.remove();
        }
      }
    }
    return entities;
  }

  public List<Entity> extractUrls(String text) {
    if (text == null || text.length() == 0
        || text.indexOf(strictDomains ? '.' : ':') == -1) {
      return Collections.emptyList();
    }
    final List<Entity> extractedUrls = new ArrayList<>();
    Matcher urlMatcher = ExtractorPatterns.urlPattern().matcher(text);
    String url;
    while (urlMatcher.find()) {
      // Under strictDomains, a match without group 4 is kept only when group 2 is not wholly
      // matched by the invalid-prefix pattern.
      if (urlMatcher.group(4) != null
          || (strictDomains
          && !ExtractorPatterns.invalidUrlPrefixPattern().matcher(urlMatcher.group(2)).matches())) {

        url = urlMatcher.group(3);
        int start = urlMatcher.start(3);
        int end = urlMatcher.end(3);
        // trim the url to the part matched by the prefix pattern
        Matcher userPassUrlMatcher = ExtractorPatterns.urlPrefixPattern().matcher(url);
        if (userPassUrlMatcher.find()) {
          url = userPassUrlMatcher.group();
          // End is recomputed from the unchanged start; for example, group 3 at [4,30] trimmed to
          // 12 characters gives [4,16].
          end = start + url.length();
        }
        extractedUrls.add(new Entity(
            start,
            end,
            url,
            Entity.Type.URL));
      }
    }

    return extractedUrls;
  }

  /**
   * 从小到大排序，如果下一个的开始坐标，在前一个前面，则剔除, 避免查找子内容，导致嵌套继续已同样规则查找
   */
  public final void resolveOverlaps(List<Entity> entities) {
    // Sorts in place by start, then removes each span that starts before the last kept span ends;
    // spans that only touch both survive. Example: [0,5],[3,8],[5,9] keeps [0,5] and [5,9]. The
    // sort is stable, so on equal starts the earlier list entry wins.
    Collections.sort(entities, new Comparator<Entity>() {
      @Override
      public int compare(Entity a, Entity b) {
        return a.start - b.start;
      }
    });
    if (!entities.isEmpty()) {
      Iterator<Extractor.Entity> i = entities.iterator();
      Extractor.Entity current = i.next();
      while (i.hasNext()) {
        Extractor.Entity next = i.next();
        if (current.getEnd() > next.getStart()) {
          i.remove();
        } else {
          current = next;
        }
      }
    }
  }

  /**
   * Equality and hash use only type, start, end and value; secondary, tag and alias are ignored.
   */
  public static class Entity {

    public int start;
    public int end;
    public final String value;
    public final String secondary;
    public String tag = null;
    public String alias = null;
    public final Type type;

    public Entity(int start, int end, String value, String secondary, Type type) {
      this.start = start;
      this.end = end;
      this.value = value;
      this.secondary = secondary;
      this.type = type;
    }

    public Entity(int start, int end, String value, Type type) {
      this(start, end, value, null, type);
    }

    public Entity(Matcher matcher, Type type, int groupIndex) {
      this(matcher, type, groupIndex, -1);
    }

    public Entity(Matcher matcher, Type type, int groupIndex, int startOffsetChange) {
      // The offset moves only start, so with -1 the span is one character longer than value.
      this(
          matcher.start(groupIndex) + startOffsetChange,
          matcher.end(groupIndex),
          matcher.group(groupIndex),
          type);
    }

    public Integer getEnd() {
      return end;
    }

    public Integer getStart() {
      return start;
    }

    public Type getType() {
      return this.type;
    }

    public String getValue() {
      return this.value;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Entity)) {
        return false;
      }
      Entity otherEntity = (Entity) other;
      return type.equals(otherEntity.type)
          && start == otherEntity.start
          && end == otherEntity.end
          && value.equals(otherEntity.value);
    }

    @Override
    public int hashCode() {
      return type.hashCode() + value.hashCode() + start + end;
    }

    @Override
    public String toString() {
      return value + "(" + type + ") [" + start + "," + end + "]";
    }

    public static enum Type {
      URL,
      HASHTAG,
      MENTION,
      CASHTAG;
    }
  }
}

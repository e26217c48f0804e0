/*
 * Stand-in for the analytics SDK's page tag (com.kwai.kanas.interfaces.PageTag), which is not in
 * src/main/java and no registry serves: which page, in which activity, an entry tag belongs to.
 */
package com.kwai.kanas.interfaces;

import java.util.Objects;

public final class PageTag {
    private final String pageName;
    private final String pageIdentity;
    private final Integer activityHash;

    private PageTag(Builder builder) {
        this.pageName = builder.pageName;
        this.pageIdentity = builder.pageIdentity;
        this.activityHash = builder.activityHash;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String pageName() {
        return pageName;
    }

    public String pageIdentity() {
        return pageIdentity;
    }

    public Integer activityHash() {
        return activityHash;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageTag)) {
            return false;
        }
        PageTag other = (PageTag) o;
        return Objects.equals(pageName, other.pageName)
                && Objects.equals(pageIdentity, other.pageIdentity)
                && Objects.equals(activityHash, other.activityHash);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pageName, pageIdentity, activityHash);
    }

    public static final class Builder {
        private String pageName;
        private String pageIdentity;
        private Integer activityHash;

        public Builder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder pageIdentity(String pageIdentity) {
            this.pageIdentity = pageIdentity;
            return this;
        }

        public Builder activityHash(Integer activityHash) {
            this.activityHash = activityHash;
            return this;
        }

        public PageTag build() {
            return new PageTag(this);
        }
    }
}

// Stand-in for the hot-patch SDK's patch description (com.kwai.robust), which no registry serves:
// the id, MD5, local file and build id that Patch.Builder collects.
package com.kwai.robust;

public final class Patch {
    public final String id;
    public final String md5;
    public final String localPath;
    public final String robustId;

    private Patch(Builder builder) {
        id = builder.id;
        md5 = builder.md5;
        localPath = builder.localPath;
        robustId = builder.robustId;
    }

    public static final class Builder {
        private String id;
        private String md5;
        private String localPath;
        private String robustId;

        public static Builder patch() {
            return new Builder();
        }

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder withRobustId(String robustId) {
            this.robustId = robustId;
            return this;
        }

        public Patch build() {
            return new Patch(this);
        }
    }
}

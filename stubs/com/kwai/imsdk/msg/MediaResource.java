package com.kwai.imsdk.msg;

/**
 * Stand-in for the IM SDK's media resource (part of the in-process IM SDK stand-in): the payload of
 * one media item of a KwaiIMMultiMediaMessage, one nested type per kind (image, audio, video, file,
 * emoticon), holding the fields that the message copies to and from its MessageProto.Media.
 */
public abstract class MediaResource {

    public static class ImageResource extends MediaResource {
        private final String uri;
        private final int width;
        private final int height;
        private final long contentLength;

        public ImageResource(String uri, int width, int height, long contentLength) {
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.contentLength = contentLength;
        }

        public String getUri() {
            return uri;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getContentLength() {
            return contentLength;
        }
    }

    public static class AudioResource extends MediaResource {
        private final String uri;
        private final int duration;
        private final int type;
        private final long contentLength;

        public AudioResource(String uri, int duration, int type, long contentLength) {
            this.uri = uri;
            this.duration = duration;
            this.type = type;
            this.contentLength = contentLength;
        }

        public String getUri() {
            return uri;
        }

        public int getDuration() {
            return duration;
        }

        public int getType() {
            return type;
        }

        public long getContentLength() {
            return contentLength;
        }
    }

    public static class VideoResource extends MediaResource {
        private final String uri;
        private final int duration;
        private final int width;
        private final int height;
        private final String coverUri;
        private final int type;
        private final long contentLength;

        public VideoResource(String uri, int duration, int width, int height, String coverUri, int type,
                long contentLength) {
            this.uri = uri;
            this.duration = duration;
            this.width = width;
            this.height = height;
            this.coverUri = coverUri;
            this.type = type;
            this.contentLength = contentLength;
        }

        public String getUri() {
            return uri;
        }

        public int getDuration() {
            return duration;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getCoverUri() {
            return coverUri;
        }

        public int getType() {
            return type;
        }

        public long getContentLength() {
            return contentLength;
        }
    }

    public static class FileResource extends MediaResource {
        private final String uri;
        private final String name;
        private final String ext;
        private final byte[] extra;
        private final long contentLength;

        public FileResource(String uri, String name, String ext, byte[] extra, long contentLength) {
            this.uri = uri;
            this.name = name;
            this.ext = ext;
            this.extra = extra;
            this.contentLength = contentLength;
        }

        public String getUri() {
            return uri;
        }

        public String getName() {
            return name;
        }

        public String getExt() {
            return ext;
        }

        public byte[] getExtra() {
            return extra;
        }

        public long getContentLength() {
            return contentLength;
        }
    }

    public static class EmoticonResource extends MediaResource {
        private final String id;
        private final String packageId;
        private final String name;
        private final int type;
        private final EmoticonBigUrl[] bigUrls;
        private final int width;
        private final int height;
        private final EmoticonCode[] emoticonCodes;

        public EmoticonResource(String id, String packageId, String name, int type, EmoticonBigUrl[] bigUrls,
                int width, int height, EmoticonCode[] emoticonCodes) {
            this.id = id;
            this.packageId = packageId;
            this.name = name;
            this.type = type;
            this.bigUrls = bigUrls;
            this.width = width;
            this.height = height;
            this.emoticonCodes = emoticonCodes;
        }

        public String getId() {
            return id;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public EmoticonBigUrl[] getBigUrls() {
            return bigUrls;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public EmoticonCode[] getEmoticonCodes() {
            return emoticonCodes;
        }

        /** One address of the emoticon's large picture. */
        public static class EmoticonBigUrl {
            private final String cdn;
            private final String url;
            private final String urlPattern;
            private final String ip;

            public EmoticonBigUrl(String cdn, String url, String urlPattern, String ip) {
                this.cdn = cdn;
                this.url = url;
                this.urlPattern = urlPattern;
                this.ip = ip;
            }

            public String getCdn() {
                return cdn;
            }

            public String getUrl() {
                return url;
            }

            public String getUrlPattern() {
                return urlPattern;
            }

            public String getIp() {
                return ip;
            }
        }

        /** The emoticon's code in one language. */
        public static class EmoticonCode {
            private final String language;
            private final String code;

            public EmoticonCode(String language, String code) {
                this.language = language;
                this.code = code;
            }

            public String getLanguage() {
                return language;
            }

            public String getCode() {
                return code;
            }
        }
    }
}

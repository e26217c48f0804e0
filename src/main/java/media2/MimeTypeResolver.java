/*
 * Answers MIME type and image/video questions about a path by delegating to MimeTypeLookup through
 * one shared instance that is created eagerly. getMimeType returns the lookup's result directly.
 * isImage and isVideo first find the media type entry and return false when none is found.
 */
package media2;

import android.webkit.MimeTypeMap;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MimeTypeResolver {

    /**
     * Created when the class loads. The field is public and not final, so it can be replaced, and
     * getInstance returns whatever it currently holds.
     */
    public static MimeTypeResolver instance = new MimeTypeResolver();
    public final MimeTypeMap mimeTypeMap;

    public MimeTypeResolver() {
        mimeTypeMap = MimeTypeMap.getSingleton();
    }

    public static MimeTypeResolver getInstance() {
        return instance;
    }

    public String getMimeType(String path) {
        Object string = PatchProxy.applyOneRefs(path, this, MimeTypeResolver.class, "4");
        if (string != PatchProxyResult.class) {
            return (String) string;
        }
        return MimeTypeLookup.resolveMimeType(path);
    }

    public boolean isImage(String path) {
        Object bool = PatchProxy.applyOneRefs(path, this, MimeTypeResolver.class, "11");
        if (bool != PatchProxyResult.class) {
            return (Boolean) bool;
        }
        // A path with no known media type counts as neither image nor video.
        MimeTypeLookup.MediaTypeInfo mediaType = MimeTypeLookup.findMediaType(path);
        if (mediaType == null) return false;
        return MimeTypeLookup.isImageMimeType(mediaType.mimeType);
    }

    public boolean isVideo(String path) {
        Object bool = PatchProxy.applyOneRefs(path, this, MimeTypeResolver.class, "9");
        if (bool != PatchProxyResult.class) {
            return (Boolean) bool;
        }
        MimeTypeLookup.MediaTypeInfo mediaType = MimeTypeLookup.findMediaType(path);
        if (mediaType == null) return false;
        return MimeTypeLookup.isVideoMimeType(mediaType.mimeType);
    }
}

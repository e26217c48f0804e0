/*
 * Represents a chat message that combines rich text, extra text data and a list of media items,
 * and converts it to and from the MessageProto.MultiMediaMessage protobuf. A sender builds it from
 * plain fields, and loadMultiMediaContent copies them into the protobuf and stores its bytes as
 * the content; a received message gets its protobuf from handleContent. The getters read the
 * protobuf whenever one exists and fall back to the plain fields otherwise, so the protobuf is the
 * shared state that decides what callers see. The transform and transfer helpers map each media
 * item and its typed resource in both directions.
 */
package com.kwai.imsdk.msg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.annotation.Default;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import log.LogUtils2;

public class KwaiIMMultiMediaMessage extends KwaiMsg {
   /**
     * 文本内容
     */
    public String richText;

    /**
     * 富文本的额外信息
     */
    public String richTextExtra;

    /**
     * 媒体列表
     */
    public List<MediaItem> mediaArray;

    /**
     * Parsed or built protobuf form of the content; when non-null it takes precedence over
     * richText, richTextExtra and mediaArray in the getters.
     */
    public MessageProto.MultiMediaMessage mMultiMediaMessage;

    /**
     * 需要富文本+图片时候请使用这个构造函数
     *
     * @param targetId      会话目标 id
     * @param targetType    会话目标类型
     * @param richText      文本内容
     * @param mediaItems    媒体列表 包括了文本的start position等
     * @param richTextExtra 文本的额外信息
     */
    @Default
    public KwaiIMMultiMediaMessage(@NonNull String targetId, int targetType, String richText, List<MediaItem> mediaItems, String richTextExtra) {
        // The fields are assigned before loadMultiMediaContent runs because it reads them to build
        // the protobuf and the content bytes. After this constructor mMultiMediaMessage is
        // non-null, so later setter calls are not seen by the getters until loadMultiMediaContent
        // is called again.
        super(targetType, targetId);
        setMsgType(14);
        this.richText = richText;
        this.mediaArray = mediaItems;
        this.richTextExtra = richTextExtra;
        loadMultiMediaContent();
    }

    /**
     * Used for stored or received messages; the protobuf stays null here until handleContent
     * parses content bytes, and until then the getters return the plain fields.
     */
    public KwaiIMMultiMediaMessage(IMessageData imMessage) {
        super(imMessage);
    }

    public List<MediaItem> getMediaArray() {
        // Any value other than the PatchProxyResult.class marker is returned in place of the
        // method body; the other methods open with the same check.
        Object proxyResult = PatchProxy.apply(null, this, KwaiIMMultiMediaMessage.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (List<MediaItem>) proxyResult;
        }
       if (mMultiMediaMessage != null) {
          // Builds a fresh list from the protobuf on each call, so edits to the returned list do
          // not change the message. An empty or missing media array yields null rather than an
          // empty list.
          return transformMediaProtoToMedia(mMultiMediaMessage.media);
       } else {
           return mediaArray;
       }
    }

    public String getRichText() {
       if (mMultiMediaMessage != null) {
          return mMultiMediaMessage.text;
       }
       return richText;
    }

    public String getRichTextExtra() {
       if (mMultiMediaMessage != null) {
         return mMultiMediaMessage.extra;
       }
       return richTextExtra;
    }

    @Override
    public void handleContent(byte[] data) {
        if (PatchProxy.applyVoidOneRefs(data, this, KwaiIMMultiMediaMessage.class, "2")) {
            return;
        }
       try {
          // On malformed bytes the exception is logged and mMultiMediaMessage keeps its earlier
          // value, which may be null, leaving the getters on the plain fields.
          mMultiMediaMessage = MessageProto.MultiMediaMessage.parseFrom(data);
       } catch (InvalidProtocolBufferNanoException e) {
          LogUtils2.errorWithThrowable("KwaiMultiMediaMessage setContent", e);
       }
    }

    /**
     * Rebuilds the protobuf from the current plain fields and replaces the stored content bytes;
     * call it after any setter for the change to reach both the content and the getters.
     */
    public final void loadMultiMediaContent() {
        if (PatchProxy.applyVoid(null, this, KwaiIMMultiMediaMessage.class, "3")) {
            return;
        }
       mMultiMediaMessage = new MessageProto.MultiMediaMessage();
       // Empty or null text is left unset, so the protobuf keeps its default for that field
       // instead of holding null.
       if (!TextUtils.isEmpty(richText)) {
          mMultiMediaMessage.text = richText;
       }
       if (!TextUtils.isEmpty(richTextExtra)) {
          mMultiMediaMessage.extra = richTextExtra;
       }
       if (!CollectionUtils.isEmpty(mediaArray)) {
          // The array matches the list size one-to-one; a null item in the list becomes a null
          // slot because transformMediaToProto returns null for it.
          mMultiMediaMessage.media = new MessageProto.Media[mediaArray.size()];
          for (int i = 0; i < mediaArray.size(); i++) {
             mMultiMediaMessage.media[i] = transformMediaToProto(mediaArray.get(i));
          }
       }
       // Serialization comes last so the bytes reflect every field set above.
       setContentBytes(MessageNano.toByteArray(mMultiMediaMessage));
    }

    public final MessageProto.Media transformMediaToProto(MediaItem item) {
        Object proxyResult = PatchProxy.applyOneRefs(item, this, KwaiIMMultiMediaMessage.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (MessageProto.Media) proxyResult;
        }
       // A null item yields null; otherwise name, pos and url are copied directly and the typed
       // resource is attached by transformMediaResourceToProto.
       if (item != null) {
          MessageProto.Media media = new MessageProto.Media();
          media.name = MediaItem.getName(item);
          media.pos = MediaItem.getPos(item);
          media.url = MediaItem.getUrl(item);
          transformMediaResourceToProto(media, item);
          return media;
       }
       return null;
    }

    public final void transformMediaResourceToProto(MessageProto.Media media, MediaItem item) {
        if (PatchProxy.applyVoidTwoRefs(media, item, this, KwaiIMMultiMediaMessage.class, "5")) {
            return;
        }
       // Only the first matching resource subclass is written; a null or unrecognised resource
       // leaves the Media with no resource set. The item must be non-null, since
       // MediaItem.getResource dereferences it.
       if (MediaItem.getResource(item) instanceof MediaResource.ImageResource) {
          MediaResource.ImageResource imageResource = (MediaResource.ImageResource) MediaItem.getResource(item);
          MessageProto.Image image = new MessageProto.Image();
          image.contentLength = imageResource.getContentLength();
          image.height = imageResource.getHeight();
          image.width = imageResource.getWidth();
          image.uri = imageResource.getUri();
          media.setImage(image);
       } else if (MediaItem.getResource(item) instanceof MediaResource.AudioResource) {
          MediaResource.AudioResource audioResource = (MediaResource.AudioResource) MediaItem.getResource(item);
          MessageProto.Audio audio = new MessageProto.Audio();
          audio.contentLength = audioResource.getContentLength();
          audio.duration = audioResource.getDuration();
          audio.type = audioResource.getType();
          audio.uri = audioResource.getUri();
          media.setAudio(audio);
       } else if (MediaItem.getResource(item) instanceof MediaResource.VideoResource) {
          MediaResource.VideoResource videoResource = (MediaResource.VideoResource) MediaItem.getResource(item);
          MessageProto.Video video = new MessageProto.Video();
          video.contentLength = videoResource.getContentLength();
          video.height = videoResource.getHeight();
          video.width = videoResource.getWidth();
          video.duration = videoResource.getDuration();
          video.uri = videoResource.getUri();
          video.coverUri = videoResource.getCoverUri();
          video.type = videoResource.getType();
          media.setVideo(video);
       } else if (MediaItem.getResource(item) instanceof MediaResource.FileResource) {
          MediaResource.FileResource fileResource = (MediaResource.FileResource) MediaItem.getResource(item);
          MessageProto.File file = new MessageProto.File();
          file.uri = fileResource.getUri();
          file.name = fileResource.getName();
          file.ext = fileResource.getExt();
          file.extra = fileResource.getExtra();
          file.contentLength = fileResource.getContentLength();
          media.setFile(file);
       } else if (MediaItem.getResource(item) instanceof MediaResource.EmoticonResource) {
          MediaResource.EmoticonResource emoticonResource = (MediaResource.EmoticonResource) MediaItem.getResource(item);
          MessageProto.Emoticon emoticon = new MessageProto.Emoticon();
          emoticon.id = emoticonResource.getId();
          emoticon.packageId = emoticonResource.getPackageId();
          emoticon.name = emoticonResource.getName();
          emoticon.type = emoticonResource.getType();
          // Big URLs and emoticon codes are set only when their arrays are non-empty; otherwise
          // the protobuf defaults remain.
          if (!CollectionUtils.isEmpty(emoticonResource.getBigUrls())) {
             emoticon.bigUrl = transformBigUrlToProto(emoticonResource.getBigUrls());
          }
          emoticon.width = emoticonResource.getWidth();
          emoticon.height = emoticonResource.getHeight();
          if (!CollectionUtils.isEmpty(emoticonResource.getEmoticonCodes())) {
             emoticon.emoticonCode = transformEmoticonCodeToProto(emoticonResource.getEmoticonCodes());
          }
          media.setEmoticon(emoticon);
       }
    }

    @Nullable
    public final MessageProto.PicUrl[] transformBigUrlToProto(MediaResource.EmoticonResource.EmoticonBigUrl[] eBigUrls) {
        Object proxyResult = PatchProxy.applyOneRefs(eBigUrls, this, KwaiIMMultiMediaMessage.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (MessageProto.PicUrl[]) proxyResult;
        }
       if (eBigUrls == null || eBigUrls.length <= 0) {
          return null;
       }
       // The output has the same length as the input, and a null input entry becomes an empty
       // PicUrl rather than a null slot, so input [a, null, b] gives [A, empty, B].
       MessageProto.PicUrl[] picUrl = new MessageProto.PicUrl[eBigUrls.length];
       for (int i = 0; i < eBigUrls.length; i++) {
          if (eBigUrls[i] != null) {
             MessageProto.PicUrl p = new MessageProto.PicUrl();
             p.cdn = eBigUrls[i].getCdn();
             p.url = eBigUrls[i].getUrl();
             p.urlPattern = eBigUrls[i].getUrlPattern();
             p.ip = eBigUrls[i].getIp();
             picUrl[i] = p;
          } else {
             picUrl[i] = new MessageProto.PicUrl();
          }
       }
       return picUrl;
    }

    @Nullable
    public final MessageProto.Emoticon.Code[] transformEmoticonCodeToProto(MediaResource.EmoticonResource.EmoticonCode[] emoticonCodes) {
        Object proxyResult = PatchProxy.applyOneRefs(emoticonCodes, this, KwaiIMMultiMediaMessage.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (MessageProto.Emoticon.Code[]) proxyResult;
        }
       if (emoticonCodes == null || emoticonCodes.length <= 0) {
          return null;
       }
       // As with big URLs, null codes become empty Code objects, so the result has the input
       // length and no null slots.
       MessageProto.Emoticon.Code[] codes = new MessageProto.Emoticon.Code[emoticonCodes.length];
       for (int i = 0; i < emoticonCodes.length; i++) {
          if (emoticonCodes[i] != null) {
             MessageProto.Emoticon.Code code = new MessageProto.Emoticon.Code();
             code.language = emoticonCodes[i].getLanguage();
             code.code = emoticonCodes[i].getCode();
             codes[i] = code;
          } else {
             codes[i] = new MessageProto.Emoticon.Code();
          }
       }
       return codes;
    }

    @Nullable
    public final List<MediaItem> transformMediaProtoToMedia(MessageProto.Media[] medias) {
        Object proxyResult = PatchProxy.applyOneRefs(medias, this, KwaiIMMultiMediaMessage.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (List<MediaItem>) proxyResult;
        }
       // Null or empty input returns null, not an empty list.
       if (medias == null || medias.length <= 0) {
          return null;
       }
       List<MediaItem> list = new ArrayList<>();
       for (int i = 0; i < medias.length; i++) {
          // Null entries are skipped, so three protobuf entries with one null produce a list of
          // two items; each item's position comes from the entry's pos field, not from its array
          // index.
          if (medias[i] != null) {
             list.add(new MediaItem(transferResourceProtoToResource(medias[i]), medias[i].pos, medias[i].name, medias[i].url));
          }
       }
       return list;
    }

    @Nullable
    public final MediaResource transferResourceProtoToResource(MessageProto.Media media) {
        Object proxyResult = PatchProxy.applyOneRefs(media, this, KwaiIMMultiMediaMessage.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (MediaResource) proxyResult;
        }
       if (media == null) {
          return null;
       }
       MediaResource resource = null;
       // The checks run in the order image, audio, video, file, emoticon, and the first one
       // present wins; if none is present, the resource stays null and the MediaItem is built
       // without one.
       if (media.hasImage()) {
          MessageProto.Image image = media.getImage();
          if (image != null) {
             resource = new MediaResource.ImageResource(image.uri, image.width, image.height, image.contentLength);
          }
       } else if (media.hasAudio()) {
          MessageProto.Audio audio = media.getAudio();
          if (audio != null) {
             resource = new MediaResource.AudioResource(audio.uri, audio.duration, audio.type, audio.contentLength);
          }
       } else if (media.hasVideo()) {
          MessageProto.Video video = media.getVideo();
          if (video != null) {
             resource = new MediaResource.VideoResource(video.uri, video.duration, video.width, video.height, video.coverUri, video.type, video.contentLength);
          }
       } else if (media.hasFile()) {
          MessageProto.File file = media.getFile();
          if (file != null) {
             resource = new MediaResource.FileResource(file.uri, file.name, file.ext, file.extra, file.contentLength);
          }
       } else if (media.hasEmoticon()) {
          MessageProto.Emoticon emoticon = media.getEmoticon();
          if (emoticon != null) {
             // The nested arrays go through the transfer helpers, which return null for empty
             // input, so an emoticon without big URLs or codes gets null arrays.
             resource = new MediaResource.EmoticonResource(emoticon.id, emoticon.packageId, emoticon.name, emoticon.type, transferBigUrlsProtoToUrls(emoticon.bigUrl), emoticon.width, emoticon.height, transferEmoticonCodesProtoToCodes(emoticon.emoticonCode));
          }
       }
       return resource;
    }

    @Nullable
    public final MediaResource.EmoticonResource.EmoticonBigUrl[] transferBigUrlsProtoToUrls(MessageProto.PicUrl[] eBigUrls) {
        Object proxyResult = PatchProxy.applyOneRefs(eBigUrls, this, KwaiIMMultiMediaMessage.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (MediaResource.EmoticonResource.EmoticonBigUrl[]) proxyResult;
        }
       if (eBigUrls == null || eBigUrls.length <= 0) {
          return null;
       }
       // Unlike the outgoing direction, null protobuf entries stay as null slots here, so the
       // array keeps the input length but may contain nulls.
       MediaResource.EmoticonResource.EmoticonBigUrl[] urls = new MediaResource.EmoticonResource.EmoticonBigUrl[eBigUrls.length];
       for (int i = 0; i < eBigUrls.length; i++) {
          if (eBigUrls[i] != null) {
             urls[i] = new MediaResource.EmoticonResource.EmoticonBigUrl(eBigUrls[i].cdn, eBigUrls[i].url, eBigUrls[i].urlPattern, eBigUrls[i].ip);
          }
       }
       return urls;
    }

    @Nullable
    public final MediaResource.EmoticonResource.EmoticonCode[] transferEmoticonCodesProtoToCodes(MessageProto.Emoticon.Code[] codes) {
        Object proxyResult = PatchProxy.applyOneRefs(codes, this, KwaiIMMultiMediaMessage.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (MediaResource.EmoticonResource.EmoticonCode[]) proxyResult;
        }
       if (codes == null || codes.length <= 0) {
          return null;
       }
       // Same length as the input; null codes are left as null slots rather than replaced.
       MediaResource.EmoticonResource.EmoticonCode[] eCodes = new MediaResource.EmoticonResource.EmoticonCode[codes.length];
       for (int i = 0; i < codes.length; i++) {
          if (codes[i] != null) {
             eCodes[i] = new MediaResource.EmoticonResource.EmoticonCode(codes[i].language, codes[i].code);
          }
       }
       return eCodes;
    }

    /**
     * The setters change only the plain fields; the getters see the change only while no protobuf
     * exists or after loadMultiMediaContent rebuilds it.
     */
    public void setMediaArray(List<MediaItem> mediaArray) {
        this.mediaArray = mediaArray;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setRichTextExtra(String richTextExtra) {
        this.richTextExtra = richTextExtra;
    }

    /**
     * One media entry: a typed resource, an integer position, and name and url strings that are
     * non-null after construction.
     */
    public static class MediaItem {
        public MediaResource resource;
        public int pos;
        @NonNull
        public String name;
        @NonNull
        public String url;

        public MediaItem(MediaResource resource, int pos, String name, String url) {
            this.resource = resource;
            this.pos = pos;
            // Null and empty strings are both stored as "", so name and url are never null for
            // items built by this constructor.
            this.name = TextUtils.isEmpty(name) ? "" : name;
            this.url = TextUtils.isEmpty(url) ? "" :url;
        }


        /**
         * These static accessors dereference item and throw NullPointerException for null; within
         * this class they are only reached with items already checked for null.
         */
        public static String getName(MediaItem item) {
          return item.name;
       }

       public static int getPos(MediaItem item) {
          return item.pos;
       }

       public static String getUrl(MediaItem item) {
          return item.url;
       }

       public static MediaResource getResource(MediaItem item) {
          return item.resource;
       }
    }
}

/*
 * Holds one protocol buffers message of six proto3 string fields, numbered 1 to 6, and converts it
 * to and from the binary wire format, with a nested Builder for assembling or merging values.
 * Bytes come in through the static parseFrom overloads, which hand off to PARSER, whose
 * parsePartialFrom runs the private stream constructor; that constructor reads tags until tag 0
 * and keeps any unmatched field in unknownFields. Each string field is stored as an Object that is
 * either a String or a UTF-8 ByteString, and the getters swap it in place to whichever form was
 * last asked for, so getters and serializers share that cache. writeTo and getSerializedSize skip
 * empty strings, and the serialized size and the hash code are memoized on the instance. Nearly
 * every method first offers its call to PatchProxy and returns that result whenever it is not the
 * PatchProxyResult.class sentinel.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Within this file, field values are assigned only by the constructors and by
 * Builder.buildPartial; after that the getters change only each field's representation, String or
 * ByteString, never its text.
 */
public final class NoticeButton extends GeneratedMessageV3 implements NoticeButtonOrBuilder {
  public static final long serialVersionUID = 0L;
  
  /**
   * Used by Builder.buildPartial: the superclass takes the builder's unknown fields, and the
   * caller then copies the six field references in.
   */
  private NoticeButton(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  
  /**
   * Starts every field as the empty string, the proto3 default, so getters never return null and
   * writeTo skips them. DEFAULT_INSTANCE is made this way, and the stream constructor calls this
   * first so that fields absent from the input stay empty.
   */
  public NoticeButton() {
    text_ = "";
    link_ = "";
    buttonColor_ = "";
    textColor_ = "";
    buttonType_ = "";
    buttonUrl_ = "";
  }
  
  /**
   * Holds whatever the stream constructor could not match, or what a builder passed in; writeTo,
   * getSerializedSize, equals and hashCode all include it.
   */
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }
  
  /**
   * Decodes one message from input and is reached only through PARSER. A null registry is rejected
   * up front, even when the input has no unknown fields.
   */
  private NoticeButton(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null)
      throw new NullPointerException(); 
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        String s2;
        String s1;
        // Each tag is (field number << 3) | wire type, and all six fields use wire type 2,
        // length-delimited. So field 1 gives 1*8+2 = 10, and field 6 gives 6*8+2 = 50.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop; an empty input
          // therefore yields a message with every field empty.
          case 0:
            done = true;
            continue;
          case 10:
            // readStringRequireUtf8 throws on malformed UTF-8, so a parsed field always holds
            // valid text. If the same tag appears twice, the later value overwrites the earlier
            // one, so the last occurrence wins.
            s1 = input.readStringRequireUtf8();
            this.text_ = s1;
            continue;
          case 18:
            s1 = input.readStringRequireUtf8();
            this.link_ = s1;
            continue;
          case 26:
            s2 = input.readStringRequireUtf8();
            this.buttonColor_ = s2;
            continue;
          case 34:
            s2 = input.readStringRequireUtf8();
            this.textColor_ = s2;
            continue;
          case 42:
            s1 = input.readStringRequireUtf8();
            this.buttonType_ = s1;
            continue;
          case 50:
            s2 = input.readStringRequireUtf8();
            this.buttonUrl_ = s2;
            continue;
        } 
        // Any tag not listed here lands in unknownFields, including a known field number sent with
        // another wire type, such as tag 8 (field 1 as a varint). A false return stops the loop.
        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag))
          done = true; 
      } 
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller such as
      // Builder.mergeFrom can still merge what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so that callers see only InvalidProtocolBufferException,
      // again with the partial message attached.
      throw (new InvalidProtocolBufferException(e))
        .setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so the partial message attached above still
      // carries the unknown fields read before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    } 
  }
  
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseCommonProto.K;
  }
  
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value
    // replaces the normal result. The same check opens most methods below, each with its own key
    // string.
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "1");
    if (object != PatchProxyResult.class)
      return (GeneratedMessageV3.FieldAccessorTable)object; 
    // The shared accessor table is bound to NoticeButton and Builder on first use by
    // ensureFieldAccessorsInitialized. Reflective access through the descriptor then calls the
    // accessors in this file.
    return HisenseCommonProto.L
      .ensureFieldAccessorsInitialized(NoticeButton.class, Builder.class);
  }
  
  /**
   * This is the number decoded from tag 10 in the stream constructor and written by writeTo.
   */
  public static final int TEXT_FIELD_NUMBER = 1;
  
  /**
   * Holds either a String or a UTF-8 ByteString with the same text. volatile makes a swapped
   * reference visible to other threads; since both forms carry the same content, a race only
   * repeats a conversion.
   */
  public volatile Object text_;
  
  public String getText() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "2");
    if (object != PatchProxyResult.class)
      return (String)object; 
    // A cached String is returned directly. Otherwise the bytes are decoded once and the String is
    // stored, so later calls skip the decoding.
    Object ref = this.text_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    // Storing the decoded String back is what makes the cache work. equals and hashCode call this
    // getter, so they also leave the field as a String.
    this.text_ = s;
    return s;
  }
  
  public ByteString getTextBytes() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "3");
    if (object != PatchProxyResult.class)
      return (ByteString)object; 
    Object ref = this.text_;
    // A String is encoded once and the ByteString is kept. writeTo and getSerializedSize call
    // this, so after serializing, the field holds bytes until getText is called again.
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.text_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public static final int LINK_FIELD_NUMBER = 2;
  
  /**
   * Uses the same String-or-ByteString cache as text_ and is filled from tag 18 = 2*8+2.
   */
  public volatile Object link_;
  
  public String getLink() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "4");
    if (object != PatchProxyResult.class)
      return (String)object; 
    Object ref = this.link_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.link_ = s;
    return s;
  }
  
  public ByteString getLinkBytes() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "5");
    if (object != PatchProxyResult.class)
      return (ByteString)object; 
    Object ref = this.link_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.link_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public static final int BUTTON_COLOR_FIELD_NUMBER = 3;
  
  /**
   * Uses the same cache and is filled from tag 26 = 3*8+2.
   */
  public volatile Object buttonColor_;
  
  public String getButtonColor() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "6");
    if (object != PatchProxyResult.class)
      return (String)object; 
    Object ref = this.buttonColor_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.buttonColor_ = s;
    return s;
  }
  
  public ByteString getButtonColorBytes() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "7");
    if (object != PatchProxyResult.class)
      return (ByteString)object; 
    Object ref = this.buttonColor_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.buttonColor_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public static final int TEXT_COLOR_FIELD_NUMBER = 4;
  
  /**
   * Uses the same cache and is filled from tag 34 = 4*8+2.
   */
  public volatile Object textColor_;
  
  public String getTextColor() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "8");
    if (object != PatchProxyResult.class)
      return (String)object; 
    Object ref = this.textColor_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.textColor_ = s;
    return s;
  }
  
  public ByteString getTextColorBytes() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "9");
    if (object != PatchProxyResult.class)
      return (ByteString)object; 
    Object ref = this.textColor_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.textColor_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public static final int BUTTON_TYPE_FIELD_NUMBER = 5;
  
  /**
   * Uses the same cache and is filled from tag 42 = 5*8+2.
   */
  public volatile Object buttonType_;
  
  public String getButtonType() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "10");
    if (object != PatchProxyResult.class)
      return (String)object; 
    Object ref = this.buttonType_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.buttonType_ = s;
    return s;
  }
  
  public ByteString getButtonTypeBytes() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "11");
    if (object != PatchProxyResult.class)
      return (ByteString)object; 
    Object ref = this.buttonType_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.buttonType_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  public static final int BUTTON_URL_FIELD_NUMBER = 6;
  
  /**
   * Uses the same cache and is filled from tag 50 = 6*8+2, the highest field number here.
   */
  public volatile Object buttonUrl_;
  
  public String getButtonUrl() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "12");
    if (object != PatchProxyResult.class)
      return (String)object; 
    Object ref = this.buttonUrl_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.buttonUrl_ = s;
    return s;
  }
  
  public ByteString getButtonUrlBytes() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "13");
    if (object != PatchProxyResult.class)
      return (ByteString)object; 
    Object ref = this.buttonUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.buttonUrl_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  /**
   * Memo for isInitialized: -1 means not yet checked, 1 means true and 0 means false. The message
   * has no required fields, so the first call stores 1.
   */
  public byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true; 
    if (isInitialized == 0)
      return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, NoticeButton.class, "14"))
      return; 
    // Fields are written in number order, and any empty string is skipped because proto3 treats
    // empty as the default and leaves it out. The Bytes getter serves as the emptiness test and
    // also leaves the field cached as bytes for writeString.
    if (!getTextBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 1, this.text_); 
    if (!getLinkBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 2, this.link_); 
    if (!getButtonColorBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 3, this.buttonColor_); 
    if (!getTextColorBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 4, this.textColor_); 
    if (!getButtonTypeBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 5, this.buttonType_); 
    if (!getButtonUrlBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 6, this.buttonUrl_); 
    // Unknown fields go out after the known ones, so a message parsed with extra fields writes
    // them back out instead of dropping them.
    this.unknownFields.writeTo(output);
  }
  
  public int getSerializedSize() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "15");
    if (object != PatchProxyResult.class)
      return ((Number)object).intValue(); 
    // memoizedSize of -1 means not yet computed, and the first full computation is stored below.
    // Each non-empty field adds its tag size, its length prefix and its bytes; for example, text
    // "OK" alone gives 1 + 1 + 2 = 4.
    int size = this.memoizedSize;
    if (size != -1)
      return size; 
    size = 0;
    if (!getTextBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(1, this.text_); 
    if (!getLinkBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(2, this.link_); 
    if (!getButtonColorBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(3, this.buttonColor_); 
    if (!getTextColorBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(4, this.textColor_); 
    if (!getButtonTypeBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(5, this.buttonType_); 
    if (!getButtonUrlBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(6, this.buttonUrl_); 
    // Unknown fields are counted so that the size matches exactly what writeTo emits.
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }
  
  public boolean equals(Object obj) {
    Object object = PatchProxy.applyOneRefs(obj, this, NoticeButton.class, "16");
    if (object != PatchProxyResult.class)
      return (Boolean)object; 
    if (obj == this)
      return true; 
    // An argument of any other type goes to the superclass's equals.
    if (!(obj instanceof NoticeButton))
      return super.equals(obj); 
    NoticeButton other = (NoticeButton)obj;
    // The result is true only when all six strings and the unknown-field sets match. Comparing
    // through the getters means a String on one side and a ByteString on the other still compare
    // by their text.
    return !(!(getText().equals(other.getText())) || !(
      getLink().equals(other.getLink())) || 
      
      !(getButtonColor().equals(other.getButtonColor())) || 
      
      !(getTextColor().equals(other.getTextColor())) || 
      
      !(getButtonType().equals(other.getButtonType())) || 
      
      !(getButtonUrl().equals(other.getButtonUrl())) || 
      
      !(this.unknownFields.equals(other.unknownFields)));
  }
  
  public int hashCode() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "17");
    if (object != PatchProxyResult.class)
      return ((Number)object).intValue(); 
    // memoizedHashCode of 0 means not yet computed, so a hash that comes out as exactly 0 is
    // worked out again on each call.
    if (this.memoizedHashCode != 0)
      return this.memoizedHashCode; 
    // The hash starts at 41 and then becomes 19*41 = 779 plus the descriptor's hash. Each field
    // then multiplies by 37 and adds its number, multiplies by 53 and adds its string hash. Last,
    // unknownFields is mixed in with a factor of 29.
    int hash = 41;
    hash = 19 * hash + getDescriptor().hashCode();
    hash = 37 * hash + 1;
    // An empty field still takes part: "" hashes to 0, but its field number has already been mixed
    // in, so every field shifts the result.
    hash = 53 * hash + getText().hashCode();
    hash = 37 * hash + 2;
    hash = 53 * hash + getLink().hashCode();
    hash = 37 * hash + 3;
    hash = 53 * hash + getButtonColor().hashCode();
    hash = 37 * hash + 4;
    hash = 53 * hash + getTextColor().hashCode();
    hash = 37 * hash + 5;
    hash = 53 * hash + getButtonType().hashCode();
    hash = 37 * hash + 6;
    hash = 53 * hash + getButtonUrl().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }
  
  public static NoticeButton parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, (Object)null, NoticeButton.class, "18");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    // Every parseFrom overload goes through PARSER, which builds the message with the stream
    // constructor and throws InvalidProtocolBufferException when the bytes are malformed.
    return (NoticeButton)PARSER.parseFrom(data);
  }
  
  public static NoticeButton parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, NoticeButton.class, "19");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    // The registry overloads pass the registry through, and the stream constructor throws
    // NullPointerException if it is null.
    return (NoticeButton)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static NoticeButton parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, (Object)null, NoticeButton.class, "20");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    return (NoticeButton)PARSER.parseFrom(data);
  }
  
  public static NoticeButton parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, NoticeButton.class, "21");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    return (NoticeButton)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static NoticeButton parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, (Object)null, NoticeButton.class, "22");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    return (NoticeButton)PARSER.parseFrom(data);
  }
  
  public static NoticeButton parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, NoticeButton.class, "23");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    return (NoticeButton)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static NoticeButton parseFrom(InputStream input) throws IOException {
    Object object = PatchProxy.applyOneRefs(input, (Object)null, NoticeButton.class, "24");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    // The InputStream forms read to the end of the stream, and an I/O failure reaches the caller
    // as IOException instead of the protocol-buffer exception.
    return 
      (NoticeButton)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  
  public static NoticeButton parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, NoticeButton.class, "25");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    return 
      (NoticeButton)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  public static NoticeButton parseDelimitedFrom(InputStream input) throws IOException {
    Object object = PatchProxy.applyOneRefs(input, (Object)null, NoticeButton.class, "26");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    // A varint length prefix is read first and then only that many bytes, so several messages can
    // be read from one stream in sequence. The call returns null if the stream is already at its
    // end.
    return (NoticeButton)
      GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  
  public static NoticeButton parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, NoticeButton.class, "27");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    return (NoticeButton)
      GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  
  public static NoticeButton parseFrom(CodedInputStream input) throws IOException {
    Object object = PatchProxy.applyOneRefs(input, (Object)null, NoticeButton.class, "28");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    // The CodedInputStream forms read from the stream's current position until tag 0 or the
    // stream's limit.
    return 
      (NoticeButton)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  
  public static NoticeButton parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, NoticeButton.class, "29");
    if (object != PatchProxyResult.class)
      return (NoticeButton)object; 
    return 
      (NoticeButton)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  public Builder newBuilderForType() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "30");
    if (object != PatchProxyResult.class)
      return (Builder)object; 
    // Returns a fresh empty Builder, whatever this message contains; toBuilder is the way to carry
    // values over.
    return newBuilder();
  }
  
  public static Builder newBuilder() {
    Object object = PatchProxy.apply((Object[])null, (Object)null, NoticeButton.class, "31");
    // Calling toBuilder on DEFAULT_INSTANCE yields a plain new Builder, with no merge.
    return (object != PatchProxyResult.class) ? (Builder)object : DEFAULT_INSTANCE.toBuilder();
  }
  
  public static Builder newBuilder(NoticeButton prototype) {
    Object object = PatchProxy.applyOneRefs(prototype, (Object)null, NoticeButton.class, "32");
    // The builder starts empty and then merges prototype, so it begins with prototype's non-empty
    // fields and its unknown fields.
    return (object != PatchProxyResult.class) ? (Builder)object : 
      DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  
  public Builder toBuilder() {
    Object object = PatchProxy.apply((Object[])null, this, NoticeButton.class, "33");
    // The identity check skips merging for the default instance, whose fields are all empty
    // anyway.
    return (object != PatchProxyResult.class) ? (Builder)object : ((this == DEFAULT_INSTANCE) ? new Builder() : 
      (new Builder()).mergeFrom(this));
  }
  
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Object object = PatchProxy.applyOneRefs(parent, this, NoticeButton.class, "34");
    // This serves when the message is nested in a parent builder; the parent is then told of
    // changes through onChanged.
    return (object != PatchProxyResult.class) ? (Builder)object : new Builder(parent);
  }
  
  /**
   * Mutable counterpart of the message that stores each field in the same String-or-ByteString
   * form. buildPartial copies those references into a new NoticeButton, and setters reject null
   * and call onChanged.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NoticeButtonOrBuilder {
    /**
     * Every field starts empty, matching the message defaults, so a fresh builder builds a message
     * equal to DEFAULT_INSTANCE.
     */
    public Object text_ = "";
    
    public Object link_ = "";
    
    public Object buttonColor_ = "";
    
    public Object textColor_ = "";
    
    public Object buttonType_ = "";
    
    public Object buttonUrl_ = "";
    
    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseCommonProto.K;
    }
    
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "1");
      if (object != PatchProxyResult.class)
        return (GeneratedMessageV3.FieldAccessorTable)object; 
      return HisenseCommonProto.L
        .ensureFieldAccessorsInitialized(NoticeButton.class, Builder.class);
    }
    
    /**
     * Private: builders are obtained through newBuilder, toBuilder or newBuilderForType.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }
    
    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid((Object[])null, this, Builder.class, "2"))
        return; 
      if (GeneratedMessageV3.alwaysUseFieldBuilders);
    }
    
    /**
     * super.clear drops the unknown fields, and each string goes back to empty, leaving the
     * builder in the state of a fresh one.
     */
    public Builder clear() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "3");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      super.clear();
      this.text_ = "";
      this.link_ = "";
      this.buttonColor_ = "";
      this.textColor_ = "";
      this.buttonType_ = "";
      this.buttonUrl_ = "";
      return this;
    }
    
    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseCommonProto.K;
    }
    
    public NoticeButton getDefaultInstanceForType() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "4");
      return (object != PatchProxyResult.class) ? (NoticeButton)object : NoticeButton.getDefaultInstance();
    }
    
    public NoticeButton build() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "5");
      if (object != PatchProxyResult.class)
        return (NoticeButton)object; 
      // build is buildPartial plus the isInitialized check; NoticeButton has no required fields,
      // so its memo of 1 lets the result through.
      NoticeButton result = buildPartial();
      if (!result.isInitialized())
        throw AbstractMessage.Builder.newUninitializedMessageException(result); 
      return result;
    }
    
    public NoticeButton buildPartial() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "6");
      if (object != PatchProxyResult.class)
        return (NoticeButton)object; 
      // The constructor takes the unknown fields from this builder, and the six references are
      // then shared. String and ByteString are immutable, so a later setter call replaces only the
      // builder's reference and leaves the built message as it is.
      NoticeButton result = new NoticeButton(this);
      result.text_ = this.text_;
      result.link_ = this.link_;
      result.buttonColor_ = this.buttonColor_;
      result.textColor_ = this.textColor_;
      result.buttonType_ = this.buttonType_;
      result.buttonUrl_ = this.buttonUrl_;
      // onBuilt lets the superclass record that a message was built from the current state, so the
      // next change is reported to a parent builder again.
      onBuilt();
      return result;
    }
    
    public Builder clone() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "7");
      return (object != PatchProxyResult.class) ? (Builder)object : (Builder)super.clone();
    }
    
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object object = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      return (object != PatchProxyResult.class) ? (Builder)object : 
        (Builder)super.setField(field, value);
    }
    
    public Builder clearField(Descriptors.FieldDescriptor field) {
      Object object = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      return (object != PatchProxyResult.class) ? (Builder)object : (Builder)super.clearField(field);
    }
    
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object object = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      return (object != PatchProxyResult.class) ? (Builder)object : 
        (Builder)super.clearOneof(oneof);
    }
    
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
        if (object != PatchProxyResult.class)
          return (Builder)object; 
      } 
      return (Builder)super.setRepeatedField(field, index, value);
    }
    
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      Object object = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      return (object != PatchProxyResult.class) ? (Builder)object : 
        (Builder)super.addRepeatedField(field, value);
    }
    
    public Builder mergeFrom(Message other) {
      Object object = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // A message of the same type takes the field-by-field path below; any other Message goes
      // through the superclass's descriptor-based merge.
      if (other instanceof NoticeButton)
        return mergeFrom((NoticeButton)other); 
      super.mergeFrom(other);
      return this;
    }
    
    /**
     * Each field whose text in other is non-empty overwrites the builder's value, and empty fields
     * in other never clear existing ones. For example, builder text "A" merged with other text ""
     * and link "x" leaves text "A" and link "x".
     */
    public Builder mergeFrom(NoticeButton other) {
      Object object = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // Merging the default instance would change nothing, so the method returns at once.
      if (other == NoticeButton.getDefaultInstance())
        return this; 
      if (!other.getText().isEmpty()) {
        // The raw reference is copied, so other's cached form, String or ByteString, carries over
        // without conversion.
        this.text_ = other.text_;
        onChanged();
      } 
      if (!other.getLink().isEmpty()) {
        this.link_ = other.link_;
        onChanged();
      } 
      if (!other.getButtonColor().isEmpty()) {
        this.buttonColor_ = other.buttonColor_;
        onChanged();
      } 
      if (!other.getTextColor().isEmpty()) {
        this.textColor_ = other.textColor_;
        onChanged();
      } 
      if (!other.getButtonType().isEmpty()) {
        this.buttonType_ = other.buttonType_;
        onChanged();
      } 
      if (!other.getButtonUrl().isEmpty()) {
        this.buttonUrl_ = other.buttonUrl_;
        onChanged();
      } 
      // Unknown fields are merged into the builder's set, not put in its place.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }
    
    public final boolean isInitialized() {
      return true;
    }
    
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // Parses a message from input and merges it. If parsing fails, whatever was read before the
      // failure is still merged in the finally block before the exception is rethrown.
      NoticeButton parsedMessage = null;
      try {
        parsedMessage = (NoticeButton)NoticeButton.PARSER
          .parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the original IOException when the error came from I/O, and
        // the parse exception itself otherwise.
        parsedMessage = (NoticeButton)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null)
          mergeFrom(parsedMessage); 
      } 
      return this;
    }
    
    public String getText() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "16");
      if (object != PatchProxyResult.class)
        return (String)object; 
      // Uses the same lazy swap as the message getter, with the test written the other way round.
      Object ref = this.text_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.text_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getTextBytes() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "17");
      if (object != PatchProxyResult.class)
        return (ByteString)object; 
      Object ref = this.text_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.text_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    public Builder setText(String value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // Null is rejected. The String is stored without being encoded, and onChanged reports the
      // change to any parent builder.
      if (value == null)
        throw new NullPointerException(); 
      this.text_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearText() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "19");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // Puts back the default instance's value, which is the empty string set by the no-argument
      // constructor.
      this.text_ = NoticeButton.getDefaultInstance().getText();
      onChanged();
      return this;
    }
    
    public Builder setTextBytes(ByteString value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      // The bytes must be valid UTF-8, the same rule the stream constructor applies when parsing.
      // If they are not, an exception is thrown before the assignment, and the field keeps its old
      // value.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.text_ = value;
      onChanged();
      return this;
    }
    
    public String getLink() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "21");
      if (object != PatchProxyResult.class)
        return (String)object; 
      Object ref = this.link_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.link_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getLinkBytes() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "22");
      if (object != PatchProxyResult.class)
        return (ByteString)object; 
      Object ref = this.link_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.link_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    public Builder setLink(String value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // Has the same null rule as setText; an empty string is accepted and then makes writeTo
      // leave field 2 out.
      if (value == null)
        throw new NullPointerException(); 
      this.link_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearLink() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "24");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      this.link_ = NoticeButton.getDefaultInstance().getLink();
      onChanged();
      return this;
    }
    
    public Builder setLinkBytes(ByteString value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      // Checks the bytes the same way as setTextBytes, so invalid UTF-8 never reaches link_.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.link_ = value;
      onChanged();
      return this;
    }
    
    public String getButtonColor() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "26");
      if (object != PatchProxyResult.class)
        return (String)object; 
      Object ref = this.buttonColor_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.buttonColor_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getButtonColorBytes() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "27");
      if (object != PatchProxyResult.class)
        return (ByteString)object; 
      Object ref = this.buttonColor_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.buttonColor_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    public Builder setButtonColor(String value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      // Any text is accepted as it is; the builder does not check its format.
      this.buttonColor_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearButtonColor() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "29");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      this.buttonColor_ = NoticeButton.getDefaultInstance().getButtonColor();
      onChanged();
      return this;
    }
    
    public Builder setButtonColorBytes(ByteString value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.buttonColor_ = value;
      onChanged();
      return this;
    }
    
    public String getTextColor() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "31");
      if (object != PatchProxyResult.class)
        return (String)object; 
      Object ref = this.textColor_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.textColor_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getTextColorBytes() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "32");
      if (object != PatchProxyResult.class)
        return (ByteString)object; 
      Object ref = this.textColor_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.textColor_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    public Builder setTextColor(String value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      this.textColor_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearTextColor() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "34");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      this.textColor_ = NoticeButton.getDefaultInstance().getTextColor();
      onChanged();
      return this;
    }
    
    public Builder setTextColorBytes(ByteString value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // Rejects null before the UTF-8 check, so a null argument throws NullPointerException rather
      // than a UTF-8 error.
      if (value == null)
        throw new NullPointerException(); 
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.textColor_ = value;
      onChanged();
      return this;
    }
    
    public String getButtonType() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "36");
      if (object != PatchProxyResult.class)
        return (String)object; 
      Object ref = this.buttonType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.buttonType_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getButtonTypeBytes() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "37");
      if (object != PatchProxyResult.class)
        return (ByteString)object; 
      Object ref = this.buttonType_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.buttonType_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    public Builder setButtonType(String value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      // Stored as given; build copies this reference into the message unchanged.
      this.buttonType_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearButtonType() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "39");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      this.buttonType_ = NoticeButton.getDefaultInstance().getButtonType();
      onChanged();
      return this;
    }
    
    public Builder setButtonTypeBytes(ByteString value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.buttonType_ = value;
      onChanged();
      return this;
    }
    
    public String getButtonUrl() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "41");
      if (object != PatchProxyResult.class)
        return (String)object; 
      Object ref = this.buttonUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.buttonUrl_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getButtonUrlBytes() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "42");
      if (object != PatchProxyResult.class)
        return (ByteString)object; 
      Object ref = this.buttonUrl_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.buttonUrl_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    public Builder setButtonUrl(String value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      this.buttonUrl_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearButtonUrl() {
      Object object = PatchProxy.apply((Object[])null, this, Builder.class, "44");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      // After this call the field is empty, so it is skipped in writeTo and does not overwrite a
      // non-empty value in mergeFrom.
      this.buttonUrl_ = NoticeButton.getDefaultInstance().getButtonUrl();
      onChanged();
      return this;
    }
    
    public Builder setButtonUrlBytes(ByteString value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
      if (object != PatchProxyResult.class)
        return (Builder)object; 
      if (value == null)
        throw new NullPointerException(); 
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.buttonUrl_ = value;
      onChanged();
      return this;
    }
    
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      Object object = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
      // The whole unknown-field set is replaced through the proto3 variant of the superclass
      // method.
      return (object != PatchProxyResult.class) ? (Builder)object : 
        (Builder)super.setUnknownFieldsProto3(unknownFields);
    }
    
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      Object object = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "47");
      // Merges into the current unknown fields instead of replacing them; mergeFrom(NoticeButton)
      // relies on this.
      return (object != PatchProxyResult.class) ? (Builder)object : 
        (Builder)super.mergeUnknownFields(unknownFields);
    }
  }
  
  public Parser<NoticeButton> getParserForType() {
    // Returns the one shared PARSER, the same object as parser().
    return PARSER;
  }
  
  public NoticeButton getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
  public static NoticeButton getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static Parser<NoticeButton> parser() {
    return PARSER;
  }
  
  /**
   * Built with the no-argument constructor, so every field is empty. toBuilder and mergeFrom
   * compare against it by identity, and clear methods read their defaults from it.
   */
  public static final NoticeButton DEFAULT_INSTANCE = new NoticeButton();
  
  public static final Parser<NoticeButton> PARSER = (Parser<NoticeButton>)new AbstractParser<NoticeButton>()
    {
      // Runs the private stream constructor and returns its result. The inherited parseFrom
      // methods then apply the isInitialized check, which always passes for this type.
      public NoticeButton parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (object != PatchProxyResult.class)
          return (NoticeButton)object; 
        return new NoticeButton(input, extensionRegistry);
      }
    };
}

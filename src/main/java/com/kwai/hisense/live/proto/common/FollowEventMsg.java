/*
 * Holds one follow event as a protobuf message with two embedded ProtoBriefUser values (fields 1
 * and 2) and an int32 status (field 3), and converts it to and from the protobuf wire format.
 * Bytes come in through the static parseFrom and parseDelimitedFrom overloads, which all route to
 * PARSER and then to the private stream-reading constructor. Output goes through writeTo and
 * getSerializedSize, which skip an absent user and a zero status. New values are put together in
 * the nested Builder, which stores each user either as a plain message or in a lazily created
 * field builder and copies the active form into a fresh message in buildPartial. Many methods
 * first ask a PatchProxy hook and return its value whenever it differs from the
 * PatchProxyResult.class sentinel, so their normal body runs only when the hook yields that
 * sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances are filled either by the stream-reading constructor or by Builder.buildPartial.
 * Because getSerializedSize and hashCode cache their results, fields must not change after either
 * of those has returned.
 */
public final class FollowEventMsg extends GeneratedMessageV3 implements FollowEventMsgOrBuilder {
                public static final long serialVersionUID = 0L;
                // Use FollowEventMsg.newBuilder() to construct.
                private FollowEventMsg(GeneratedMessageV3.Builder<?> builder) {
                    // The base constructor takes over the builder's unknown fields; buildPartial
                    // then copies the known fields in directly.
                    super(builder);
                  }
                  /**
                   * Used for DEFAULT_INSTANCE and as the starting state of the parsing
                   * constructor. Both users stay null, meaning absent, and the status starts at 0,
                   * which is also the value the wire format leaves out.
                   */
                  public FollowEventMsg() {
                    eventFollowStatus_ = 0;
                  }

                  @java.lang.Override
                  public final UnknownFieldSet getUnknownFields() {
                    // Holds tags the parser did not recognise; writeTo and getSerializedSize emit
                    // and count them again after the known fields.
                    return this.unknownFields;
                  }
                  private FollowEventMsg(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                    // Starts from the empty state, so any field that does not appear in the input
                    // keeps its default value.
                    this();
                    // A null registry fails here with NullPointerException before any bytes are
                    // read.
                    Objects.requireNonNull(extensionRegistry);
                    UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                    try {
                      boolean done = false;
                      while (!done) {
                        // readTag returns 0 at the end of the input, and case 0 then ends the
                        // loop.
                        int tag = input.readTag();
                        switch (tag) {
                          case 0:
                            done = true;
                            break;
                          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), which is a
                          // length-delimited embedded ProtoBriefUser.
                          case 10: {
                            com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder subBuilder = null;
                            // If field 1 already appeared earlier in the same input, the new
                            // occurrence is merged into the earlier one instead of replacing it.
                            // For example, two fromUser records that each set different subfields
                            // end up as one user carrying both sets.
                            if (fromUser_ != null) {
                              subBuilder = fromUser_.toBuilder();
                            }
                            fromUser_ = input.readMessage(com.kwai.hisense.live.proto.common.ProtoBriefUser.parser(), extensionRegistry);
                            if (subBuilder != null) {
                              subBuilder.mergeFrom(fromUser_);
                              // buildPartial keeps the merged user even if it would fail an
                              // initialization check.
                              fromUser_ = subBuilder.buildPartial();
                            }

                            break;
                          }
                          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). A repeated occurrence
                          // is merged into toUser_ exactly as for field 1.
                          case 18: {
                            com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder subBuilder = null;
                            if (toUser_ != null) {
                              subBuilder = toUser_.toBuilder();
                            }
                            toUser_ = input.readMessage(com.kwai.hisense.live.proto.common.ProtoBriefUser.parser(), extensionRegistry);
                            if (subBuilder != null) {
                              subBuilder.mergeFrom(toUser_);
                              toUser_ = subBuilder.buildPartial();
                            }

                            break;
                          }
                          // Tag 24 is field 3 with wire type 0 (3 << 3 | 0), a varint. A repeated
                          // occurrence simply overwrites the earlier value, so the last one in the
                          // input wins.
                          case 24: {

                            eventFollowStatus_ = input.readInt32();
                            break;
                          }
                          default: {
                            // Unrecognised tags are stored in unknownFields so they survive a
                            // parse and write round trip. A false result, such as for an end-group
                            // tag, stops the loop without raising an error.
                            if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                              done = true;
                            }
                            break;
                          }
                        }
                      }
                    } catch (InvalidProtocolBufferException e) {
                      // Attaches the partly filled message to the exception, so callers such as
                      // Builder.mergeFrom can still merge whatever was read before the failure.
                      throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                      // Plain I/O failures are wrapped, so this constructor only throws
                      // InvalidProtocolBufferException, again carrying the partial message.
                      throw new InvalidProtocolBufferException(
                          e).setUnfinishedMessage(this);
                    } finally {
                      // Runs on success and on failure alike, so the unknown fields gathered so
                      // far are attached even to a partial message.
                      this.unknownFields = unknownFields.build();
                      makeExtensionsImmutable();
                    }
                  }
                  public static final Descriptors.Descriptor getDescriptor() {
                    // Builder.getDescriptor and Builder.getDescriptorForType return this same
                    // value, and hashCode mixes its hash in first.
                    return HisenseKlinkMsgProto.G5;
                  }

                  @Override
                  public FieldAccessorTable
                      internalGetFieldAccessorTable() {
                    // When the hook returns anything other than the PatchProxyResult.class
                    // sentinel, that value becomes the result and the normal body is skipped. The
                    // same check recurs at the top of the hooked methods below.
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "1");
                    if (result != PatchProxyResult.class) {
                        return (FieldAccessorTable) result;
                    }
                    // The accessor table is bound to both FollowEventMsg and its Builder;
                    // reflective access such as Builder.setField and clearField goes through it.
                    return HisenseKlinkMsgProto.H5
                        .ensureFieldAccessorsInitialized(
                            FollowEventMsg.class, Builder.class);
                  }

                  /**
                   * Field numbers used on the wire and in hashCode; they match the tag arithmetic
                   * in the parsing constructor (tag = number << 3 | wire type).
                   */
                  public static final int FROMUSER_FIELD_NUMBER = 1;
                  /**
                   * Null means field 1 is absent. Readers should go through getFromUser, which
                   * substitutes the default instance when the field is absent.
                   */
                  public com.kwai.hisense.live.proto.common.ProtoBriefUser fromUser_;
                  /**
                   * @return Whether the fromUser field is set.
                   */
                  @java.lang.Override
                  public boolean hasFromUser() {
                    // Presence is tracked only by nullness, so a ProtoBriefUser that is set but
                    // empty still counts as present and is still written.
                    return fromUser_ != null;
                  }
                  /**
                   * @return The fromUser.
                   */
                  @java.lang.Override
                  public com.kwai.hisense.live.proto.common.ProtoBriefUser getFromUser() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "2");
                    if (result != PatchProxyResult.class) {
                        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) result;
                    }
                    // On the normal path an absent user reads as ProtoBriefUser's default instance
                    // rather than null, so hasFromUser is the only way to tell an absent user from
                    // an empty one.
                    return fromUser_ == null ? com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance() : fromUser_;
                  }
                  @java.lang.Override
                  public com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getFromUserOrBuilder() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "3");
                    if (result != PatchProxyResult.class) {
                        return (com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder) result;
                    }
                    // A built message holds no nested builder, so the message itself serves as the
                    // read-only view.
                    return getFromUser();
                  }

                  public static final int TOUSER_FIELD_NUMBER = 2;
                  /**
                   * Same rule as fromUser_, for field 2: null means absent.
                   */
                  public com.kwai.hisense.live.proto.common.ProtoBriefUser toUser_;
                  /**
                   * @return Whether the toUser field is set.
                   */
                  @java.lang.Override
                  public boolean hasToUser() {
                    // Presence depends only on nullness, as in hasFromUser.
                    return toUser_ != null;
                  }
                  /**
                   * @return The toUser.
                   */
                  @java.lang.Override
                  public com.kwai.hisense.live.proto.common.ProtoBriefUser getToUser() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "4");
                    if (result != PatchProxyResult.class) {
                        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) result;
                    }
                    // Same default-instance substitution as getFromUser, so hasToUser is needed to
                    // detect absence.
                    return toUser_ == null ? com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance() : toUser_;
                  }
                  @java.lang.Override
                  public com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getToUserOrBuilder() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "5");
                    if (result != PatchProxyResult.class) {
                        return (com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder) result;
                    }
                    // Returns the message itself as the read-only view, as getFromUserOrBuilder
                    // does.
                    return getToUser();
                  }

                  public static final int EVENT_FOLLOW_STATUS_FIELD_NUMBER = 3;
                  /**
                   * A plain int32 with no presence bit: 0 is both the default and "not set", and a
                   * 0 is neither written nor merged.
                   */
                  public int eventFollowStatus_;
                  /**
                   * @return The eventFollowStatus.
                   */
                  @java.lang.Override
                  public int getEventFollowStatus() {
                    return eventFollowStatus_;
                  }

                  /**
                   * Cache for isInitialized: -1 means not yet computed, 1 means initialized and 0
                   * means not initialized.
                   */
                  public byte memoizedIsInitialized = -1;
                  @java.lang.Override
                  public final boolean isInitialized() {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return true;
                    if (isInitialized == 0) return false;

                    // No field of this message is required, so the first call stores 1, and later
                    // calls return true from the cache while it holds 1.
                    memoizedIsInitialized = 1;
                    return true;
                  }

                  @java.lang.Override
                  public void writeTo(CodedOutputStream output)
                                      throws IOException {
                    // A true result from applyVoidOneRefs means the hook handled the call, so
                    // nothing is written here.
                    if (PatchProxy.applyVoidOneRefs(output, this, FollowEventMsg.class, "6")) {
                        return;
                    }
                    // Fields go out in ascending field-number order. A null user is skipped
                    // entirely, while a present user is written even if it is empty.
                    if (fromUser_ != null) {
                      output.writeMessage(1, getFromUser());
                    }
                    if (toUser_ != null) {
                      output.writeMessage(2, getToUser());
                    }
                    // A zero status is omitted, so parsing the output back yields 0 through the
                    // default rather than through an explicit value.
                    if (eventFollowStatus_ != 0) {
                      output.writeInt32(3, eventFollowStatus_);
                    }
                    // Unknown fields kept from parsing go last, after the known fields.
                    unknownFields.writeTo(output);
                  }

                  @java.lang.Override
                  public int getSerializedSize() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "7");
                    if (result != PatchProxyResult.class) {
                        return ((Number) result).intValue();
                    }
                    // memoizedSize starts at -1 in the protobuf base class, so -1 means not yet
                    // computed. Later calls reuse the cached total.
                    int size = memoizedSize;
                    if (size != -1) return size;

                    // Each term must mirror a write in writeTo. Otherwise the length prefix used
                    // for delimited and embedded encoding would disagree with the bytes actually
                    // written.
                    size = 0;
                    if (fromUser_ != null) {
                      size += CodedOutputStream
                        .computeMessageSize(1, getFromUser());
                    }
                    if (toUser_ != null) {
                      size += CodedOutputStream
                        .computeMessageSize(2, getToUser());
                    }
                    // For example, status 1 costs 2 bytes (one tag byte and one varint byte). A
                    // negative status such as -1 is sign-extended to a 10-byte varint and costs 11
                    // bytes.
                    if (eventFollowStatus_ != 0) {
                      size += CodedOutputStream
                        .computeInt32Size(3, eventFollowStatus_);
                    }
                    // Counts the unknown fields that writeTo appends last.
                    size += unknownFields.getSerializedSize();
                    // The result is cached only after the whole sum is done, so a hook that
                    // returns early never fills the cache.
                    memoizedSize = size;
                    return size;
                  }

                  @java.lang.Override
                  public boolean equals(final Object obj) {
                    Object result = PatchProxy.applyOneRefs(obj, this, FollowEventMsg.class, "8");
                    if (result != PatchProxyResult.class) {
                        return (Boolean) result;
                    }
                    // The same reference is equal without comparing any fields.
                    if (obj == this) {
                     return true;
                    }
                    if (!(obj instanceof FollowEventMsg)) {
                      // Any other object is handed to the base comparison instead of returning
                      // false outright.
                      return super.equals(obj);
                    }
                    FollowEventMsg other = (FollowEventMsg) obj;

                    // Presence must match before values are compared. An absent user and an
                    // explicitly set empty user are therefore unequal, even though both getters
                    // return equal default-valued objects.
                    if (hasFromUser() != other.hasFromUser()) return false;
                    if (hasFromUser()) {
                      if (!getFromUser()
                          .equals(other.getFromUser())) return false;
                    }
                    // Same presence-then-value check for toUser.
                    if (hasToUser() != other.hasToUser()) return false;
                    if (hasToUser()) {
                      if (!getToUser()
                          .equals(other.getToUser())) return false;
                    }
                    // Status is compared by value only, because 0 and "unset" are the same thing
                    // for this field.
                    if (getEventFollowStatus()
                        != other.getEventFollowStatus()) return false;
                    // Unknown fields take part too, so two messages that differ only in
                    // unrecognised tags are not equal.
                    if (!unknownFields.equals(other.unknownFields)) return false;
                    return true;
                  }

                  @java.lang.Override
                  public int hashCode() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "9");
                    if (result != PatchProxyResult.class) {
                        return ((Number) result).intValue();
                    }
                    // 0 means not cached yet. If the computed hash itself comes out as 0, it is
                    // simply recomputed on each call.
                    if (memoizedHashCode != 0) {
                      return memoizedHashCode;
                    }
                    // Each value is mixed in after its field number. That keeps a message with
                    // only fromUser set from hashing like one with only toUser set to the same
                    // user.
                    int hash = 41;
                    hash = (19 * hash) + getDescriptor().hashCode();
                    if (hasFromUser()) {
                      hash = (37 * hash) + FROMUSER_FIELD_NUMBER;
                      hash = (53 * hash) + getFromUser().hashCode();
                    }
                    if (hasToUser()) {
                      hash = (37 * hash) + TOUSER_FIELD_NUMBER;
                      hash = (53 * hash) + getToUser().hashCode();
                    }
                    // Status is mixed in without a presence check, unlike the users, which matches
                    // equals comparing it by value alone.
                    hash = (37 * hash) + EVENT_FOLLOW_STATUS_FIELD_NUMBER;
                    hash = (53 * hash) + getEventFollowStatus();
                    // Unknown fields are included, consistent with equals.
                    hash = (29 * hash) + unknownFields.hashCode();
                    memoizedHashCode = hash;
                    return hash;
                  }

                  public static FollowEventMsg parseFrom(
                      ByteBuffer data)
                      throws InvalidProtocolBufferException {
                    Object result = PatchProxy.applyOneRefs(data, null, FollowEventMsg.class, "10");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    // This overload and the byte-array and ByteString overloads below all go
                    // through PARSER, which builds through the stream-reading constructor and then
                    // checks initialization.
                    return PARSER.parseFrom(data);
                  }
                  public static FollowEventMsg parseFrom(
                      ByteBuffer data,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FollowEventMsg.class, "11");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    // Same as the overload above, except that the registry is passed on to the
                    // parsing constructor instead of an empty one.
                    return PARSER.parseFrom(data, extensionRegistry);
                  }
                  public static FollowEventMsg parseFrom(
                      ByteString data)
                      throws InvalidProtocolBufferException {
                    Object result = PatchProxy.applyOneRefs(data, null, FollowEventMsg.class, "12");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    return PARSER.parseFrom(data);
                  }
                  public static FollowEventMsg parseFrom(
                      ByteString data,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FollowEventMsg.class, "13");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    return PARSER.parseFrom(data, extensionRegistry);
                  }
                  public static FollowEventMsg parseFrom(byte[] data)
                      throws InvalidProtocolBufferException {
                    Object result = PatchProxy.applyOneRefs(data, null, FollowEventMsg.class, "14");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    return PARSER.parseFrom(data);
                  }
                  public static FollowEventMsg parseFrom(
                      byte[] data,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FollowEventMsg.class, "15");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    return PARSER.parseFrom(data, extensionRegistry);
                  }
                  public static FollowEventMsg parseFrom(InputStream input)
                      throws IOException {
                    Object result = PatchProxy.applyOneRefs(input, null, FollowEventMsg.class, "16");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    // parseWithIOException lets plain I/O errors from the stream surface as
                    // IOException instead of as wrapped protobuf errors.
                    return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
                  }
                  public static FollowEventMsg parseFrom(
                      InputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws IOException {
                    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FollowEventMsg.class, "17");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
                  }
                  public static FollowEventMsg parseDelimitedFrom(InputStream input)
                      throws IOException {
                    Object result = PatchProxy.applyOneRefs(input, null, FollowEventMsg.class, "18");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    // Reads a varint length prefix first and then parses exactly that many bytes,
                    // so several messages can follow one another on one stream.
                    return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
                  }
                  public static FollowEventMsg parseDelimitedFrom(
                      InputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws IOException {
                    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FollowEventMsg.class, "19");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    // Same length-prefixed reading as above, with the registry passed on to the
                    // parser.
                    return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
                  }
                  public static FollowEventMsg parseFrom(
                      CodedInputStream input)
                      throws IOException {
                    Object result = PatchProxy.applyOneRefs(input, null, FollowEventMsg.class, "20");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    // Reads from the stream's current position, through the same exception
                    // handling as the InputStream overloads.
                    return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
                  }
                  public static FollowEventMsg parseFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws IOException {
                    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FollowEventMsg.class, "21");
                    if (result != PatchProxyResult.class) {
                        return (FollowEventMsg) result;
                    }
                    return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
                  }

                  @java.lang.Override
                  public Builder newBuilderForType() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "22");
                    if (result != PatchProxyResult.class) {
                        return (Builder) result;
                    }
                    // Delegates to the static newBuilder, so the new builder does not depend on
                    // which instance asked for it.
                    return newBuilder();
                  }
                  public static Builder newBuilder() {
                    Object result = PatchProxy.apply(null, null, FollowEventMsg.class, "23");
                    if (result != PatchProxyResult.class) {
                        return (Builder) result;
                    }
                    // Starts from the default instance, which toBuilder turns into a fresh empty
                    // Builder without a merge.
                    return DEFAULT_INSTANCE.toBuilder();
                  }
                  public static Builder newBuilder(FollowEventMsg prototype) {
                    Object result = PatchProxy.applyOneRefs(prototype, null, FollowEventMsg.class, "24");
                    if (result != PatchProxyResult.class) {
                        return (Builder) result;
                    }
                    // Copies the prototype's fields into an empty builder under mergeFrom's rules,
                    // so the prototype itself is left unchanged.
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
                  }
                  @java.lang.Override
                  public Builder toBuilder() {
                    Object result = PatchProxy.apply(null, this, FollowEventMsg.class, "25");
                    if (result != PatchProxyResult.class) {
                        return (Builder) result;
                    }
                    // The default instance has nothing to copy, so it skips the merge; any other
                    // instance is merged field by field into the new builder.
                    return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
                  }

                  @java.lang.Override
                  public Builder newBuilderForType(
                      BuilderParent parent) {
                    Object result = PatchProxy.applyOneRefs(parent, this, FollowEventMsg.class, "26");
                    if (result != PatchProxyResult.class) {
                        return (Builder) result;
                    }
                    // A builder created with a parent reports its changes upward through
                    // onChanged, which lets an enclosing builder track edits made here.
                    Builder builder = new Builder(parent);
                    return builder;
                  }
                  /**
                   * The mutable counterpart of the message. Each user is held either as a plain
                   * ProtoBriefUser or, once getFromUserBuilder or getFromUserFieldBuilder (or the
                   * toUser equivalents) is called, inside a SingleFieldBuilderV3. The methods
                   * shown keep the plain field null while the field builder exists, and
                   * buildPartial reads whichever form is active.
                   */
                  public static final class Builder extends
                      GeneratedMessageV3.Builder<Builder> implements
                      FollowEventMsgOrBuilder {
                    public static final Descriptors.Descriptor
                        getDescriptor() {
                      return HisenseKlinkMsgProto.G5;
                    }

                    @Override
                    public FieldAccessorTable
                        internalGetFieldAccessorTable() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "1");
                      if (result != PatchProxyResult.class) {
                          return (FieldAccessorTable) result;
                      }
                      // Uses the same table as the message, bound to both classes, so reflective
                      // reads and writes resolve the same fields on either side.
                      return HisenseKlinkMsgProto.H5
                          .ensureFieldAccessorsInitialized(
                              FollowEventMsg.class, Builder.class);
                    }

                    // Construct using com.kwai.hisense.live.proto.common.FollowEventMsg.newBuilder()
                    private Builder() {
                      maybeForceBuilderInitialization();
                    }

                    private Builder(
                        BuilderParent parent) {
                      super(parent);
                      maybeForceBuilderInitialization();
                    }
                    public final void maybeForceBuilderInitialization() {
                      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                          return;
                      }
                      if (GeneratedMessageV3
                              .alwaysUseFieldBuilders) {
                      }
                    }
                    @java.lang.Override
                    public Builder clear() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "3");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // super.clear resets the unknown fields. The branches below drop both
                      // storage forms of each user, so a cleared builder is back in plain mode for
                      // both users.
                      super.clear();
                      if (fromUserBuilder_ == null) {
                        fromUser_ = null;
                      } else {
                        fromUser_ = null;
                        fromUserBuilder_ = null;
                      }
                      if (toUserBuilder_ == null) {
                        toUser_ = null;
                      } else {
                        toUser_ = null;
                        toUserBuilder_ = null;
                      }
                      // Resets the status to its proto3 default, which is also the value writeTo
                      // omits.
                      eventFollowStatus_ = 0;

                      return this;
                    }

                    @java.lang.Override
                    public Descriptors.Descriptor
                        getDescriptorForType() {
                      // Returns the same descriptor as the message's static getDescriptor, so
                      // builder and message describe one schema.
                      return HisenseKlinkMsgProto.G5;
                    }

                    @java.lang.Override
                    public FollowEventMsg getDefaultInstanceForType() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "4");
                      if (result != PatchProxyResult.class) {
                          return (FollowEventMsg) result;
                      }
                      // Used by generic protobuf code that needs an empty message of this type
                      // from a builder.
                      return FollowEventMsg.getDefaultInstance();
                    }

                    @java.lang.Override
                    public FollowEventMsg build() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "5");
                      if (result != PatchProxyResult.class) {
                          return (FollowEventMsg) result;
                      }
                      // No field of this message is required, so the check is expected to pass,
                      // and build then returns the same object that buildPartial produced.
                      FollowEventMsg result2 = buildPartial();
                      if (!result2.isInitialized()) {
                        throw newUninitializedMessageException(result2);
                      }
                      return result2;
                    }

                    @java.lang.Override
                    public FollowEventMsg buildPartial() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "6");
                      if (result != PatchProxyResult.class) {
                          return (FollowEventMsg) result;
                      }
                      // The private constructor takes the unknown fields; the assignments below
                      // fill the known fields from whichever storage form is active.
                      FollowEventMsg result2 = new FollowEventMsg(this);
                      if (fromUserBuilder_ == null) {
                        result2.fromUser_ = fromUser_;
                      } else {
                        // In builder mode the nested builder's current contents are built at this
                        // point, so the returned message holds a built ProtoBriefUser and not a
                        // live builder.
                        result2.fromUser_ = fromUserBuilder_.build();
                      }
                      if (toUserBuilder_ == null) {
                        result2.toUser_ = toUser_;
                      } else {
                        result2.toUser_ = toUserBuilder_.build();
                      }
                      // The status is copied as is, including 0.
                      result2.eventFollowStatus_ = eventFollowStatus_;
                      onBuilt();
                      return result2;
                    }

                    @java.lang.Override
                    public Builder clone() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "7");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      return super.clone();
                    }
                    @java.lang.Override
                    public Builder setField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // Reflective setters delegate to the base implementation, which resolves the
                      // field through internalGetFieldAccessorTable.
                      return super.setField(field, value);
                    }
                    @java.lang.Override
                    public Builder clearField(
                        Descriptors.FieldDescriptor field) {
                      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      return super.clearField(field);
                    }
                    @java.lang.Override
                    public Builder clearOneof(
                        Descriptors.OneofDescriptor oneof) {
                      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      return super.clearOneof(oneof);
                    }
                    @java.lang.Override
                    public Builder setRepeatedField(
                        Descriptors.FieldDescriptor field,
                        int index, Object value) {
                      // The hook is consulted only when PatchProxy.isSupport reports support, so
                      // the index is boxed only in that case.
                      if (PatchProxy.isSupport(Builder.class)) {
                          Object result = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                          if (result != PatchProxyResult.class) {
                              return (Builder) result;
                          }
                      }
                      return super.setRepeatedField(field, index, value);
                    }
                    @java.lang.Override
                    public Builder addRepeatedField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      return super.addRepeatedField(field, value);
                    }
                    @java.lang.Override
                    public Builder mergeFrom(Message other) {
                      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // A FollowEventMsg takes the typed field-by-field merge below; any other
                      // message goes through the base reflective merge.
                      if (other instanceof FollowEventMsg) {
                        return mergeFrom((FollowEventMsg)other);
                      } else {
                        super.mergeFrom(other);
                        return this;
                      }
                    }

                    public Builder mergeFrom(FollowEventMsg other) {
                      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // Merging the default instance changes nothing, so it returns early, which
                      // also skips onChanged.
                      if (other == FollowEventMsg.getDefaultInstance()) return this;
                      // Users are merged, not replaced. Subfields set in other overwrite or add to
                      // the existing user, while subfields unset in other keep their current
                      // values.
                      if (other.hasFromUser()) {
                        mergeFromUser(other.getFromUser());
                      }
                      if (other.hasToUser()) {
                        mergeToUser(other.getToUser());
                      }
                      // Only a non-zero status is copied. With this builder at 5, merging a
                      // message whose status is 0 leaves 5, while merging one whose status is 3
                      // gives 3.
                      if (other.getEventFollowStatus() != 0) {
                        setEventFollowStatus(other.getEventFollowStatus());
                      }
                      // Unknown fields from other are added to those already held rather than
                      // replacing them.
                      this.mergeUnknownFields(other.unknownFields);
                      onChanged();
                      return this;
                    }

                    @java.lang.Override
                    public final boolean isInitialized() {
                      return true;
                    }

                    @java.lang.Override
                    public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      FollowEventMsg parsedMessage = null;
                      try {
                        // parsePartialFrom skips the initialization check; on success the finally
                        // block merges the whole parsed result into this builder.
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                      } catch (InvalidProtocolBufferException e) {
                        // On failure the partly read message is recovered from the exception and
                        // merged in the finally block, and only then does the error propagate. A
                        // wrapped IOException is unwrapped back to its original type.
                        parsedMessage = (FollowEventMsg) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                      } finally {
                        if (parsedMessage != null) {
                          mergeFrom(parsedMessage);
                        }
                      }
                      return this;
                    }

                    /**
                     * Plain-mode storage for field 1: null means absent. It is set to null once
                     * fromUserBuilder_ is created.
                     */
                    public ProtoBriefUser fromUser_ = null;
                    /**
                     * Created lazily by getFromUserFieldBuilder. While it is non-null, it is the
                     * only place this builder keeps the user.
                     */
                    public SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> fromUserBuilder_;
                    /**
                     * @return Whether the fromUser field is set.
                     */
                    @java.lang.Override
                    public boolean hasFromUser() {
                      // A field builder counts as presence even before anything is set on it, so
                      // calling getFromUserBuilder alone makes the user present and causes it to
                      // be written.
                      return fromUserBuilder_ != null || fromUser_ != null;
                    }
                    /**
                     * @return The fromUser.
                     */
                    @java.lang.Override
                    public ProtoBriefUser getFromUser() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "16");
                      if (result != PatchProxyResult.class) {
                          return (ProtoBriefUser) result;
                      }
                      // In plain mode an absent user reads as the default instance; in builder
                      // mode the builder's current contents are built into a message on demand.
                      if (fromUserBuilder_ == null) {
                        return fromUser_ == null ? ProtoBriefUser.getDefaultInstance() : fromUser_;
                      } else {
                        return fromUserBuilder_.getMessage();
                      }
                    }
                    public Builder setFromUser(ProtoBriefUser value) {
                      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // In plain mode a null value is rejected with NullPointerException before
                      // anything changes; in builder mode the value is passed on to the field
                      // builder.
                      if (fromUserBuilder_ == null) {
                        if (value == null) {
                          throw new NullPointerException();
                        }
                        fromUser_ = value;
                        onChanged();
                      } else {
                        fromUserBuilder_.setMessage(value);
                      }

                      return this;
                    }
                    public Builder setFromUser(
                        ProtoBriefUser.Builder builderForValue) {
                      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      if (fromUserBuilder_ == null) {
                        // The given builder is built right away, so changes made to it afterwards
                        // do not affect this field.
                        fromUser_ = builderForValue.build();
                        onChanged();
                      } else {
                        fromUserBuilder_.setMessage(builderForValue.build());
                      }

                      return this;
                    }
                    public Builder mergeFromUser(ProtoBriefUser value) {
                      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      if (fromUserBuilder_ == null) {
                        // With an existing user, a copy is built with value's set subfields merged
                        // over it; with none, value is adopted as is. buildPartial keeps the
                        // merged result even if it would fail an initialization check.
                        if (fromUser_ != null) {
                          fromUser_ =
                            ProtoBriefUser.newBuilder(fromUser_).mergeFrom(value).buildPartial();
                        } else {
                          fromUser_ = value;
                        }
                        onChanged();
                      } else {
                        // In builder mode the merge happens inside the field builder, so any
                        // nested builder already handed out sees the merged contents.
                        fromUserBuilder_.mergeFrom(value);
                      }

                      return this;
                    }
                    public Builder clearFromUser() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "20");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // Both storage forms are dropped, so hasFromUser becomes false and the next
                      // access starts in plain mode again.
                      if (fromUserBuilder_ == null) {
                        fromUser_ = null;
                        onChanged();
                      } else {
                        fromUser_ = null;
                        fromUserBuilder_ = null;
                      }

                      return this;
                    }
                    public ProtoBriefUser.Builder getFromUserBuilder() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "21");
                      if (result != PatchProxyResult.class) {
                          return (ProtoBriefUser.Builder) result;
                      }

                      // Marks this builder changed before handing out the nested builder, because
                      // edits made through the returned builder happen outside this class.
                      onChanged();
                      return getFromUserFieldBuilder().getBuilder();
                    }
                    @java.lang.Override
                    public ProtoBriefUserOrBuilder getFromUserOrBuilder() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "22");
                      if (result != PatchProxyResult.class) {
                          return (ProtoBriefUserOrBuilder) result;
                      }
                      // In builder mode this returns the field builder's live view, which can be a
                      // builder rather than a built message.
                      if (fromUserBuilder_ != null) {
                        return fromUserBuilder_.getMessageOrBuilder();
                      } else {
                        return fromUser_ == null ?
                            ProtoBriefUser.getDefaultInstance() : fromUser_;
                      }
                    }
                    public final SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                        getFromUserFieldBuilder() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "23");
                      if (result != PatchProxyResult.class) {
                          return (SingleFieldBuilderV3) result;
                      }
                      // Switches to builder mode on first use. The current value, or the default
                      // instance if the user is absent, seeds the field builder, and fromUser_ is
                      // cleared so that only one copy remains.
                      if (fromUserBuilder_ == null) {
                        fromUserBuilder_ = new SingleFieldBuilderV3<
                            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                                getFromUser(),
                                getParentForChildren(),
                                isClean());
                        fromUser_ = null;
                      }
                      return fromUserBuilder_;
                    }

                    /**
                     * Plain-mode storage for field 2, following the same rules as fromUser_.
                     */
                    public ProtoBriefUser toUser_ = null;
                    /**
                     * Created lazily by getToUserFieldBuilder; while non-null it holds the only
                     * copy of toUser.
                     */
                    public SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> toUserBuilder_;
                    /**
                     * @return Whether the toUser field is set.
                     */
                    @java.lang.Override
                    public boolean hasToUser() {
                      // As with hasFromUser, an existing field builder alone makes the user count
                      // as present.
                      return toUserBuilder_ != null || toUser_ != null;
                    }
                    /**
                     * @return The toUser.
                     */
                    @java.lang.Override
                    public ProtoBriefUser getToUser() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "24");
                      if (result != PatchProxyResult.class) {
                          return (ProtoBriefUser) result;
                      }
                      // Same two-mode read as getFromUser: the default instance when absent in
                      // plain mode, otherwise built from the field builder.
                      if (toUserBuilder_ == null) {
                        return toUser_ == null ? ProtoBriefUser.getDefaultInstance() : toUser_;
                      } else {
                        return toUserBuilder_.getMessage();
                      }
                    }
                    public Builder setToUser(ProtoBriefUser value) {
                      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // Null is rejected only on the plain-mode path; in builder mode the value
                      // goes to the field builder.
                      if (toUserBuilder_ == null) {
                        if (value == null) {
                          throw new NullPointerException();
                        }
                        toUser_ = value;
                        onChanged();
                      } else {
                        toUserBuilder_.setMessage(value);
                      }

                      return this;
                    }
                    public Builder setToUser(
                        ProtoBriefUser.Builder builderForValue) {
                      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      if (toUserBuilder_ == null) {
                        // The given builder is built immediately, so later edits to it are not
                        // seen here.
                        toUser_ = builderForValue.build();
                        onChanged();
                      } else {
                        toUserBuilder_.setMessage(builderForValue.build());
                      }

                      return this;
                    }
                    public Builder mergeToUser(ProtoBriefUser value) {
                      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      if (toUserBuilder_ == null) {
                        // With an existing user, value's set subfields are merged over a copy of
                        // it; with none, value is adopted directly.
                        if (toUser_ != null) {
                          toUser_ =
                            ProtoBriefUser.newBuilder(toUser_).mergeFrom(value).buildPartial();
                        } else {
                          toUser_ = value;
                        }
                        onChanged();
                      } else {
                        toUserBuilder_.mergeFrom(value);
                      }

                      return this;
                    }
                    public Builder clearToUser() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "28");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // Dropping both forms makes hasToUser false and returns this field to plain
                      // mode.
                      if (toUserBuilder_ == null) {
                        toUser_ = null;
                        onChanged();
                      } else {
                        toUser_ = null;
                        toUserBuilder_ = null;
                      }

                      return this;
                    }
                    public ProtoBriefUser.Builder getToUserBuilder() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "29");
                      if (result != PatchProxyResult.class) {
                          return (ProtoBriefUser.Builder) result;
                      }

                      // Marks this builder changed before exposing the nested builder for outside
                      // edits.
                      onChanged();
                      return getToUserFieldBuilder().getBuilder();
                    }
                    @java.lang.Override
                    public ProtoBriefUserOrBuilder getToUserOrBuilder() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "30");
                      if (result != PatchProxyResult.class) {
                          return (ProtoBriefUserOrBuilder) result;
                      }
                      // In builder mode this returns the live view from the field builder.
                      if (toUserBuilder_ != null) {
                        return toUserBuilder_.getMessageOrBuilder();
                      } else {
                        return toUser_ == null ?
                            ProtoBriefUser.getDefaultInstance() : toUser_;
                      }
                    }
                    public final SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                        getToUserFieldBuilder() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "31");
                      if (result != PatchProxyResult.class) {
                          return (SingleFieldBuilderV3) result;
                      }
                      // Switches to builder mode on first use, seeding the field builder from the
                      // current or default user and clearing toUser_ so only one copy remains.
                      if (toUserBuilder_ == null) {
                        toUserBuilder_ = new SingleFieldBuilderV3<
                            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                                getToUser(),
                                getParentForChildren(),
                                isClean());
                        toUser_ = null;
                      }
                      return toUserBuilder_;
                    }

                    /**
                     * No presence tracking: 0 means unset, and it is the value that clear and
                     * clearEventFollowStatus restore.
                     */
                    public int eventFollowStatus_ ;
                    /**
                     * @return The eventFollowStatus.
                     */
                    @java.lang.Override
                    public int getEventFollowStatus() {
                      return eventFollowStatus_;
                    }
                    /**
                     * @param value The eventFollowStatus to set.
                     * @return This builder for chaining.
                     */
                    public Builder setEventFollowStatus(int value) {
                      // The hook is consulted only when PatchProxy.isSupport reports support, so
                      // the int is boxed only in that case.
                      if (PatchProxy.isSupport(Builder.class)) {
                          Object result = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "32");
                          if (result != PatchProxyResult.class) {
                              return (Builder) result;
                          }
                      }

                      eventFollowStatus_ = value;
                      // Any value, including 0 or a negative number, is stored as given; 0 simply
                      // means nothing is written on serialization.
                      onChanged();
                      return this;
                    }
                    /**
                     * @return This builder for chaining.
                     */
                    public Builder clearEventFollowStatus() {
                      Object result = PatchProxy.apply(null, this, Builder.class, "33");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }

                      // Resetting to 0 removes the field from the serialized output.
                      eventFollowStatus_ = 0;
                      onChanged();
                      return this;
                    }
                    @java.lang.Override
                    public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "34");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // This message routes replacement of its unknown fields through the base
                      // class's proto3 variant.
                      return super.setUnknownFieldsProto3(unknownFields);
                    }

                    @java.lang.Override
                    public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "35");
                      if (result != PatchProxyResult.class) {
                          return (Builder) result;
                      }
                      // Adds the given unknown fields to those already held rather than replacing
                      // them.
                      return super.mergeUnknownFields(unknownFields);
                    }
                  }
                  public FollowEventMsg getDefaultInstanceForType() {
                    // Returns the shared empty instance, the same object as getDefaultInstance.
                    return DEFAULT_INSTANCE;
                  }

                  /**
                   * A shared empty message with both users null and status 0. toBuilder and
                   * Builder.mergeFrom compare against it by reference.
                   */
                  public static final FollowEventMsg DEFAULT_INSTANCE;
                  static {
                    // Built once through the public no-argument constructor when the class is
                    // initialised.
                    DEFAULT_INSTANCE = new FollowEventMsg();
                  }

                  public static FollowEventMsg getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                  }

                  /**
                   * The single parser instance used by every static parse method and by
                   * Builder.mergeFrom.
                   */
                  public static final Parser<FollowEventMsg>
                      PARSER = new AbstractParser<FollowEventMsg>() {

                    @java.lang.Override
                    public FollowEventMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                        if (result != PatchProxyResult.class) {
                            return (FollowEventMsg) result;
                        }
                        // Each parse reads into a new message through the private stream-reading
                        // constructor, which attaches partial results to any exception it throws.
                        return new FollowEventMsg(input, extensionRegistry);
                    }
                  };

                  public static Parser<FollowEventMsg> parser() {
                    return PARSER;
                  }

                  @java.lang.Override
                  public Parser<FollowEventMsg> getParserForType() {
                    // Returns the same shared PARSER as the static parser method.
                    return PARSER;
                  }

            
}

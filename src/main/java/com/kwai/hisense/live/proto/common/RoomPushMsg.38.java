package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf message whose payload is a oneof: at most one member is set at a time, and msgCase_
 * records which one.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
	/**
	 * Oneof discriminator. 0 means no member is set; any other value is the field number of the
	 * member that msg_ holds.
	 */
	public int msgCase_ = 0;

	/**
	 * Current oneof value, typed only by msgCase_. Readers must check msgCase_ before casting,
	 * because every member shares this slot.
	 */
	public Object msg_;

	/**
	 * Mutable counterpart of RoomPushMsg. It keeps its own msgCase_ and msg_, so changes here
	 * never reach a message that was already built.
	 */
	public static final class Builder extends GeneratedMessageV3.Builder<RoomPushMsg.Builder>
			implements RoomPushMsgOrBuilder {
		/**
		 * Same meaning as the message's msgCase_. Each setter below overwrites it, which drops
		 * whatever member was set before.
		 */
		public int msgCase_ = 0;

		/**
		 * Holds the member value only while that member's field builder is null; otherwise the
		 * field builder holds it.
		 */
		public Object msg_;

		/**
		 * Each of these field builders is null until it is created elsewhere. Every setter
		 * branches on it, so a member lives either in msg_ or in its field builder, never both.
		 */
		public SingleFieldBuilderV3<SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder>
				quitSelleNixBuilder_;

		public SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder>
				quitClubBuilder_;

		public SingleFieldBuilderV3<LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder>
				liveMultiPkInviteBuilder_;

		public SingleFieldBuilderV3<LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder>
				liveMultiPkRejectBuilder_;

		public SingleFieldBuilderV3<LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder>
				luckBoxMsgBuilder_;

		public SingleFieldBuilderV3<LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder>
				luckBoxBuffInfoBuilder_;

		public SingleFieldBuilderV3<LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder>
				luckBoxBuffStartBuilder_;

		public SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder>
				openCloseScreenBuilder_;

		public SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder>
				openMicBuilder_;

		public SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder>
				valbeTecBuilder_;

		public SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder>
				dranenexCmtBuilder_;

		public SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder>
				pinTopMusicMsgBuilder_;

		public SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder>
				playModeMsgBuilder_;

		public SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>
				playingInfoBuilder_;

		public SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder>
				quitChorusBuilder_;

		public SingleFieldBuilderV3<QuitSingerMsg, QuitSingerMsg.Builder, QuitSingerMsgOrBuilder>
				quitSingerBuilder_;

		public SingleFieldBuilderV3<RoomRecvGiftBoardTopUserMsg, RoomRecvGiftBoardTopUserMsg.Builder, RoomRecvGiftBoardTopUserMsgOrBuilder>
				recvGiftBoardUpdateBuilder_;

		public SingleFieldBuilderV3<RefreshUserInfoMsg, RefreshUserInfoMsg.Builder, RefreshUserInfoMsgOrBuilder>
				refreshUserInfoBuilder_;

		public SingleFieldBuilderV3<RejectApplyMsg, RejectApplyMsg.Builder, RejectApplyMsgOrBuilder>
				rejectApplyBuilder_;

		public SingleFieldBuilderV3<RejectInviteMsg, RejectInviteMsg.Builder, RejectInviteMsgOrBuilder>
				rejectInviteBuilder_;

		public SingleFieldBuilderV3<RejectPseudoSingerOpenMicMsg, RejectPseudoSingerOpenMicMsg.Builder, RejectPseudoSingerOpenMicMsgOrBuilder>
				rejectPseudoSingerOpenMicBuilder_;

		public SingleFieldBuilderV3<RemoveAdminMsg, RemoveAdminMsg.Builder, RemoveAdminMsgOrBuilder>
				removeAdminMsgBuilder_;

		public SingleFieldBuilderV3<RemoveSingerMsg, RemoveSingerMsg.Builder, RemoveSingerMsgOrBuilder>
				removeSingerBuilder_;

		/**
		 * Sets the openMic member from a builder, replacing any other member of the oneof.
		 */
		public Builder setOpenMic(OpenMicrophoneMsg.Builder builder) {
			// The proxy call runs first. Any result other than PatchProxyResult.class is returned
			// as the builder, and none of the body below runs.
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "159");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				// With no field builder, the value goes straight into msg_, and this builder must
				// signal the change itself.
				if (this.openMicBuilder_ == null) {
					// build() takes a snapshot, so later edits to the argument builder do not show
					// up here. It throws if the built message is not initialized, and in that case
					// msgCase_ is left unchanged.
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					// SingleFieldBuilderV3.setMessage raises the change notice itself, which is
					// why no onChanged call follows it.
					this.openMicBuilder_.setMessage(builder.build());
				}

				// Set after the value is stored. 18 must equal the openMic field number that the
				// getters and the serializer compare against.
				this.msgCase_ = 18;
				return this;
			}
		}

		/**
		 * Every setter from here down repeats the steps of setOpenMic. Each one differs only in
		 * its field builder, its proxy key and its case number, and no two setters may share a
		 * case number.
		 */
		public Builder setRemoveSinger(RemoveSingerMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "151");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.removeSingerBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.removeSingerBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 17;
				return this;
			}
		}

		public Builder setRejectApply(RejectApplyMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "111");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.rejectApplyBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.rejectApplyBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 12;
				return this;
			}
		}

		public Builder setRejectInvite(RejectInviteMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "135");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.rejectInviteBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.rejectInviteBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 15;
				return this;
			}
		}

		public Builder setQuitSinger(QuitSingerMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "143");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitSingerBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitSingerBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 16;
				return this;
			}
		}

		public Builder setValbeTec(ValbeTecMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "199");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.valbeTecBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.valbeTecBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 23;
				return this;
			}
		}

		public Builder setOpenCloseScreen(OpenCloseScreenMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "239");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.openCloseScreenBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.openCloseScreenBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 29;
				return this;
			}
		}

		public Builder setRemoveAdminMsg(RemoveAdminMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "287");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.removeAdminMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.removeAdminMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 36;
				return this;
			}
		}

		public Builder setPinTopMusicMsg(PinTopMusicMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "303");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.pinTopMusicMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.pinTopMusicMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 38;
				return this;
			}
		}

		public Builder setPlayModeMsg(RoomPlayModeMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "327");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.playModeMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.playModeMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 41;
				return this;
			}
		}

		public Builder setPlayingInfo(ProtoPlayingInfo.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "415");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.playingInfoBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.playingInfoBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 53;
				return this;
			}
		}

		public Builder setLuckBoxMsg(LuckBoxMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "375");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.luckBoxMsgBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.luckBoxMsgBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 47;
				return this;
			}
		}

		public Builder setQuitClub(LordeRioQuitMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "471");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitClubBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitClubBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 60;
				return this;
			}
		}

		public Builder setQuitChorus(QuitChorusMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "527");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitChorusBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitChorusBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 67;
				return this;
			}
		}

		public Builder setDranenexCmt(DranenexCmtMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "543");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.dranenexCmtBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.dranenexCmtBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 69;
				return this;
			}
		}

		public Builder setLiveMultiPkInvite(LiveMultiPkInviteMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "551");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.liveMultiPkInviteBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.liveMultiPkInviteBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 70;
				return this;
			}
		}

		public Builder setLiveMultiPkReject(LiveMultiPkRejectMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "559");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.liveMultiPkRejectBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.liveMultiPkRejectBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 71;
				return this;
			}
		}

		public Builder setRecvGiftBoardUpdate(RoomRecvGiftBoardTopUserMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "647");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.recvGiftBoardUpdateBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.recvGiftBoardUpdateBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 82;
				return this;
			}
		}

		public Builder setRefreshUserInfo(RefreshUserInfoMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "663");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.refreshUserInfoBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.refreshUserInfoBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 85;
				return this;
			}
		}

		public Builder setLuckBoxBuffInfo(LuckBoxBuffInfoMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "671");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.luckBoxBuffInfoBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.luckBoxBuffInfoBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 86;
				return this;
			}
		}

		public Builder setLuckBoxBuffStart(LuckBoxBuffStartMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "679");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.luckBoxBuffStartBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.luckBoxBuffStartBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 87;
				return this;
			}
		}

		public Builder setQuitSelleNix(SelleNixQuitMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "727");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.quitSelleNixBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.quitSelleNixBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 93;
				return this;
			}
		}

		public Builder setRejectPseudoSingerOpenMic(RejectPseudoSingerOpenMicMsg.Builder builder) {
			Object result = PatchProxy.applyOneRefs(builder, this, Builder.class, "751");
			if (result != PatchProxyResult.class) {
				return (Builder) result;
			} else {
				if (this.rejectPseudoSingerOpenMicBuilder_ == null) {
					this.msg_ = builder.build();
					this.onChanged();
				} else {
					this.rejectPseudoSingerOpenMicBuilder_.setMessage(builder.build());
				}

				this.msgCase_ = 96;
				return this;
			}
		}
	}
}

/*
 * Stand-in for us.zoom.sdk.InMeetingServiceListener of the video-meeting engine (not in the tree,
 * not served): the 76 callbacks that D2_ZoomMeeting's listener overrides, and the nested types they
 * name. D2_ZoomMeeting never registers that listener, so the stand-in engine makes none of these
 * callbacks and the nested types have no members.
 */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    /**
     * The SDK's VideoStatus lists a user's video states as constants, but this stub has none, so
     * no code built against it can name or switch on one.
     */
    enum VideoStatus {
    }

    /**
     * The SDK's AudioStatus lists a user's audio states as constants, but this stub has none.
     */
    enum AudioStatus {
    }

    /**
     * The SDK's RecordingStatus lists recording states such as start and stop, but this stub has
     * none.
     */
    enum RecordingStatus {
    }

    enum UVCCameraStatus {
    }

    void onMeetingLeaveComplete(long ret);
    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);
    void onWebinarNeedRegister(String url);
    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);
    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);
    void onMeetingFail(int errorCode, int internalErrorCode);
    void onMeetingUserJoin(List<Long> list);
    void onMeetingUserLeave(List<Long> list);
    void onMeetingUserUpdated(long l);
    void onMeetingHostChanged(long l);
    void onMeetingCoHostChange(long l, boolean b);
    void onActiveVideoUserChanged(long l);
    void onMeetingFullToWatchLiveStream(String s);
    void onUserVideoStatusChanged(long l, VideoStatus videoStatus);
    void onUserAudioTypeChanged(long l);
    void onMyAudioSourceTypeChanged(int i);
    void onLowOrRaiseHandStatusChanged(long l, boolean b);
    void onMeetingActiveVideo(long l);
    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l);
    void onUserNamesChanged(List<Long> list);
    void onFreeMeetingReminder(boolean b, boolean b1, boolean b2);
    void onMeetingTopicChanged(String s);
    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError);
    void onUserAudioStatusChanged(long l, AudioStatus audioStatus);
    void onHostAskUnMute(long l);
    void onHostAskStartVideo(long l);
    void onSinkAllowAttendeeChatNotification(int i);
    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege);
    void onSinkAttendeeChatPriviledgeChanged(int i);
    void onAllowParticipantsRenameNotification(boolean b);
    void onAllowParticipantsUnmuteSelfNotification(boolean b);
    void onAllowParticipantsStartVideoNotification(boolean b);
    void onAllowParticipantsShareWhiteBoardNotification(boolean b);
    void onAllowParticipantsRequestCloudRecording(boolean b);
    void onRecordingStatus(RecordingStatus recordingStatus);
    void onCloudRecordingStorageFull(long l);
    void onMuteOnEntryStatusChange(boolean b);
    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler handler);
    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler handler);
    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus status);
    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler handler);
    void onInMeetingUserAvatarPathUpdated(long l);
    void onParticipantProfilePictureStatusChange(boolean b);
    void onLocalRecordingStatus(long l, RecordingStatus recordingStatus);
    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s);
    void onFreeMeetingUpgradeToProMeeting();
    void onFreeMeetingUpgradeToGiftFreeTrialStart();
    void onFreeMeetingUpgradeToGiftFreeTrialStop();
    void onClosedCaptionReceived(String s, long l);
    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType);
    void onFocusModeStateChanged(boolean b);
    void onVideoAlphaChannelStatusChanged(boolean b);
    void onLocalVideoOrderUpdated(List<Long> list);
    void onMeetingLockStatus(boolean b);
    void onHostVideoOrderUpdated(List<Long> list);
    void onFollowHostVideoOrderChanged(boolean b);
    void onSpotlightVideoChanged(List<Long> list);
    void onInvalidReclaimHostkey();
    void onShareMeetingChatStatusChanged(boolean b);
    void onAllHandsLowered();
    void onWebinarNeedInputScreenName(InMeetingEventHandler handler);
    void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage);
    void onSilentModeChanged(boolean b);
    void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender);
    void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo);
    void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver);
    void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType);
    void onSuspendParticipantsActivities();
    void onAICompanionActiveChangeNotice(boolean b);
    void onSinkJoin3rdPartyTelephonyAudio(String audioPassword);
    void onCameraControlRequestResult(long userid, boolean approved);
    void onUVCCameraStatusChange(String devicePath, UVCCameraStatus status);
    void onPermissionRequested(String[] permissions);
    void onCameraControlRequestReceived(long userid, CameraControlRequestType requestType, ICameraControlRequestHandler iCameraControlRequestHandler);
    void onActiveSpeakerVideoUserChanged(long userId);
    void onCameraControlRequestResult(long useId, CameraControlRequestResult result);
}

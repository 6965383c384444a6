/*
 * Manages one audio upload stream of a voice room through two separate state machines. The capture
 * pipeline (mAudioStatus) goes CLOSE to OPEN. The upload channel (mUploadStatus) goes CLOSE to
 * OPEN, then to WORK when HYMedia reports the stream ready. Every action is sent as a
 * YCMediaRequest to the shared HYMedia singleton. HYMedia calls back through the listener this
 * object registers for its stream id, and that registration is removed only once both statuses are
 * closed. PCM and encoded data can be pushed only in WORK. bEnableUpload makes sure each
 * start-upload or stop-upload request is sent once per change.
 */
package com.dallevex.sdk.voiceRoom;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVoiceRoom;
import com.dallevex.sdk.api.IHYVoiceRoomListener;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class HYVoiceRoomUploadStream implements IHYVoiceRoomUploadStreamListener{

    /**
     * Stored as ints in mUploadStatus. openAudioUploadChannel moves CLOSE to OPEN, only
     * onPublishReady moves OPEN to WORK, and closeAudioUploadChannel or an unknown source returns
     * it to CLOSE.
     */
    private enum UPLOAD_STATUS
    {
        CLOSE(0),
        OPEN(1),
        WORK(2);

        private final int value;

        UPLOAD_STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Stored in mAudioStatus and tracks the capture pipeline. openAudioModule sets OPEN, and
     * closeAudioModule or an unsupported source sets CLOSE.
     */
    private enum AUDIO_STATUS
    {
        CLOSE(0),
        OPEN(1);

        private final int value;

        AUDIO_STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MicTesTMode{
        audioTestMode(0),
        checkMicMode(1);

        private final int value;

        MicTesTMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final String TAG = "HYSDK/HYVoiceRoomUploadStream";

    private long mRoomId;
    private long mStreamId;

    private HYVoiceRoom mVoiceRoom;

    private int mAppId;

    private IHYVoiceRoomListener mLister;

    /**
     * Atomic so that getAndSet in the close methods reads the previous state and closes it in one
     * step; only the call that sees a non-CLOSE value goes on to send requests.
     */
    private AtomicInteger mUploadStatus = new AtomicInteger();
    private AtomicInteger mAudioStatus = new AtomicInteger();

    /**
     * True from a sent start-upload request until the matching stop. Every toggle uses getAndSet,
     * so repeated calls with the same intent send no duplicate request.
     */
    private AtomicBoolean bEnableUpload = new AtomicBoolean(); //only for mic

    private HYConstant.HYAudioUploadChannelConfig mConfig = new HYConstant.HYAudioUploadChannelConfig();

    private int mMicVolume = 100;           //only for mic

    /**
     * Starts true, becomes false in openAudioUploadChannel and true again in
     * closeAudioUploadChannel. enableEarBack uses it to choose the second argument of
     * SetAudioEarBackStatus.
     */
    private boolean mMicTestMode = true;  //only for mic, default is testMode

    /**
     * Counts frames accepted by the push methods since the last status log; printPushStatus resets
     * it.
     */
    private int mPushFrameCnt = 0;  //only for pcm & encodeAudio, check push power

    private long mLastPrintLogTime = 0; //only for pcm & encodeAudio

    /**
     * Compared with av_type in onPublishStatus; only AUDIO is forwarded to the listener.
     */
    private enum UPLOAD_TYPE{
        VIDEO(0),
        AUDIO(1);

        private final int value;

        UPLOAD_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static HYVoiceRoomUploadStream create(long roomId, long streamId, HYVoiceRoom voiceRoom)
    {
        return new HYVoiceRoomUploadStream(roomId, streamId, voiceRoom);
    }

    /**
     * Starts with both statuses CLOSE and upload disabled, and resets the shared virtual mic
     * volume to 100, which release also does.
     */
    public HYVoiceRoomUploadStream(long roomId, long streamId, HYVoiceRoom voiceRoom)
    {
        mRoomId = roomId;
        mStreamId = streamId;
        mVoiceRoom = voiceRoom;

        mAppId = HYMedia.getInstance().getAppId();

        mUploadStatus.set(UPLOAD_STATUS.CLOSE.getValue());
        mAudioStatus.set(AUDIO_STATUS.CLOSE.getValue());

        bEnableUpload.set(false);                   //only for mic

        HYMedia.getInstance().SetVirtualMicVolume(100);

        YCLog.info(TAG, "create HYVoiceRoomUploadStream : " + this);
    }

    //检查推流状态，当前时间和上次调用时间超过一定时间即打印log
    private void printPushStatus(long naJudgeTime)
    {
        long naCurTime = System.currentTimeMillis();
        // The first call only records the start of the measuring window, so a rate is first logged
        // on a later call.
        if (0 == mLastPrintLogTime)
        {
            mLastPrintLogTime = naCurTime;
            return;
        }

        if (naCurTime >= mLastPrintLogTime + naJudgeTime)
        {
            // Computes the rate in tenths of fps using integer maths. For example, 333 frames over
            // 20000 ms gives 333*10*1000/20000 = 166, logged as 16.6fps.
            long naFps = mPushFrameCnt * 10 * 1000/(naCurTime - mLastPrintLogTime);
            YCLog.info(TAG, "printPushStatus audioSource = " + mConfig.mAudioSource + ",in last " + (naCurTime- mLastPrintLogTime) + "ms, push "+ mPushFrameCnt +" frames that " + (naFps/10) + "." + (naFps %10) + "fps");
            mLastPrintLogTime = naCurTime;
            mPushFrameCnt = 0;
        }
    }

    //关闭流水线，即释放流水线与应用层的数据及状态
    public void closeAudioModule(){
        // Whatever the previous state, the status ends as CLOSE; only a previous OPEN reaches the
        // mic shutdown below.
        int audioStatus = mAudioStatus.getAndSet(AUDIO_STATUS.CLOSE.getValue());
        YCLog.info(TAG, "HYVoiceRoomUploadStream closeAudioModule,status = " + audioStatus);

        // The listener registration is shared with the upload channel, so it is removed here only
        // if the channel is already closed.
        if (mUploadStatus.get() == UPLOAD_STATUS.CLOSE.getValue())
        {
            HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, null);
        }

        if(audioStatus == AUDIO_STATUS.CLOSE.getValue())
        {
            return;
        }

        // Closing the mic stops recording and also turns ear-back off.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCCloseMicRecording(mStreamId));
            HYMedia.getInstance().SetAudioEarBackStatus(false, -1);
        } else { //PCM,ENCODE不支持  Mic
            YCLog.error(TAG, "HYVoiceRoomUploadStream closeAudioModule AudioSource != AUDIO_SOURCE_MIC");
            return;
        }
    }

    //关闭传输通道，对于mic天域只关闭传输通道，流水线还在运行可进行本地静音检测
    public void closeAudioUploadChannel(){
        // Mirrors closeAudioModule: the status becomes CLOSE and only a previous OPEN or WORK
        // sends requests.
        int uploadStatus = mUploadStatus.getAndSet(UPLOAD_STATUS.CLOSE.getValue());
        YCLog.info(TAG, "HYVoiceRoomUploadStream closeAudioUploadChannel,status = " + uploadStatus);

        if (mAudioStatus.get() == AUDIO_STATUS.CLOSE.getValue())
        {
            HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, null);
        }

        // Runs even when the channel was already closed, so enableEarBack goes back to the
        // test-mode argument.
        mMicTestMode = true;

        if(uploadStatus == UPLOAD_STATUS.CLOSE.getValue())
        {
            return;
        }

        // A stop request is sent only if an upload was started by onPublishReady, openMic or
        // setMicVolume.
        if (bEnableUpload.getAndSet(false))  //only for mic
        {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopAudioUpload(mStreamId));
        }

        // Uses the same request that openAudioUploadChannel sends with true, this time passing
        // false.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCOpenAudioUploadChannel(mRoomId, false));
    }

    public void enableEarBack(boolean enable)
    {

        // The second argument is -1 in test mode and 40 once the channel has been opened.
        if (mMicTestMode)
            HYMedia.getInstance().SetAudioEarBackStatus(enable, -1);
        else
            HYMedia.getInstance().SetAudioEarBackStatus(enable, 40);
        YCLog.info(TAG, "HYVoiceRoomUploadStream SetAudioEarBackStatus enable:" + enable +" testMode:"+mMicTestMode);
    }

    //推流成功回调，传输通道还没有进行任何数据的传输，需要进行传输的开关
    @Override
    public void onPublishReady(long streamId){
        // HYMedia may deliver events for other streams, so anything not matching mStreamId is
        // ignored.
        if(mStreamId != streamId)
        {
            return;
        }

        // Only OPEN moves to WORK, so a repeated ready callback in WORK just logs. Upload starts
        // here unless an earlier call already enabled it.
        if (mUploadStatus.get() == UPLOAD_STATUS.OPEN.getValue()) {
            mUploadStatus.set(UPLOAD_STATUS.WORK.getValue());

            if (!bEnableUpload.getAndSet(true))  //only for mic
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartAudioUpload(mStreamId));

            if(mLister != null) {
                mLister.onAudioPublishReady(mRoomId);
            }
        }

        YCLog.info(TAG, "HYVoiceRoomUploadStream onAudioPublishReady, streamId = " + streamId + ",source = " + mConfig.mAudioSource);
    }

    //传输通道状态回调
    @Override
    public void onPublishStatus(long streamId, int status, int av_type){
        if(mStreamId != streamId)
        {
            return;
        }

        if(mLister == null)
        {
            return;
        }
        // A status of 1 is reported as true and any other value as false.
        if(av_type == UPLOAD_TYPE.AUDIO.getValue()) {
            mLister.onAudioPublishStatus(mRoomId, status == 1);
        }
    }

    //踢麦的回调
    @Override
    public void onRemoveMicByServer(long uid, long sessionId, String kickReason){
        YCLog.info(TAG, "HYVoiceRoomUploadStream onRemoveMicByServer, uid = " + uid + ", sessionId = " + sessionId+ "kickReason : "+kickReason);

        // Asks the owning room to close the upload channel before telling the listener.
        mVoiceRoom.closeAudioUploadChannel();
        if(mLister != null) {
            mLister.onRemoveMicByServer(mRoomId, uid, sessionId, kickReason);
        }
    }

    public void openAudioModule(HYConstant.HYAudioUploadChannelConfig config, IHYVoiceRoomListener listener, int sampleMode){
        // Does nothing unless the module is closed. The status is set before any work, so a second
        // open returns at once.
        if (mAudioStatus.get() != AUDIO_STATUS.CLOSE.getValue())
        {
            return;
        }
        mAudioStatus.set(AUDIO_STATUS.OPEN.getValue());

        YCLog.info(TAG, "HYVoiceRoomUploadStream openAudioModule");

        mConfig = config;
        mLister = listener;

        // Sends the quality level, code rate and VAD flag (3 when enabled, otherwise 0) under the
        // app id read at construction.
        Map<Integer, Integer> configMapInt32 = new HashMap<Integer, Integer>();
        configMapInt32.put(201,mConfig.mAudioRecordQualityLevel);
        configMapInt32.put(50,mConfig.mAudioCodeRate);
        configMapInt32.put(404,(mConfig.mEnableVad? 3 : 0));
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, configMapInt32));

        // Only the mic source has a capture pipeline. Any other source resets the status to CLOSE
        // so a later open can try again, but mConfig and mLister stay replaced.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCOpenMicRecording(mStreamId, sampleMode));
            // Registering here lets mic callbacks arrive before the upload channel is opened.
            HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, this);
            HYMedia.getInstance().SetAecType(2);
        } else { //PCM,ENCODE不支持  Mic
            YCLog.error(TAG, "HYVoiceRoomUploadStream openAudioModule AudioSource != AUDIO_SOURCE_MIC");
            mAudioStatus.set(AUDIO_STATUS.CLOSE.getValue());
            return;
        }

    }

    public void openAudioUploadChannel(){
        // Does nothing unless the channel is closed. It reads mConfig, which is either the one set
        // by openAudioModule or the default built at construction.
        if (mUploadStatus.get() != UPLOAD_STATUS.CLOSE.getValue())
        {
            return;
        }
        mUploadStatus.set(UPLOAD_STATUS.OPEN.getValue());

        YCLog.info(TAG, "HYVoiceRoomUploadStream openAudioUploadChannel ");  //不重新设置AudioModule

        mMicTestMode = false;

        // The mic opens the channel by room id. PCM and encoded sources instead start a live
        // stream by stream id, using the configured channels, sample and quality level.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCOpenAudioUploadChannel(mRoomId, true));
        } else if(mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM.getValue() ||
                mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED.getValue()){
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartEncodedAudioLive(mStreamId, mConfig.mAudioChannels, mConfig.mAudioSample, mConfig.mAudioRecordQualityLevel));
        }else{
            YCLog.error(TAG, "HYVoiceRoomUploadStream openAudioUploadChannel unknow AudioSource:" + mConfig.mAudioSource);
            mUploadStatus.set(UPLOAD_STATUS.CLOSE.getValue());
            return;
        }
        // Reached only through a known source, so an unknown source leaves the listener
        // registration unchanged.
        HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, this);
    }

    public void openMic(boolean bEnableMic){
        // true sends start-upload only if upload was off, and false sends stop-upload only if it
        // was on.
        if (bEnableMic)
        {
            if (bEnableUpload.getAndSet(true) == false)  //only for mic
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartAudioUpload(mStreamId));
        }
        else
        {
            if (bEnableUpload.getAndSet(false)) //only for mic
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopAudioUpload(mStreamId));
        }
        YCLog.info(TAG, "HYVoiceRoomUploadStream setMicVolume open:" + bEnableMic);
    }

    public void setMicVolume(int volume) {
        HYMedia.getInstance().SetVirtualMicVolume(volume);

        // Volumes below 5 stop the upload and 5 or more start it. For example, after
        // setMicVolume(3) turns upload off, setMicVolume(50) sends one start and setMicVolume(60)
        // sends nothing.
        if (volume < 5)
        {
            if (bEnableUpload.getAndSet(false))  //only for mic
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopAudioUpload(mStreamId));
        }
        else
        {
            if (bEnableUpload.getAndSet(true) == false) //only for mic
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartAudioUpload(mStreamId));
        }

        mMicVolume = volume;

        YCLog.info(TAG, "HYVoiceRoomUploadStream setMicVolume volume:" + volume);
    }

    public void setPlaybackVolume(int volume){
        HYMedia.getInstance().SetPlaybackVirtualVolume(volume);
        YCLog.info(TAG, "HYVoiceRoomUploadStream setPlaybackVolume volume:" + volume);
    }

    public boolean pushRawAudioData(byte[] data, long timeStamp){
        // Data is rejected until onPublishReady has moved the channel to WORK.
        if (mUploadStatus.get() != UPLOAD_STATUS.WORK.getValue())
        {
            return false;
        }

        boolean ret = false;

        // Accepted only for the PCM source; other sources return false but still run the periodic
        // log. A null array throws here on data.length.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushPcmAudioData(mStreamId, data, data.length,1,(int)timeStamp, 0, 10 ));
            ret = true;

            mPushFrameCnt ++;
        }
        printPushStatus(20 * 1000);  //print push status at most every 20s

        return ret;

    }
    public boolean pushEncodedAudioData(byte[] data, HYConstant.AUDIO_ENCODE_TYPE encType, long timeStamp){
        if (mUploadStatus.get() != UPLOAD_STATUS.WORK.getValue())
        {
            return false;
        }

        boolean ret = false;

        // Accepted only for the encoded source; a null data or encType throws
        // NullPointerException.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedAudioData(mStreamId, data, data.length, encType.getValue(),(int)timeStamp));
            ret = true;

            mPushFrameCnt ++;
        }
        printPushStatus(20 * 1000);  //print push status at most every 20s

        return ret;

    }

    /**
     * Replaces the listener that the publish callbacks and the kick callback use.
     */
    public void setLister(IHYVoiceRoomListener mLister) {
        this.mLister = mLister;
    }

    public void release() {
        // For pushed sources, a final status line with a one-second threshold logs the recent push
        // rate, provided at least a second has passed since the last log.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM.getValue()
                || mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED.getValue()) {
            printPushStatus(1000);
        }

        // Restores the shared virtual mic volume set at construction. release sends no close
        // requests of its own.
        HYMedia.getInstance().SetVirtualMicVolume(100);

        YCLog.info(TAG, "release HYVoiceRoomUploadStream mRoomId:" + mRoomId);
    }
}

/*
 * Receives long-link broadcast pushes of message type 1025501 and forwards them to the app
 * callback. init stores the receiver and registers this watcher with HySignalListener for that
 * type, decoded as PhonePushNotice. onCastPush checks the type and class and reports arrival
 * through HuyaPushHelper.addPushReport. It then delivers a PushEntity tagged PushEnum.HUYA,
 * together with the push id.
 */
package com.dallevex.mtp.push;

import com.duowan.HUYA.PhonePushNotice;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.push.hychannellistener.HySignalListener;
import com.dallevex.mtp.push.hychannellistener.IPushWatcher;

class HuyaPushWatcher implements IPushWatcher {

    private static final String TAG = "HuyaPushWatcher";

    public interface IPushReceiver {
        void onPushMessageReceived(PushEntity pushEntity, PushEnum pushType, long llToken);
    }

    private IPushReceiver mPushReceiver = null;

    /**
     * The holder class is loaded on the first getInstance call, which gives exactly one instance
     * without locking.
     */
    private static final class InstanceHolder {
        private static final HuyaPushWatcher instance = new HuyaPushWatcher();
    }

    private HuyaPushWatcher() {
    }

    public static HuyaPushWatcher getInstance() {
        return InstanceHolder.instance;
    }

    public void init(IPushReceiver receiver) {
        mPushReceiver = receiver;
        HySignalListener.getInstance().regCastProto(this, 1025501, PhonePushNotice.class);
    }

    @Override
    public void onCastPush(int ushMsgType, Object msg) {
        if (ushMsgType == 1025501 && msg instanceof PhonePushNotice) {
            PhonePushNotice pushNotice = (PhonePushNotice) msg;

            MTPApi.LOGGER.info(TAG, "onCastPush,msg type:%s,PhonePushNotice:%s", ushMsgType, pushNotice);

            // Before init sets a receiver, a notice is logged but neither reported nor delivered.
            if (mPushReceiver != null) {
                //统计token到达
                HuyaPushHelper.addPushReport(0, pushNotice.getLPushId(), 13);
                mPushReceiver.onPushMessageReceived(HuyaPushHelper.getPushEntity(pushNotice), PushEnum.HUYA, pushNotice.getLPushId());
            }
        } else {
            MTPApi.LOGGER.error(TAG, "onCastPush error, msg type:" + ushMsgType);
        }
    }
}

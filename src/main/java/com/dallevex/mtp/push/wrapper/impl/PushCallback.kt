/*
 * Bridges push SDK callbacks onto the default EventBus: each override wraps its arguments
 * unchanged in a matching message object and posts it. Token delivery does more first: it records
 * the token in PushWrapper's shared sTokenMap and saves and syncs it with the user identity read
 * from Warehouse, then posts.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.content.Context

import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.push.IHuyaPushCallback
import com.dallevex.mtp.push.PushEntity
import com.dallevex.mtp.push.PushEnum
import com.dallevex.mtp.push.TokenSyncHelper
import com.dallevex.mtp.push.UserIdBean

import de.greenrobot.event.EventBus

class PushCallback: IHuyaPushCallback {

    val TAG = "PushCallback"

    override fun onAppBindRes(resCode: Int, account: String?, ctx: Context?) {
        EventBus.getDefault().post(AppBindResMessage(resCode, account, ctx))
    }

    override fun onAppUnbindRes(resCode: Int, account: String?, ctx: Context?) {
        EventBus.getDefault().post(AppUnbindResMessage(resCode, account, ctx))
    }

    override fun onDelTagRes(resCode: Int, ctx: Context?) {
        EventBus.getDefault().post(DelTagResMessage(resCode, ctx))
    }

    override fun onNotificationArrived(msgID: Long, pushID: Long, entity: PushEntity?, ctx: Context?, pushType: PushEnum?) {
        EventBus.getDefault().post(NotificationArrivedMessage(msgID, pushID, entity, ctx,pushType))
    }

    override fun onNotificationClicked(msgID: Long, pushID: Long, entity: PushEntity?, ctx: Context?, pushType: PushEnum?) {
        EventBus.getDefault().post(NotificationClickedMessage(msgID, pushID, entity, ctx,pushType))
    }

    override fun onPushMessageReceived(message: PushEntity?, pushType: PushEnum?, pushID: Long) {
        message?.let {
            // Runs only for a non-null message, and then pushType must be non-null too, or the !!
            // throws before anything is posted.
            MTPApi.LOGGER.debug(TAG, "msg received, pushId=$pushID pushType=${pushType!!.name} title=${it.title}" )
        }
        EventBus.getDefault().post(PushMessageReceivedMessage(message, pushType, pushID))
    }

    override fun onSetTagRes(resCode: Int, ctx: Context?) {
        EventBus.getDefault().post(SetTagResMessage(resCode, ctx))
    }

    override fun onTokenReceived(pushType: PushEnum?, token: ByteArray?, isDefaultEnv: Boolean, ctx: Context?) {
        // Both arguments must be non-null; the key is the enum ordinal, so a later token of the
        // same type replaces the earlier one.
        PushWrapper.sTokenMap[pushType!!.ordinal] = String(token!!)

        // 保存并上报推送token信息
        val uib = UserIdBean()
        uib.lUid = Warehouse.uid
        uib.sGuid = Warehouse.guid
        uib.sHuyaUa = Warehouse.ua
        TokenSyncHelper.saveAndSyncToken(ctx, pushType, token, uib)

        // Posted last, so subscribers run after the map update and the save-and-sync call.
        EventBus.getDefault().post(TokenReceivedMessage(pushType, token, isDefaultEnv, ctx))
    }
}

/*
 * Assembles a push-token binding request from the caller's BizUserId, the device IMEI, the last
 * known location and one token, logs the assembled fields in one info line and returns the
 * request. The request always carries exactly one PushToken, built from tokenType and the token
 * bytes.
 */
package com.dallevex.mtp.push.wup;

import android.content.Context;
import android.location.Location;

import com.duowan.HYMP.AddPushTokenBindingReq;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.PushToken;
import com.duowan.HYMP.UserLocation;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.utils.DeviceUtils;
import com.dallevex.mtp.utils.LocationUtil;

import java.util.ArrayList;

public class AddPushToken {

    public static AddPushTokenBindingReq getAddPushTokenBindingReq(Context context, int tokenType, byte[] pushToken, BizUserId tId) {


        AddPushTokenBindingReq request = new AddPushTokenBindingReq();

        request.setTId(tId);
        request.setSIMEI(DeviceUtils.getImei(context.getApplicationContext()));

        UserLocation tLocation = new UserLocation();
        // When no location is available, the UserLocation is still attached, with latitude and
        // longitude left unset.
        Location gpsLocation = LocationUtil.getLocation();
        if (gpsLocation != null) {
            tLocation.setDLat(gpsLocation.getLatitude());
            tLocation.setDLon(gpsLocation.getLongitude());
        }
        request.setTLocation(tLocation);

        PushToken pushToken1 = new PushToken();
        pushToken1.setIType(tokenType);
        // new String(byte[]) decodes with the platform default charset, so the token bytes must be
        // text in that charset to come out unchanged.
        pushToken1.setSToken(new String(pushToken));
        ArrayList<PushToken> vToken = new ArrayList<>();
        vToken.add(pushToken1);
        request.setVToken(vToken);

        /* bizUser Id */
        StringBuffer sb = new StringBuffer();
        // tId and tId.tToken are dereferenced here, so neither may be null.
        sb.append("uid:").append(tId.lUid).append(";")
            .append("guid:").append(tId.sGuid).append(";")
            .append("bizId:").append(tId.sBizId).append(";")
            .append("huYaUA:").append(tId.sUA).append(";")
            .append("token.iType:").append(tId.tToken.iType).append(";")
            .append("token.sToken:").append(tId.tToken.sToken);

        /* tLocation */
        StringBuffer sb1 = new StringBuffer();
        sb1.append("location:").append(tLocation.sLocation).append(";")
            .append("lon:").append(tLocation.dLon).append(";")
            .append("lat").append(tLocation.dLat);


        /* vToken */
        StringBuffer sb2 = new StringBuffer();
        // No separator is written between the type and the token, so the logged text reads, for
        // example, type:3token:abc.
        sb2.append("type:").append(tokenType)
            .append("token:").append(pushToken1.sToken);

        MTPApi.LOGGER.info("AddPushTokenBinding", "tid: (%s); imei: %s; location: (%s); pushToken: (%s)",
                sb.toString(), request.sIMEI,
                sb1.toString(), sb2.toString());

        return request;
    }
}

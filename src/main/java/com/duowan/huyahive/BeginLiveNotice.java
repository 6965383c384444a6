package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Live room notice: who presents, in which channel, the room and game ids, the stream lines
 * (vStreamInfo) and bit rates (vMultiStreamInfo) a player picks from, and the default bit rates
 * for mobile and wifi.
 */
public class BeginLiveNotice extends JceStruct {
    static ArrayList<StreamInfo> cache_vStreamInfo;
    static ArrayList<MultiStreamInfo> cache_vMultiStreamInfo;

    public long lPresenterUid = 0L;
    public int iGameId = 0;
    public long iRoomId = 0L;
    public long lChannelId = 0L;
    public long lSubChannelId = 0L;
    public String sNick = "";
    public String sAvatarUrl = "";
    public String sLiveDesc = "";
    public String sVideoCaptureUrl = "";
    public long lAttendeeCount = 0L;
    public int iSourceType = 0;
    public int iScreenType = 0;
    public ArrayList<StreamInfo> vStreamInfo = null;
    public ArrayList<MultiStreamInfo> vMultiStreamInfo = null;
    public int iMobileDefaultBitRate = 0;
    public int iMobileWifiDefaultBitRate = 0;

    public BeginLiveNotice() {
    }

    public long getLPresenterUid() {
        return this.lPresenterUid;
    }

    public int getIGameId() {
        return this.iGameId;
    }

    public long getIRoomId() {
        return this.iRoomId;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public long getLSubChannelId() {
        return this.lSubChannelId;
    }

    public String getSNick() {
        return this.sNick;
    }

    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }

    public String getSLiveDesc() {
        return this.sLiveDesc;
    }

    public String getSVideoCaptureUrl() {
        return this.sVideoCaptureUrl;
    }

    public long getLAttendeeCount() {
        return this.lAttendeeCount;
    }

    public ArrayList<StreamInfo> getVStreamInfo() {
        return this.vStreamInfo;
    }

    public ArrayList<MultiStreamInfo> getVMultiStreamInfo() {
        return this.vMultiStreamInfo;
    }

    public int getIMobileDefaultBitRate() {
        return this.iMobileDefaultBitRate;
    }

    public int getIMobileWifiDefaultBitRate() {
        return this.iMobileWifiDefaultBitRate;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.i(this.lPresenterUid, 0);
        _os.h(this.iGameId, 1);
        _os.i(this.iRoomId, 2);
        _os.i(this.lChannelId, 3);
        _os.i(this.lSubChannelId, 4);
        if (this.sNick != null) {
            _os.l(this.sNick, 5);
        }
        if (this.sAvatarUrl != null) {
            _os.l(this.sAvatarUrl, 6);
        }
        if (this.sLiveDesc != null) {
            _os.l(this.sLiveDesc, 7);
        }
        if (this.sVideoCaptureUrl != null) {
            _os.l(this.sVideoCaptureUrl, 8);
        }
        _os.i(this.lAttendeeCount, 9);
        _os.h(this.iSourceType, 10);
        _os.h(this.iScreenType, 11);
        if (this.vStreamInfo != null) {
            _os.m(this.vStreamInfo, 12);
        }
        if (this.vMultiStreamInfo != null) {
            _os.m(this.vMultiStreamInfo, 13);
        }
        _os.h(this.iMobileDefaultBitRate, 14);
        _os.h(this.iMobileWifiDefaultBitRate, 15);
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.lPresenterUid = _is.g(this.lPresenterUid, 0, false);
        this.iGameId = _is.f(this.iGameId, 1, false);
        this.iRoomId = _is.g(this.iRoomId, 2, false);
        this.lChannelId = _is.g(this.lChannelId, 3, false);
        this.lSubChannelId = _is.g(this.lSubChannelId, 4, false);
        this.sNick = _is.z(5, false);
        this.sAvatarUrl = _is.z(6, false);
        this.sLiveDesc = _is.z(7, false);
        this.sVideoCaptureUrl = _is.z(8, false);
        this.lAttendeeCount = _is.g(this.lAttendeeCount, 9, false);
        this.iSourceType = _is.f(this.iSourceType, 10, false);
        this.iScreenType = _is.f(this.iScreenType, 11, false);
        if (cache_vStreamInfo == null) {
            cache_vStreamInfo = new ArrayList<>();
            cache_vStreamInfo.add(new StreamInfo());
        }
        this.vStreamInfo = (ArrayList<StreamInfo>) _is.i(cache_vStreamInfo, 12, false);
        if (cache_vMultiStreamInfo == null) {
            cache_vMultiStreamInfo = new ArrayList<>();
            cache_vMultiStreamInfo.add(new MultiStreamInfo());
        }
        this.vMultiStreamInfo = (ArrayList<MultiStreamInfo>) _is.i(cache_vMultiStreamInfo, 13, false);
        this.iMobileDefaultBitRate = _is.f(this.iMobileDefaultBitRate, 14, false);
        this.iMobileWifiDefaultBitRate = _is.f(this.iMobileWifiDefaultBitRate, 15, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.f(this.lPresenterUid, "lPresenterUid");
        _ds.e(this.iGameId, "iGameId");
        _ds.f(this.iRoomId, "iRoomId");
        _ds.f(this.lChannelId, "lChannelId");
        _ds.f(this.lSubChannelId, "lSubChannelId");
        _ds.i(this.sNick, "sNick");
        _ds.i(this.sAvatarUrl, "sAvatarUrl");
        _ds.i(this.sLiveDesc, "sLiveDesc");
        _ds.i(this.sVideoCaptureUrl, "sVideoCaptureUrl");
        _ds.f(this.lAttendeeCount, "lAttendeeCount");
        _ds.e(this.iSourceType, "iSourceType");
        _ds.e(this.iScreenType, "iScreenType");
        _ds.j(this.vStreamInfo, "vStreamInfo");
        _ds.j(this.vMultiStreamInfo, "vMultiStreamInfo");
        _ds.e(this.iMobileDefaultBitRate, "iMobileDefaultBitRate");
        _ds.e(this.iMobileWifiDefaultBitRate, "iMobileWifiDefaultBitRate");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BeginLiveNotice t = (BeginLiveNotice) obj;
        return JceUtil.g(this.lPresenterUid, t.lPresenterUid)
                && JceUtil.f(this.iGameId, t.iGameId)
                && JceUtil.g(this.iRoomId, t.iRoomId)
                && JceUtil.g(this.lChannelId, t.lChannelId)
                && JceUtil.g(this.lSubChannelId, t.lSubChannelId)
                && JceUtil.h(this.sNick, t.sNick)
                && JceUtil.h(this.sAvatarUrl, t.sAvatarUrl)
                && JceUtil.h(this.sLiveDesc, t.sLiveDesc)
                && JceUtil.h(this.sVideoCaptureUrl, t.sVideoCaptureUrl)
                && JceUtil.g(this.lAttendeeCount, t.lAttendeeCount)
                && JceUtil.f(this.iSourceType, t.iSourceType)
                && JceUtil.f(this.iScreenType, t.iScreenType)
                && JceUtil.h(this.vStreamInfo, t.vStreamInfo)
                && JceUtil.h(this.vMultiStreamInfo, t.vMultiStreamInfo)
                && JceUtil.f(this.iMobileDefaultBitRate, t.iMobileDefaultBitRate)
                && JceUtil.f(this.iMobileWifiDefaultBitRate, t.iMobileWifiDefaultBitRate);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.n(this.lPresenterUid), JceUtil.m(this.iGameId), JceUtil.n(this.iRoomId), JceUtil.n(this.lChannelId), JceUtil.n(this.lSubChannelId), JceUtil.o(this.sNick), JceUtil.o(this.sAvatarUrl), JceUtil.o(this.sLiveDesc), JceUtil.o(this.sVideoCaptureUrl), JceUtil.n(this.lAttendeeCount), JceUtil.m(this.iSourceType), JceUtil.m(this.iScreenType), JceUtil.o(this.vStreamInfo), JceUtil.o(this.vMultiStreamInfo), JceUtil.m(this.iMobileDefaultBitRate), JceUtil.m(this.iMobileWifiDefaultBitRate)});
    }
}

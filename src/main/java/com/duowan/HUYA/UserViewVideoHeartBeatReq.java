package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Heartbeat request. Numbers 4 and 7 are not used. writeTo and readFrom use 0, 1, 2, 3, 5, 6 and 8
 * for the same fields, and the two must stay matched.
 */
public class UserViewVideoHeartBeatReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<UserViewVideoHeartBeatReq> CREATOR = new Creator<UserViewVideoHeartBeatReq>() {
        @Override
        public UserViewVideoHeartBeatReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream js = new JceInputStream();
            js.G(data);
            UserViewVideoHeartBeatReq tmp = new UserViewVideoHeartBeatReq();
            tmp.readFrom(js);
            return tmp;
        }

        @Override
        public UserViewVideoHeartBeatReq[] newArray(int i) {
            return new UserViewVideoHeartBeatReq[i];
        }
    };
    /**
     * Both caches are created on the first readFrom call and then shared by all instances.
     */
    static Map<String, String> cache_mExt;
    static UserId cache_tId;
    public int iState = 0;
    public long lCurPos = 0;
    public Map<String, String> mExt = null;
    public String sVideoId = "";
    public String sViewId = "";
    public String sdid = "";
    public UserId tId = null;

    /**
     * tId and mExt start null, the strings start empty, and iState and lCurPos start at 0.
     */
    public UserViewVideoHeartBeatReq() {
        setTId(this.tId);
        setSVideoId(this.sVideoId);
        setSViewId(this.sViewId);
        setSdid(this.sdid);
        setMExt(this.mExt);
        setIState(this.iState);
        setLCurPos(this.lCurPos);
    }

    public UserViewVideoHeartBeatReq(UserId tId, String sVideoId, String sViewId, String sdid, Map<String, String> mExt, int iState, long lCurPos) {
        setTId(tId);
        setSVideoId(sVideoId);
        setSViewId(sViewId);
        setSdid(sdid);
        setMExt(mExt);
        setIState(iState);
        setLCurPos(lCurPos);
    }

    public String className() {
        return "HUYA.UserViewVideoHeartBeatReq";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserViewVideoHeartBeatReq";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        UserId userId = this.tId;
        if (userId != null) {
            jceOutputStream.j(userId, 0);
        }
        String videoId = this.sVideoId;
        if (videoId != null) {
            jceOutputStream.l(videoId, 1);
        }
        String viewId = this.sViewId;
        if (viewId != null) {
            jceOutputStream.l(viewId, 2);
        }
        String deviceId = this.sdid;
        if (deviceId != null) {
            jceOutputStream.l(deviceId, 3);
        }
        // Null mExt and other null object fields are left out. iState and lCurPos are written on
        // every call, even when they are 0.
        Map<String, String> ext = this.mExt;
        if (ext != null) {
            jceOutputStream.n(ext, 5);
        }
        jceOutputStream.h(this.iState, 6);
        jceOutputStream.i(this.lCurPos, 8);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.g(this.tId, "tId");
        jceDisplayer.i(this.sVideoId, "sVideoId");
        jceDisplayer.i(this.sViewId, "sViewId");
        jceDisplayer.i(this.sdid, "sdid");
        jceDisplayer.k(this.mExt, "mExt");
        jceDisplayer.e(this.iState, "iState");
        jceDisplayer.f(this.lCurPos, "lCurPos");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserViewVideoHeartBeatReq userViewVideoHeartBeatReq = (UserViewVideoHeartBeatReq) obj;
        // Compares all seven fields. hashCode uses the same seven in the same order, so equal
        // objects hash alike.
        return JceUtil.h(this.tId, userViewVideoHeartBeatReq.tId) && JceUtil.h(this.sVideoId, userViewVideoHeartBeatReq.sVideoId) && JceUtil.h(this.sViewId, userViewVideoHeartBeatReq.sViewId) && JceUtil.h(this.sdid, userViewVideoHeartBeatReq.sdid) && JceUtil.h(this.mExt, userViewVideoHeartBeatReq.mExt) && JceUtil.f(this.iState, userViewVideoHeartBeatReq.iState) && JceUtil.g(this.lCurPos, userViewVideoHeartBeatReq.lCurPos);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.tId), JceUtil.o(this.sVideoId), JceUtil.o(this.sViewId), JceUtil.o(this.sdid), JceUtil.o(this.mExt), JceUtil.m(this.iState), JceUtil.n(this.lCurPos)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.h(cache_tId, 0, false));
        setSVideoId(jceInputStream.z(1, false));
        setSViewId(jceInputStream.z(2, false));
        setSdid(jceInputStream.z(3, false));
        // The cached map holds a single String-to-String entry and is built only once.
        if (cache_mExt == null) {
            HashMap hashMap = new HashMap();
            cache_mExt = hashMap;
            hashMap.put("", "");
        }
        setMExt((Map) jceInputStream.i(cache_mExt, 5, false));
        // Each of these reads passes the field's current value as its first argument, so whatever
        // was set before the call is handed in.
        setIState(jceInputStream.f(this.iState, 6, false));
        setLCurPos(jceInputStream.g(this.lCurPos, 8, false));
    }

    @Override
    public Object clone() {
        // Returns null instead of throwing, so callers must check the result.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public String getSVideoId() {
        return this.sVideoId;
    }

    public void setSVideoId(String sVideoId) {
        this.sVideoId = sVideoId;
    }

    public String getSViewId() {
        return this.sViewId;
    }

    public void setSViewId(String sViewId) {
        this.sViewId = sViewId;
    }

    public String getSdid() {
        return this.sdid;
    }

    public void setSdid(String sdid) {
        this.sdid = sdid;
    }

    public Map<String, String> getMExt() {
        return this.mExt;
    }

    public void setMExt(Map<String, String> mExt) {
        this.mExt = mExt;
    }

    public int getIState() {
        return this.iState;
    }

    public void setIState(int iState) {
        this.iState = iState;
    }

    public long getLCurPos() {
        return this.lCurPos;
    }

    public void setLCurPos(long lCurPos) {
        this.lCurPos = lCurPos;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.d());
    }
}

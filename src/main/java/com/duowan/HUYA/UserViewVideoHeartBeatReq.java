/*
 * Carries the periodic heartbeat for a viewed video: identifiers, an mExt string map, iState and
 * lCurPos, converted to and from JCE-tagged bytes. The tags are 0, 1, 2, 3, 5, 6 and 8, with 4 and
 * 7 unused, and writeTo and readFrom must keep the same numbering for the bytes to decode. For
 * Parcel transport the whole struct is encoded through writeTo into one byte array, which CREATOR
 * rebuilds through readFrom. Two static caches, cache_tId and cache_mExt, are built on the first
 * read and shared by all instances as decoding templates.
 */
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

public class UserViewVideoHeartBeatReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<UserViewVideoHeartBeatReq> CREATOR = new Creator<UserViewVideoHeartBeatReq>() {
        @Override
        public UserViewVideoHeartBeatReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream js = new JceInputStream();
            js.wrap(data);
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
     * Template for decoding tag 5. readFrom builds it once with one placeholder entry, so the
     * stream has a key and a value to model the map's element types on.
     */
    static Map<String, String> cache_mExt;
    static UserId cache_tId;
    /**
     * iState and lCurPos are primitives, so unlike the reference fields they are always present in
     * the output, even when they are zero.
     */
    public int iState = 0;
    public long lCurPos = 0;
    public Map<String, String> mExt = null;
    public String sVideoId = "";
    public String sViewId = "";
    public String sdid = "";
    public UserId tId = null;

    public UserViewVideoHeartBeatReq() {
        setTId(this.tId);
        setSVideoId(this.sVideoId);
        setSViewId(this.sViewId);
        setSdid(this.sdid);
        setMExt(this.mExt);
        setIState(this.iState);
        setLCurPos(this.lCurPos);
    }

    /**
     * Stores the caller's mExt reference without copying it, so later changes to that map show up
     * in this request.
     */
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
            jceOutputStream.write(userId, 0);
        }
        String videoId = this.sVideoId;
        if (videoId != null) {
            jceOutputStream.write(videoId, 1);
        }
        String viewId = this.sViewId;
        if (viewId != null) {
            jceOutputStream.write(viewId, 2);
        }
        String deviceId = this.sdid;
        if (deviceId != null) {
            jceOutputStream.write(deviceId, 3);
        }
        Map<String, String> ext = this.mExt;
        // mExt defaults to null, so a request built with the no-argument constructor omits tag 5
        // entirely.
        if (ext != null) {
            jceOutputStream.write(ext, 5);
        }
        // Written unconditionally. For example, a heartbeat with iState 0 and lCurPos 0 still
        // carries both tag 6 and tag 8.
        jceOutputStream.write(this.iState, 6);
        jceOutputStream.write(this.lCurPos, 8);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.sVideoId, "sVideoId");
        jceDisplayer.display(this.sViewId, "sViewId");
        jceDisplayer.display(this.sdid, "sdid");
        jceDisplayer.display(this.mExt, "mExt");
        jceDisplayer.display(this.iState, "iState");
        jceDisplayer.display(this.lCurPos, "lCurPos");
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
        // All seven fields must match, and iState and lCurPos go through the same JceUtil.equals
        // chain as the reference fields.
        return JceUtil.equals(this.tId, userViewVideoHeartBeatReq.tId) && JceUtil.equals(this.sVideoId, userViewVideoHeartBeatReq.sVideoId) && JceUtil.equals(this.sViewId, userViewVideoHeartBeatReq.sViewId) && JceUtil.equals(this.sdid, userViewVideoHeartBeatReq.sdid) && JceUtil.equals(this.mExt, userViewVideoHeartBeatReq.mExt) && JceUtil.equals(this.iState, userViewVideoHeartBeatReq.iState) && JceUtil.equals(this.lCurPos, userViewVideoHeartBeatReq.lCurPos);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares. Each field is reduced to an int
        // before Arrays.hashCode combines them.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sVideoId), JceUtil.hashCode(this.sViewId), JceUtil.hashCode(this.sdid), JceUtil.hashCode(this.mExt), JceUtil.hashCode(this.iState), JceUtil.hashCode(this.lCurPos)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setSVideoId(jceInputStream.readString(1, false));
        setSViewId(jceInputStream.readString(2, false));
        setSdid(jceInputStream.readString(3, false));
        // The placeholder map is created once and reused by all instances. It is only the shape
        // passed to read, and the field receives whatever read returns.
        if (cache_mExt == null) {
            HashMap hashMap = new HashMap();
            cache_mExt = hashMap;
            hashMap.put("", "");
        }
        setMExt((Map) jceInputStream.read(cache_mExt, 5, false));
        // The current field value is passed in as the default. An instance freshly made by CREATOR
        // therefore keeps 0 when tag 6 or tag 8 is absent.
        setIState(jceInputStream.read(this.iState, 6, false));
        setLCurPos(jceInputStream.read(this.lCurPos, 8, false));
    }

    @Override
    public Object clone() {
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
        // The flags argument is ignored. The struct is encoded through writeTo, and the bytes are
        // stored as one array that CREATOR decodes with readFrom.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}

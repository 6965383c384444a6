/*
 * Holds a UserViewVideo request with three fields (tId, sVideoId and sdid) and converts it between
 * fields, JCE-tagged bytes and an Android Parcel. It has no sViewId, so sdid sits at tag 2 here,
 * while it sits at tag 3 in the end and heartbeat requests. writeTo and readFrom share tags 0 to
 * 2, and the Parcel path runs through those same two methods. The static cache_tId is built on the
 * first read and shared by all instances as the UserId template.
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

public class UserViewVideoReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<UserViewVideoReq> CREATOR = new Creator<UserViewVideoReq>() {
        @Override
        public UserViewVideoReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream js = new JceInputStream();
            js.wrap(data);
            UserViewVideoReq tmp = new UserViewVideoReq();
            tmp.readFrom(js);
            return tmp;
        }

        @Override
        public UserViewVideoReq[] newArray(int i) {
            return new UserViewVideoReq[i];
        }
    };
    /**
     * Created on the first readFrom and reused by every instance as the template for decoding tag
     * 0.
     */
    static UserId cache_tId;
    public String sVideoId = "";
    public String sdid = "";
    public UserId tId = null;

    /**
     * Routes the field initialisers through the setters, so a new request starts with a null tId
     * and empty strings.
     */
    public UserViewVideoReq() {
        setTId(this.tId);
        setSVideoId(this.sVideoId);
        setSdid(this.sdid);
    }

    public UserViewVideoReq(UserId tId, String sVideoId, String sdid) {
        setTId(tId);
        setSVideoId(sVideoId);
        setSdid(sdid);
    }

    public String className() {
        return "HUYA.UserViewVideoReq";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserViewVideoReq";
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
        String deviceId = this.sdid;
        if (deviceId != null) {
            jceOutputStream.write(deviceId, 2);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.sVideoId, "sVideoId");
        jceDisplayer.display(this.sdid, "sdid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserViewVideoReq userViewVideoReq = (UserViewVideoReq) obj;
        // All three fields must match, and hashCode below hashes the same three, which keeps the
        // two consistent.
        return JceUtil.equals(this.tId, userViewVideoReq.tId) && JceUtil.equals(this.sVideoId, userViewVideoReq.sVideoId) && JceUtil.equals(this.sdid, userViewVideoReq.sdid);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sVideoId), JceUtil.hashCode(this.sdid)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setSVideoId(jceInputStream.readString(1, false));
        setSdid(jceInputStream.readString(2, false));
    }

    @Override
    public Object clone() {
        // Delegates to super.clone(). A refused clone yields null rather than an exception.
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

    public String getSdid() {
        return this.sdid;
    }

    public void setSdid(String sdid) {
        this.sdid = sdid;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The struct is encoded via writeTo and stored as a single byte array, which CREATOR
        // unwraps with createByteArray and readFrom. The flags argument is unused.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}

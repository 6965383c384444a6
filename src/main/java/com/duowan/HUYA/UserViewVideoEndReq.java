/*
 * Holds the four identifiers of a UserViewVideoEnd request (tId, sVideoId, sViewId and sdid) and
 * converts them between object fields and JCE-tagged binary form. writeTo and readFrom both use
 * tags 0 to 3 in that order, so bytes written by one decode through the other. Android Parcel
 * transport reuses the same encoding: writeToParcel wraps writeTo output in one byte array, and
 * CREATOR feeds that array back through readFrom. The static cache_tId is shared by every instance
 * and serves only as the decoding template for the UserId field.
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

public class UserViewVideoEndReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<UserViewVideoEndReq> CREATOR = new Creator<UserViewVideoEndReq>() {
        @Override
        public UserViewVideoEndReq createFromParcel(Parcel parcel) {
            // createByteArray must pair with writeByteArray in writeToParcel, because the whole
            // struct travels as a single length-prefixed array.
            byte[] data = parcel.createByteArray();
            JceInputStream js = new JceInputStream();
            js.wrap(data);
            UserViewVideoEndReq tmp = new UserViewVideoEndReq();
            tmp.readFrom(js);
            return tmp;
        }

        @Override
        public UserViewVideoEndReq[] newArray(int i) {
            return new UserViewVideoEndReq[i];
        }
    };
    /**
     * Created lazily on the first readFrom and then reused by all instances. It is passed to the
     * stream as the template for decoding tag 0.
     */
    static UserId cache_tId;
    public String sVideoId = "";
    public String sViewId = "";
    public String sdid = "";
    public UserId tId = null;

    /**
     * Passes the field initialisers back through the setters, so a new instance starts with empty
     * strings and a null tId.
     */
    public UserViewVideoEndReq() {
        setTId(this.tId);
        setSVideoId(this.sVideoId);
        setSViewId(this.sViewId);
        setSdid(this.sdid);
    }

    public UserViewVideoEndReq(UserId tId, String sVideoId, String sViewId, String sdid) {
        setTId(tId);
        setSVideoId(sVideoId);
        setSViewId(sViewId);
        setSdid(sdid);
    }

    public String className() {
        return "HUYA.UserViewVideoEndReq";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserViewVideoEndReq";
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
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.sVideoId, "sVideoId");
        jceDisplayer.display(this.sViewId, "sViewId");
        jceDisplayer.display(this.sdid, "sdid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this compares getClass, a subclass instance never equals this type, even when
        // every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserViewVideoEndReq userViewVideoEndReq = (UserViewVideoEndReq) obj;
        return JceUtil.equals(this.tId, userViewVideoEndReq.tId) && JceUtil.equals(this.sVideoId, userViewVideoEndReq.sVideoId) && JceUtil.equals(this.sViewId, userViewVideoEndReq.sViewId) && JceUtil.equals(this.sdid, userViewVideoEndReq.sdid);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects produce equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sVideoId), JceUtil.hashCode(this.sViewId), JceUtil.hashCode(this.sdid)});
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
    }

    @Override
    public Object clone() {
        try {
            // Delegates to super.clone(). If the superclass refuses, this returns null instead of
            // throwing.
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

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. The struct is encoded into a fresh stream and stored as
        // one byte array for CREATOR to decode.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}

/*
 * Request carrying a user identity, a video id string and a device id string, encoded in the Jce
 * tagged format both for the network and for Android Parcel transfer. writeTo and readFrom map the
 * three fields to tags 0, 1 and 2, and the Parcelable methods wrap those same two calls around one
 * byte array, so the tag numbers in both methods must stay in step. A static UserId, created on
 * the first decode, is handed to the stream as the template for tag 0.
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

public class UserRealPlayVideoReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;
    public String sVideoId = "";
    public String sdid = "";

    /**
     * Passes each field its own initial value through the setters, so a new request holds a null
     * tId and two empty strings.
     */
    public UserRealPlayVideoReq() {
        setTId(this.tId);
        setSVideoId(this.sVideoId);
        setSdid(this.sdid);
    }

    public String className() {
        return "HUYA.UserRealPlayVideoReq";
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

    public UserRealPlayVideoReq(UserId userId, String videoId, String deviceId) {
        setTId(userId);
        setSVideoId(videoId);
        setSdid(deviceId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match rather than instanceof means a subclass instance never equals a
        // base instance; each field then compares through JceUtil.equals.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserRealPlayVideoReq userRealPlayVideoReq = (UserRealPlayVideoReq) obj;
        return JceUtil.equals(this.tId, userRealPlayVideoReq.tId) && JceUtil.equals(this.sVideoId, userRealPlayVideoReq.sVideoId) && JceUtil.equals(this.sdid, userRealPlayVideoReq.sdid);
    }

    public String getSVideoId() {
        return this.sVideoId;
    }

    public String getSdid() {
        return this.sdid;
    }

    public UserId getTId() {
        return this.tId;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal requests get equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sVideoId), JceUtil.hashCode(this.sdid)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The false argument makes each tag optional, so a stream whose sender left out a field
        // still decodes without error.
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setSVideoId(jceInputStream.readString(1, false));
        setSdid(jceInputStream.readString(2, false));
    }

    public void setSVideoId(String sVideoId) {
        this.sVideoId = sVideoId;
    }

    public void setSdid(String sdid) {
        this.sdid = sdid;
    }

    public void setTId(UserId userId) {
        this.tId = userId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies field references, so the clone shares the same UserId object
            // with this request.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String fullClassName() {
        return "com.duowan.HUYA.UserRealPlayVideoReq";
    }

    /**
     * Template given to the stream when decoding tag 0; it is static, so all instances share it.
     */
    static UserId cache_tId;
    public static final Parcelable.Creator<UserRealPlayVideoReq> CREATOR = new Parcelable.Creator<UserRealPlayVideoReq>() {
        @Override // android.os.Parcelable.Creator
        public UserRealPlayVideoReq createFromParcel(Parcel parcel) {
            UserRealPlayVideoReq userRealPlayVideoReq = new UserRealPlayVideoReq();
            JceInputStream jceInputStream = new JceInputStream();
            // Reads back the single byte array that writeToParcel wrote and decodes it through
            // readFrom.
            byte[] createByteArray = parcel.createByteArray();
            jceInputStream.wrap(createByteArray);
            userRealPlayVideoReq.readFrom(jceInputStream);
            return userRealPlayVideoReq;
        }

        @Override // android.os.Parcelable.Creator
        public UserRealPlayVideoReq[] newArray(int i) {
            return new UserRealPlayVideoReq[i];
        }
    };

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        // The flags argument is not used; the whole struct goes into the parcel as one Jce-encoded
        // byte array.
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}

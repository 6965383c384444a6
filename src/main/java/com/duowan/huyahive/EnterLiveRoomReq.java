/*
 * Carries the request for entering a live room: a nested BaseReq, presenter and room ids, a
 * trace-source string, a password and an int flag. writeTo encodes these six fields under JCE tags
 * 0 to 5 in ascending order, and readFrom decodes them under the same tags, so the two methods
 * must change together. The Parcelable methods reuse that pair by carrying the encoded bytes as
 * one Parcel byte array. equals, hashCode and display each walk the same six fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class EnterLiveRoomReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype handed to the stream in readFrom as the type to decode for tag 0. It is static,
     * created lazily on the first read and then shared by every instance.
     */
    static BaseReq cache_baseReq;
    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. The Parcel holds only the
     * JCE-encoded byte array, which is wrapped in a stream and decoded by readFrom into a fresh
     * no-arg instance.
     */
    public static final Parcelable.Creator<EnterLiveRoomReq> CREATOR =
            new Parcelable.Creator<EnterLiveRoomReq>() {
                @Override
                public EnterLiveRoomReq createFromParcel(Parcel in) {
                    byte[] bytes = in.createByteArray();
                    JceInputStream jceis = new JceInputStream();
                    jceis.wrap(bytes);
                    EnterLiveRoomReq jceStruct = new EnterLiveRoomReq();
                    jceStruct.readFrom(jceis);
                    return jceStruct;
                }

                @Override
                public EnterLiveRoomReq[] newArray(int size) {
                    return new EnterLiveRoomReq[size];
                }
            };
    /**
     * Only field whose default is null, and the only one readFrom treats as required (tag 0).
     */
    public BaseReq baseReq = null;
    public long presenterUid = 0L;
    public String traceSource = "";
    public String password = "";
    public long roomId = 0L;
    public int freeFlowFlag = 0;

    /**
     * Runs each setter with the field initializers, so a new instance has zero ids and flag, empty
     * strings and a null baseReq.
     */
    public EnterLiveRoomReq() {
        setBaseReq(null);
        setPresenterUid(presenterUid);
        setTraceSource(traceSource);
        setPassword(password);
        setRoomId(roomId);
        setFreeFlowFlag(freeFlowFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The Parcel gets a single byte array of JCE data instead of per-field writes, so CREATOR
        // must read it back with createByteArray.
        JceOutputStream jceos = new JceOutputStream();
        writeTo(jceos);
        out.writeByteArray(jceos.toByteArray());
    }

    public String className() {
        return "huyahive.EnterLiveRoomReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.EnterLiveRoomReq";
    }

    public EnterLiveRoomReq(BaseReq baseReq, long presenterUid, String traceSource, String password,
            long roomId, int freeFlowFlag) {
        setBaseReq(baseReq);
        setPresenterUid(presenterUid);
        setTraceSource(traceSource);
        setPassword(password);
        setRoomId(roomId);
        setFreeFlowFlag(freeFlowFlag);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If the superclass copy throws CloneNotSupportedException, the exception is swallowed
            // and null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Appends each field with its label at the given indent level, in tag order.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(baseReq, "baseReq");
        _ds.display(presenterUid, "presenterUid");
        _ds.display(traceSource, "traceSource");
        _ds.display(password, "password");
        _ds.display(roomId, "roomId");
        _ds.display(freeFlowFlag, "freeFlowFlag");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a subclass instance never equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        EnterLiveRoomReq other = (EnterLiveRoomReq) o;
        return JceUtil.equals(baseReq, other.baseReq) && JceUtil.equals(presenterUid, other.presenterUid)
                && JceUtil.equals(traceSource, other.traceSource) && JceUtil.equals(password, other.password)
                && JceUtil.equals(roomId, other.roomId) && JceUtil.equals(freeFlowFlag, other.freeFlowFlag);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and computes 31 * result + h for each of the six field
        // hashes. These are exactly the fields compared in equals, so equal objects get equal
        // hashes.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(baseReq), JceUtil.hashCode(presenterUid),
                JceUtil.hashCode(traceSource), JceUtil.hashCode(password), JceUtil.hashCode(roomId),
                JceUtil.hashCode(freeFlowFlag)});
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public long getPresenterUid() {
        return this.presenterUid;
    }

    public void setPresenterUid(long presenterUid) {
        this.presenterUid = presenterUid;
    }

    public String getTraceSource() {
        return this.traceSource;
    }

    public void setTraceSource(String traceSource) {
        this.traceSource = traceSource;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getFreeFlowFlag() {
        return this.freeFlowFlag;
    }

    public void setFreeFlowFlag(int freeFlowFlag) {
        this.freeFlowFlag = freeFlowFlag;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is read as required, while tags 1 to 5 are optional.
        setBaseReq((BaseReq) jceis.read(cache_baseReq, 0, true));
        // Each optional scalar read passes the field's current value as the default, so a tag
        // missing from the input leaves that field as it was.
        setPresenterUid(jceis.read(presenterUid, 1, false));
        setTraceSource(jceis.readString(2, false));
        setPassword(jceis.readString(3, false));
        setRoomId(jceis.read(roomId, 4, false));
        setFreeFlowFlag(jceis.read(freeFlowFlag, 5, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.write(baseReq, 0);
        jceos.write(presenterUid, 1);
        // Null strings are skipped, leaving tag 2 or 3 out of the output. readFrom reads both as
        // optional.
        if (traceSource != null) {
            jceos.write(traceSource, 2);
        }
        if (password != null) {
            jceos.write(password, 3);
        }
        jceos.write(roomId, 4);
        jceos.write(freeFlowFlag, 5);
    }
}

/*
 * Holds a request made of a nested BaseReq, an int taskId and a long userId, and converts it to
 * and from the tagged JCE binary form under tags 0, 1 and 2. writeTo and readFrom must keep those
 * tags in step. The Parcelable members send the same JCE bytes, and CREATOR decodes them back
 * through readFrom. display, hashCode and equals walk the three fields in tag order.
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

public class UpdateUserLevelTaskProgressReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Built lazily by the first readFrom and then shared by every instance as the template the
     * stream decodes tag 0 from.
     */
    static BaseReq cache_baseReq;
    public static final Creator<UpdateUserLevelTaskProgressReq> CREATOR;
    public BaseReq baseReq;
    public int taskId;
    public long userId;

    /**
     * Fields are first reset to their defaults and then set from the arguments, so a null baseReq
     * is stored as null.
     */
    public UpdateUserLevelTaskProgressReq(BaseReq baseReq, int taskId, long userId) {
        this.baseReq = null;
        this.taskId = 0;
        this.userId = 0;
        setBaseReq(baseReq);
        setTaskId(taskId);
        setUserId(userId);
    }

    public UpdateUserLevelTaskProgressReq() {
        this.baseReq = null;
        this.taskId = 0;
        this.userId = 0;
        setBaseReq(this.baseReq);
        setTaskId(this.taskId);
        setUserId(this.userId);
    }

    public String className() {
        return "huyahive.UpdateUserLevelTaskProgressReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UpdateUserLevelTaskProgressReq";
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * A null baseReq leaves tag 0 out, but taskId and userId are written on every call, even when
     * zero.
     */
    public void writeTo(JceOutputStream _os) {
        BaseReq baseReq = this.baseReq;
        if (baseReq != null) {
            _os.write(baseReq, 0);
        }
        _os.write(this.taskId, 1);
        _os.write(this.userId, 2);
    }

    static {
        // Parcels carry the Jce-encoded bytes of the struct
        Creator<UpdateUserLevelTaskProgressReq> creator = new Creator<UpdateUserLevelTaskProgressReq>() {
            // Reverses writeToParcel: the byte array is wrapped in a JceInputStream and decoded
            // into a fresh default instance.
            public UpdateUserLevelTaskProgressReq createFromParcel(Parcel _in) {
                byte[] bytes = _in.createByteArray();
                JceInputStream _is = new JceInputStream();
                _is.wrap(bytes);
                UpdateUserLevelTaskProgressReq _jce = new UpdateUserLevelTaskProgressReq();
                _jce.readFrom(_is);
                return _jce;
            }

            public UpdateUserLevelTaskProgressReq[] newArray(int size) {
                return new UpdateUserLevelTaskProgressReq[size];
            }
        };
        CREATOR = creator;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _je = new JceOutputStream();
        writeTo(_je);
        parcel.writeByteArray(_je.toByteArray());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Every tag is read with the optional flag false; for taskId and userId the current field
     * value is passed in as the value the stream falls back on.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, false));
        setTaskId(_is.read(this.taskId, 1, false));
        setUserId(_is.read(this.userId, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.baseReq, "baseReq");
        _ds.display(this.taskId, "taskId");
        _ds.display(this.userId, "userId");
    }

    /**
     * Each field's JceUtil hash goes into an int array in tag order and Arrays.hashCode combines
     * them, so instances equal under equals hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.taskId), JceUtil.hashCode(this.userId)});
    }

    /**
     * The runtime classes must match exactly, so a subclass instance is never equal.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        UpdateUserLevelTaskProgressReq other = (UpdateUserLevelTaskProgressReq) _o;
        if (!JceUtil.equals(this.baseReq, other.baseReq) || !JceUtil.equals(this.taskId, other.taskId) || !JceUtil.equals(this.userId, other.userId)) {
            return false;
        }
        return true;
    }

    /**
     * Returns null instead of throwing if cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}

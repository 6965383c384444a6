/*
 * Wraps a single BizUserId under JCE tag 0 so it can be encoded as a request body and passed
 * through an Android Parcel. writeTo omits the field when it is null, and readFrom decodes it
 * using a class-wide BizUserId template held in cache_tId. writeToParcel and CREATOR both route
 * through these two methods, so the Parcel form is exactly the JCE bytes.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ReportBackgroundedReq extends JceStruct implements Cloneable, Parcelable {

    public BizUserId tId = null;

    /**
     * tId starts as null and the setter stores it unchanged, so a new request carries no user id
     * until one is set.
     */
    public ReportBackgroundedReq() {
        this.setTId(tId);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer builder = new JceDisplayer(sb, l);
        builder.display(this.tId, "tId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReportBackgroundedReq that = (ReportBackgroundedReq) o;

        if (JceUtil.equals(this.tId, that.tId)) {
            return true;
        }
        return false;
    }

    public BizUserId getTId() {
        return this.tId;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tId)
        });
    }

    /**
     * Static and shared by every instance of this class. It is created lazily on the first
     * readFrom and then reused as the template passed to the stream for tag 0.
     */
    static BizUserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new BizUserId();
        }
        // The stream's struct read returns a general type, so the result is cast back to BizUserId
        // before it is stored.
        this.setTId((BizUserId) _is.read(cache_tId, 0, false));
    }

    public void setTId(BizUserId tId) {
        this.tId = tId;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId is skipped, leaving an encoding with no fields that readFrom meets as an
        // absent optional tag 0.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        };
    }

    public ReportBackgroundedReq(BizUserId tId) {
        this.setTId(tId);
    }

    public String className() {
        return "HYMP.ReportBackgroundedReq";
    }

    public String fullClassName() {
        return "com.duowan.HYMP.ReportBackgroundedReq";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);

        byte[] data = os.toByteArray();
        parcel.writeByteArray(data);
    }

    public static final Creator<ReportBackgroundedReq> CREATOR = new Creator<ReportBackgroundedReq>() {
        @Override
        public ReportBackgroundedReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();

            JceInputStream is = new JceInputStream();
            is.wrap(data);

            ReportBackgroundedReq object = new ReportBackgroundedReq();
            object.readFrom(is);
            return object;
        }

        @Override
        public ReportBackgroundedReq[] newArray(int size) {
            return new ReportBackgroundedReq[size];
        }
    };
}

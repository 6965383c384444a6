/*
 * Holds five string values and moves them between memory, the JCE tagged binary encoding and
 * Android parcels. writeTo puts each non-null field under tags 0 to 4, and readFrom reads the same
 * tags back, so a field's tag must match on both sides. The parcel path reuses this encoding:
 * writeToParcel encodes to one byte array, and CREATOR decodes that array through readFrom into a
 * new instance. equals and hashCode both cover all five fields.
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

public class OssTokenRetInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds an instance from a parcel written by writeToParcel. The single byte array it holds
     * is wrapped in a stream and decoded tag by tag, so both sides must use the same tag layout.
     */
    public static final Creator<OssTokenRetInfo> CREATOR = new Creator<OssTokenRetInfo>() {
        public OssTokenRetInfo createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            OssTokenRetInfo ossTokenRetInfo = new OssTokenRetInfo();
            ossTokenRetInfo.readFrom(stream);
            return ossTokenRetInfo;
        }

        public OssTokenRetInfo[] newArray(int i) {
            return new OssTokenRetInfo[i];
        }
    };
    public String accessKeyId;
    public String accessKeySecret;
    public String expiration;
    public String path;
    public String securityToken;

    /**
     * Fields start as empty strings rather than null, so a freshly built instance passed to
     * writeTo emits all five tags.
     */
    public OssTokenRetInfo() {
        this.accessKeyId = "";
        this.accessKeySecret = "";
        this.expiration = "";
        this.securityToken = "";
        this.path = "";
        setAccessKeyId(this.accessKeyId);
        setAccessKeySecret(this.accessKeySecret);
        setExpiration(this.expiration);
        setSecurityToken(this.securityToken);
        setPath(this.path);
    }

    public OssTokenRetInfo(String accessKeyId, String accessKeySecret, String expiration, String securityToken, String path) {
        setAccessKeyId(accessKeyId);
        setAccessKeySecret(accessKeySecret);
        setExpiration(expiration);
        setSecurityToken(securityToken);
        setPath(path);
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException is turned into a null return
     * instead of being thrown.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "huyahive.OssTokenRetInfo";
    }

    /**
     * The parcel carries only the encoded byte array and no file descriptors, so no content flags
     * are set.
     */
    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.accessKeyId, "accessKeyId");
        jceDisplayer.display(this.accessKeySecret, "accessKeySecret");
        jceDisplayer.display(this.expiration, "expiration");
        jceDisplayer.display(this.securityToken, "securityToken");
        jceDisplayer.display(this.path, "path");
    }

    /**
     * Classes must match exactly, so an instance of a subclass never equals an instance of this
     * class. All five fields must then match through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        OssTokenRetInfo ossTokenRetInfo;
        if (getClass() == obj.getClass()) {
            ossTokenRetInfo = (OssTokenRetInfo) obj;
            if (JceUtil.equals(this.accessKeyId, ossTokenRetInfo.accessKeyId) && JceUtil.equals(this.accessKeySecret, ossTokenRetInfo.accessKeySecret) && JceUtil.equals(this.expiration, ossTokenRetInfo.expiration) && JceUtil.equals(this.securityToken, ossTokenRetInfo.securityToken) && JceUtil.equals(this.path, ossTokenRetInfo.path)) {
                return true;
            }
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.OssTokenRetInfo";
    }

    public String getAccessKeyId() {
        return this.accessKeyId;
    }

    public String getAccessKeySecret() {
        return this.accessKeySecret;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public String getPath() {
        return this.path;
    }

    public String getSecurityToken() {
        return this.securityToken;
    }

    public int hashCode() {
        // Covers the same five fields as equals, so equal instances hash alike. The per-field
        // hashes are combined in tag order by Arrays.hashCode.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.accessKeyId), JceUtil.hashCode(this.accessKeySecret), JceUtil.hashCode(this.expiration), JceUtil.hashCode(this.securityToken), JceUtil.hashCode(this.path)});
    }

    /**
     * Every tag is read as optional (the false argument), so an encoding that leaves out a field
     * still decodes. writeTo leaves out fields that are null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setAccessKeyId(jceInputStream.readString(0, false));
        setAccessKeySecret(jceInputStream.readString(1, false));
        setExpiration(jceInputStream.readString(2, false));
        setSecurityToken(jceInputStream.readString(3, false));
        setPath(jceInputStream.readString(4, false));
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * A null field is skipped rather than written as an empty string. For example, with path null
     * only tags 0 to 3 are emitted, and readFrom finds no tag 4, which it allows.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String str = this.accessKeyId;
        if (str != null) {
            jceOutputStream.write(str, 0);
        }
        str = this.accessKeySecret;
        if (str != null) {
            jceOutputStream.write(str, 1);
        }
        str = this.expiration;
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
        str = this.securityToken;
        if (str != null) {
            jceOutputStream.write(str, 3);
        }
        str = this.path;
        if (str != null) {
            jceOutputStream.write(str, 4);
        }
    }

    /**
     * The flags argument is not used. The struct always enters the parcel as one JCE-encoded byte
     * array, in the form CREATOR expects to read back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}

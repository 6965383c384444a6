/*
 * Wraps a JCE-encoded response that pairs a BaseRsp status header at tag 0 with an OssTokenRetInfo
 * result at tag 1. writeTo and readFrom define that layout. The Parcelable members reuse it by
 * carrying the JCE bytes as one Parcel byte array, so the parceled and wire forms stay identical.
 * Both members are optional: null members are skipped on write, and missing tags are tolerated on
 * read.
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

public class AliyunStsRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decode prototypes shared by every instance. readFrom creates each one once, on first use,
     * and hands it to the stream only to tell it which struct type to decode at that tag.
     */
    static BaseRsp cache_baseRsp;
    static OssTokenRetInfo cache_result;
    public static final Parcelable.Creator<AliyunStsRsp> CREATOR = new Parcelable.Creator<AliyunStsRsp>() {
        @Override // android.os.Parcelable.Creator
        public AliyunStsRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            AliyunStsRsp aliyunStsRsp = new AliyunStsRsp();
            aliyunStsRsp.readFrom(jceInputStream);
            return aliyunStsRsp;
        }

        @Override // android.os.Parcelable.Creator
        public AliyunStsRsp[] newArray(int size) {
            return new AliyunStsRsp[size];
        }
    };
    public BaseRsp baseRsp;
    public OssTokenRetInfo result;

    public AliyunStsRsp() {
        this.baseRsp = null;
        this.result = null;
        // Both constructors start the members at null and then apply values through the setters;
        // here the values applied are the null defaults themselves.
        setBaseRsp(this.baseRsp);
        setResult(this.result);
    }

    public AliyunStsRsp(BaseRsp baseRsp, OssTokenRetInfo ossTokenRetInfo) {
        this.baseRsp = null;
        this.result = null;
        setBaseRsp(baseRsp);
        setResult(ossTokenRetInfo);
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // If cloning is refused, callers get null rather than an exception.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.result, "result");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AliyunStsRsp aliyunStsRsp = (AliyunStsRsp) obj;
        return JceUtil.equals(this.baseRsp, aliyunStsRsp.baseRsp) && JceUtil.equals(this.result, aliyunStsRsp.result);
    }

    public String className() {
        return "huyahive.AliyunStsRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public OssTokenRetInfo getResult() {
        return this.result;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the same two members that equals compares, so equal objects hash alike. With
        // member hashes a and b, Arrays.hashCode gives 31*(31+a)+b; for example, a=1 and b=2 yield
        // 994.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.result)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // The false flag makes tag 0 optional, so a stream without a header still decodes. The tag
        // numbers here must match those in writeTo.
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        if (cache_result == null) {
            cache_result = new OssTokenRetInfo();
        }
        setResult((OssTokenRetInfo) jceInputStream.read(cache_result, 1, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setResult(OssTokenRetInfo ossTokenRetInfo) {
        this.result = ossTokenRetInfo;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null members are left out of the encoding entirely, which readFrom accepts because both
        // tags are read as optional.
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        OssTokenRetInfo ossTokenRetInfo = this.result;
        if (ossTokenRetInfo != null) {
            jceOutputStream.write(ossTokenRetInfo, 1);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.AliyunStsRsp";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // createFromParcel unwraps this array with createByteArray and decodes it through
        // readFrom, so the two sides must stay in step.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}

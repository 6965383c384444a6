/*
 * Holds the reply to a batched video-statistics request as one optional VideoStatInfo under JCE
 * tag 1. writeTo and readFrom form the JCE encoding, and writeToParcel and CREATOR reuse that
 * encoding by carrying its bytes as a Parcel byte array. Both paths therefore agree only while
 * each uses tag 1.
 */
package com.duowan.HUYA;

import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 批量获取视频统计信息的响应
 */
public class GetVideoStatBatchRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Type template handed to the stream when reading tag 1. It is created on the first readFrom
     * and reused by every later read on any instance.
     */
    static VideoStatInfo cache_tVid2Info;
    //数据
    public VideoStatInfo tVid2Info = null;

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(this.tVid2Info, "tVid2Info");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || this.getClass() != o.getClass()) {
            return false;
        } else {
            GetVideoStatBatchRsp obj = (GetVideoStatBatchRsp) o;
            return JceUtil.equals(this.tVid2Info, obj.tVid2Info);
        }
    }

    public VideoStatInfo getTVid2Info() {
        return this.tVid2Info;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Arrays.hashCode over one element h gives 31 + h, so h = 5 yields 36.
        int[] hashData = new int[]{JceUtil.hashCode(tVid2Info)};
        hash = Arrays.hashCode(hashData);
        return hash;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tVid2Info == null) {
            cache_tVid2Info = new VideoStatInfo();
        }
        // Read as optional, so bytes without tag 1 still decode; the generic result is cast back
        // to VideoStatInfo.
        this.setTVid2Info((VideoStatInfo) _is.read(cache_tVid2Info, 1, false));
    }

    public void setTVid2Info(VideoStatInfo tVid2Info) {
        this.tVid2Info = tVid2Info;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field writes nothing, which the optional read in readFrom accepts.
        if (this.tVid2Info != null) {
            _os.write(this.tVid2Info, 1);
        }
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
		com.duowan.taf.jce.JceOutputStream _oos = 
			new com.duowan.taf.jce.JceOutputStream();
		writeTo(_oos);
		
		// The parcel holds only the JCE bytes, and createFromParcel must decode them with the same
		// tag layout.
		parcel.writeByteArray(_oos.toByteArray());
    }
	
    public GetVideoStatBatchRsp() {
        // Reassigns the field its own initial value, so a new instance starts with tVid2Info null.
        this.setTVid2Info(this.tVid2Info);
    }

    public GetVideoStatBatchRsp(VideoStatInfo tVid2Info) {
        this.setTVid2Info(tVid2Info);
    }

    public String className() {
        return "HUYA.GetVideoStatBatchRsp";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.GetVideoStatBatchRsp";
    }

    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<com.duowan.HUYA.GetVideoStatBatchRsp> CREATOR = new android.os.Parcelable.Creator<com.duowan.HUYA.GetVideoStatBatchRsp>() {
        public GetVideoStatBatchRsp createFromParcel(android.os.Parcel parcel) {
            byte[] byteArray = parcel.createByteArray();
			
			com.duowan.taf.jce.JceInputStream _ios = new com.duowan.taf.jce.JceInputStream();
			_ios.wrap(byteArray);
			GetVideoStatBatchRsp jce = new GetVideoStatBatchRsp();
			// Decodes into a fresh instance made by the no-arg constructor, so a missing tag 1
			// leaves tVid2Info null.
			jce.readFrom(_ios);
			return jce;
        }

        public GetVideoStatBatchRsp[] newArray(int size) {
            return new GetVideoStatBatchRsp[size];
        }
    };
}

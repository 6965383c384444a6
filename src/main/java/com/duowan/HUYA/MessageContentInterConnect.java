/*
 * Holds four values for a message card as JCE tags 0 to 3: a source pid, a flag, a prefix text and
 * that prefix's colour. writeTo always writes the three numbers and omits sPrefix when it is null.
 * readFrom reads every tag as optional and assigns the fields directly, because the class has no
 * setters. writeToParcel and CREATOR move the same JCE bytes through a parcel byte array, so both
 * directions depend on writeTo and readFrom keeping identical tag numbers.
 */
package com.duowan.HUYA;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 消息的互通信息
 */
public class MessageContentInterConnect extends JceStruct implements Cloneable, Parcelable
{
    //消息卡片用户的独立pid
    public long lSourcePid = 0L;
    //互通标识
    public int iFlag = 0;
    //前缀
    @Nullable
    public String sPrefix = "";
    //前缀的颜色
    public int iColor = 0;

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
        jd.display(this.lSourcePid, "lSourcePid");
        jd.display(this.iFlag, "iFlag");
        jd.display(this.sPrefix, "sPrefix");
        jd.display(this.iColor, "iColor");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || this.getClass() != o.getClass()) {
            return false;
        } else {
            MessageContentInterConnect obj = (MessageContentInterConnect) o;
            // Equality needs the exact same class and all four fields matching; a subclass
            // instance is never equal.
            return (JceUtil.equals(this.lSourcePid, obj.lSourcePid)) && (JceUtil.equals(this.iFlag, obj.iFlag)) && (JceUtil.equals(this.sPrefix, obj.sPrefix)) && (JceUtil.equals(this.iColor, obj.iColor));
        }
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The four field hashes fold as (((31 + a) * 31 + b) * 31 + c) * 31 + d, so the order of
        // fields here changes the result.
        int[] hashData = new int[]{JceUtil.hashCode(lSourcePid), JceUtil.hashCode(iFlag), JceUtil.hashCode(sPrefix), JceUtil.hashCode(iColor)};
        hash = Arrays.hashCode(hashData);
        return hash;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each numeric read passes the current value as the fallback for an absent tag, and after
        // the no-arg constructor that value is 0.
        this.lSourcePid = _is.read(this.lSourcePid, 0, false);
        this.iFlag = _is.read(this.iFlag, 1, false);
        // readString takes no fallback value, so after decoding sPrefix can be null, as its
        // @Nullable marking allows.
        this.sPrefix = _is.readString(2, false);
        this.iColor = _is.read(this.iColor, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lSourcePid, 0);
        _os.write(this.iFlag, 1);
        // A null prefix is left out of the encoding, and decoding treats a missing tag 2 as
        // optional.
        if (this.sPrefix != null) {
            _os.write(this.sPrefix, 2);
        }
        // iColor is written even when zero, so tag 3 is present in every encoding.
        _os.write(this.iColor, 3);
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
		com.duowan.taf.jce.JceOutputStream _oos = 
			new com.duowan.taf.jce.JceOutputStream();
		writeTo(_oos);
		
		parcel.writeByteArray(_oos.toByteArray());
    }
	
    public MessageContentInterConnect() {
        this.lSourcePid = 0L;
        this.iFlag = 0;
        this.sPrefix = "";
        this.iColor = 0;
    }

    public MessageContentInterConnect(long lSourcePid, int iFlag, String sPrefix, int iColor) {
        this.lSourcePid = lSourcePid;
        this.iFlag = iFlag;
        this.sPrefix = sPrefix;
        this.iColor = iColor;
    }

    public String className() {
        return "HUYA.MessageContentInterConnect";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.MessageContentInterConnect";
    }

    /**
     * Zero reports that the parcel holds no file descriptors, only a byte array.
     */
    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<com.duowan.HUYA.MessageContentInterConnect> CREATOR = new android.os.Parcelable.Creator<com.duowan.HUYA.MessageContentInterConnect>() {
        public MessageContentInterConnect createFromParcel(android.os.Parcel parcel) {
            byte[] byteArray = parcel.createByteArray();
			
			com.duowan.taf.jce.JceInputStream _ios = new com.duowan.taf.jce.JceInputStream();
			_ios.wrap(byteArray);
			// The no-arg constructor sets zero defaults before readFrom overwrites the fields from
			// whatever tags are present.
			MessageContentInterConnect jce = new MessageContentInterConnect();
			jce.readFrom(_ios);
			return jce;
        }

        public MessageContentInterConnect[] newArray(int size) {
            return new MessageContentInterConnect[size];
        }
    };
}

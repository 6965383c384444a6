/*
 * Carries a message's extra data as JCE tags 0, 1 and 2: an app id, a toast text and an opaque
 * byte payload. writeTo always writes the id but skips a null text or payload, and readFrom reads
 * all three as optional, so an encoding without a skipped tag still decodes. The Parcelable path
 * wraps the same JCE bytes in a parcel byte array and decodes them through readFrom, which ties
 * the parcel format to these tag numbers.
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
 * 消息的扩展信息
 */
public class MessageContentExpand extends JceStruct implements Cloneable, Parcelable
{
    /**
     * One-element zero array used only as a type template when reading tag 2. It is built on the
     * first readFrom and shared by all instances after that.
     */
    static byte[] cache_vData;
    //APP枚举ID
    public int iAppId = 0;
    //toast内容
    public String sToast = "";
    //各种数据集合
    public byte[] vData = null;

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
        jd.display(this.iAppId, "iAppId");
        jd.display(this.sToast, "sToast");
        jd.display(this.vData, "vData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || this.getClass() != o.getClass()) {
            return false;
        } else {
            MessageContentExpand obj = (MessageContentExpand) o;
            // Instances match only when they have exactly the same class and all three fields
            // match, so a subclass instance is never equal.
            return (JceUtil.equals(this.iAppId, obj.iAppId)) && (JceUtil.equals(this.sToast, obj.sToast)) && (JceUtil.equals(this.vData, obj.vData));
        }
    }

    public int getIAppId() {
        return this.iAppId;
    }

    public String getSToast() {
        return this.sToast;
    }

    public byte[] getVData() {
        return this.vData;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Arrays.hashCode folds the three field hashes as ((31 + a) * 31 + b) * 31 + c. For a = 1,
        // b = 2, c = 3 that gives (992 + 2) * 31 + 3 = 30817.
        int[] hashData = new int[]{JceUtil.hashCode(iAppId), JceUtil.hashCode(sToast), JceUtil.hashCode(vData)};
        hash = Arrays.hashCode(hashData);
        return hash;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current iAppId is passed as the value the stream returns when tag 0 is absent, so a
        // missing id keeps its previous value.
        this.setIAppId(_is.read(this.iAppId, 0, false));
        this.setSToast(_is.readString(1, false));
        if (cache_vData == null) {
            cache_vData = new byte[1];
            cache_vData[0] = 0;
        }
        // The array the stream returns replaces vData outright; the template's single zero byte
        // only signals the type.
        this.setVData(_is.read(cache_vData, 2, false));
    }

    public void setIAppId(int iAppId) {
        this.iAppId = iAppId;
    }

    public void setSToast(String sToast) {
        this.sToast = sToast;
    }

    public void setVData(byte[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // iAppId cannot be null, so tag 0 is written every time, unlike tags 1 and 2.
        _os.write(this.iAppId, 0);
        if (this.sToast != null) {
            _os.write(this.sToast, 1);
        }
        if (this.vData != null) {
            _os.write(this.vData, 2);
        }
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
		com.duowan.taf.jce.JceOutputStream _oos = 
			new com.duowan.taf.jce.JceOutputStream();
		writeTo(_oos);
		
		parcel.writeByteArray(_oos.toByteArray());
    }
	
    public MessageContentExpand() {
        // Each setter receives the field's own initializer, so a new instance has iAppId 0, an
        // empty sToast and a null vData.
        this.setIAppId(this.iAppId);
        this.setSToast(this.sToast);
        this.setVData(this.vData);
    }

    public MessageContentExpand(int iAppId, String sToast, byte[] vData) {
        this.setIAppId(iAppId);
        this.setSToast(sToast);
        this.setVData(vData);
    }

    public String className() {
        return "HUYA.MessageContentExpand";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.MessageContentExpand";
    }

    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<com.duowan.HUYA.MessageContentExpand> CREATOR = new android.os.Parcelable.Creator<com.duowan.HUYA.MessageContentExpand>() {
        public MessageContentExpand createFromParcel(android.os.Parcel parcel) {
            byte[] byteArray = parcel.createByteArray();
			
			com.duowan.taf.jce.JceInputStream _ios = new com.duowan.taf.jce.JceInputStream();
			_ios.wrap(byteArray);
			MessageContentExpand jce = new MessageContentExpand();
			jce.readFrom(_ios);
			return jce;
        }

        public MessageContentExpand[] newArray(int size) {
            return new MessageContentExpand[size];
        }
    };
}

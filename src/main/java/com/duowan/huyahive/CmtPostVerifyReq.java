/*
 * Holds a request carrying an optional BaseReq, an integer type, text content and an optional list
 * of image URL strings. The fields sit under JCE tags 0, 1, 2 and 4, and tag 3 is not used by
 * either read or write. readFrom and writeTo must keep those same tag numbers, and the Parcelable
 * methods reuse that encoding by passing it as one byte array. equals and hashCode cover all four
 * fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CmtPostVerifyReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq = null;
    public int objectType = 0;
    public String content = "";
    /**
     * Encoded under tag 4, not 3. A peer has to use 4 for this list to be found.
     */
    public ArrayList<String> imageUrls = null;

    /**
     * Keeps the declared defaults: null baseReq, objectType 0, empty content and a null URL list.
     */
    public CmtPostVerifyReq() {
        setBaseReq(this.baseReq);
        setObjectType(this.objectType);
        setContent(this.content);
        setImageUrls(this.imageUrls);
    }

    public CmtPostVerifyReq(BaseReq baseReq, int objectType, String content, ArrayList<String> imageUrls) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setContent(content);
        setImageUrls(imageUrls);
    }

    public static final Creator<CmtPostVerifyReq> CREATOR = new Creator<CmtPostVerifyReq>() {
        public CmtPostVerifyReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            // A fresh instance is decoded, so any tag missing from the bytes keeps its default
            // from the no-arg constructor.
            CmtPostVerifyReq req = new CmtPostVerifyReq();
            req.readFrom(jceInputStream);
            return req;
        }

        public CmtPostVerifyReq[] newArray(int size) {
            return new CmtPostVerifyReq[size];
        }
    };

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(builder, indent);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.objectType, "objectType");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.imageUrls, "imageUrls");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Optional tag 0, decoded through the shared BaseReq template.
        BaseReq baseReq = (BaseReq) jceInputStream.read(cache_baseReq, 0, false);
        this.baseReq = baseReq;
        setBaseReq(baseReq);
        // The current value, 0 on a fresh instance, is the fallback when tag 1 is absent.
        setObjectType(jceInputStream.read(this.objectType, 1, false));
        setContent(jceInputStream.readString(2, false));
        if (cache_imageUrls == null) {
            // One empty string tells the reader the list holds strings; the template is created
            // only once and shared by all instances.
            cache_imageUrls = new ArrayList<>();
            cache_imageUrls.add("");
        }
        // Reads tag 4, matching writeTo; tag 3 is never consulted.
        ArrayList<String> imageUrls = (ArrayList) jceInputStream.read(cache_imageUrls, 4, false);
        this.imageUrls = imageUrls;
        setImageUrls(imageUrls);
    }

    /**
     * Static, lazily built templates used only to tell the reader what type to decode.
     */
    static BaseReq cache_baseReq;
    static ArrayList<String> cache_imageUrls;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CmtPostVerifyReq cmtPostVerifyReq = (CmtPostVerifyReq) obj;
        // Compares the four fields in order and stops at the first mismatch; URL lists compare
        // element by element through JceUtil.
        return JceUtil.equals(this.baseReq, cmtPostVerifyReq.baseReq) && JceUtil.equals(this.objectType, cmtPostVerifyReq.objectType) && JceUtil.equals(this.content, cmtPostVerifyReq.content) && JceUtil.equals(this.imageUrls, cmtPostVerifyReq.imageUrls);
    }

    public int hashCode() {
        // Four field hashes are folded as 31 * running + next, starting from 1, so swapping two
        // field values normally changes the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.objectType), JceUtil.hashCode(this.content), JceUtil.hashCode(this.imageUrls)});
    }

    public String className() {
        return "huyahive.CmtPostVerifyReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtPostVerifyReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        BaseReq baseReq = this.baseReq;
        if (baseReq != null) {
            jceOutputStream.write(baseReq, 0);
        }
        // objectType is always written, even when 0, while the object fields below are written
        // only when not null.
        jceOutputStream.write(this.objectType, 1);
        String content = this.content;
        if (content != null) {
            // A null content is dropped from the stream, but an empty string is still written at
            // tag 2.
            jceOutputStream.write(content, 2);
        }
        ArrayList<String> imageUrls = this.imageUrls;
        if (imageUrls != null) {
            // Written at tag 4 so it lines up with readFrom; changing either number alone would
            // make the list decode as absent.
            jceOutputStream.write(imageUrls, 4);
        }
    }
}

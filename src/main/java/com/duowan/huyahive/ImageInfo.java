/*
 * Describes an image by URL, width and height, stored under tags 0, 1 and 2, and serialises it
 * with writeTo and readFrom. The Parcelable side reuses that encoding: writeToParcel stores
 * writeTo's bytes as one array, and CREATOR rebuilds the object through readFrom. equals, hashCode
 * and display each work over all three fields in tag order.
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

public class ImageInfo extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.readFrom(jceInputStream);
            return imageInfo;
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
    /**
     * Width and height default to 0, and url defaults to an empty string.
     */
    public int height;
    public String url = "";
    public int width;

    /**
     * Ends with url "", width 0 and height 0.
     */
    public ImageInfo() {
        int width = this.width;
        this.height = 0;
        setUrl(this.url);
        setWidth(width);
        setHeight(this.height);
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy; url is an immutable String, so sharing it between the copies has no
            // effect.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.url, "url");
        jceDisplayer.display(this.width, "width");
        jceDisplayer.display(this.height, "height");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ImageInfo imageInfo = (ImageInfo) obj;
        // All three fields must match; for example, the same url at 640x360 and at 360x640 are not
        // equal.
        return JceUtil.equals(this.url, imageInfo.url) && JceUtil.equals(this.width, imageInfo.width) && JceUtil.equals(this.height, imageInfo.height);
    }

    public int getHeight() {
        return this.height;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal images hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.url), JceUtil.hashCode(this.width), JceUtil.hashCode(this.height)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is optional here; for width and height, the current int field values select the
        // int overload of read.
        setUrl(jceInputStream.readString(0, false));
        setWidth(jceInputStream.read(this.width, 1, false));
        setHeight(jceInputStream.read(this.height, 2, false));
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String str = this.url;
        // A null url is skipped, but width and height are always written; ImageInfo(null, 640,
        // 360) encodes only tags 1 and 2.
        if (str != null) {
            jceOutputStream.write(str, 0);
        }
        jceOutputStream.write(this.width, 1);
        jceOutputStream.write(this.height, 2);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // The parcel receives the whole encoded struct as one byte array, which CREATOR reads back
        // in one call.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Sets the fields in tag order: url, width, height.
     */
    public ImageInfo(String str, int width, int height) {
        setUrl(str);
        setWidth(width);
        setHeight(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.ImageInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ImageInfo";
    }
}

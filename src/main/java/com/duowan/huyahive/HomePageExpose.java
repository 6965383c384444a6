/*
 * Carries one optional list of Long values under tag 0 and converts it to and from JCE bytes. The
 * Parcelable methods reuse the same encoding: they store writeTo's output as one byte array in the
 * parcel and decode it through readFrom in CREATOR. Equality, hashing and display all depend on
 * that single list.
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

public class HomePageExpose extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<HomePageExpose> CREATOR = new Parcelable.Creator<HomePageExpose>() {
        @Override
        public HomePageExpose createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            HomePageExpose homePageExpose = new HomePageExpose();
            homePageExpose.readFrom(jceInputStream);
            return homePageExpose;
        }

        @Override
        public HomePageExpose[] newArray(int size) {
            return new HomePageExpose[size];
        }
    };
    /**
     * Prototype list whose single 0L element tells the reader the element type for tag 0; it is
     * built once on the first read and reused by all instances.
     */
    static ArrayList<Long> cache_like;
    public ArrayList<Long> like = null;

    /**
     * Keeps like null.
     */
    public HomePageExpose() {
        setLike(this.like);
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone refers to the same ArrayList, so changes to its elements
            // show in both objects.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        new JceDisplayer(sb, indent).display(this.like, "like");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return JceUtil.equals(this.like, ((HomePageExpose) obj).like);
    }

    public ArrayList<Long> getLike() {
        return this.like;
    }

    @Override
    public int hashCode() {
        // Wraps the single list hash in an array so the hashing pattern matches the other structs.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.like)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_like == null) {
            cache_like = new ArrayList<>();
            cache_like.add(0L);
        }
        // The reader returns a plain object, so the result is cast back to the list type; the
        // field is optional, so a missing tag 0 is not an error.
        setLike((ArrayList) jceInputStream.read(cache_like, 0, false));
    }

    public void setLike(ArrayList<Long> arrayList) {
        this.like = arrayList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<Long> arrayList = this.like;
        // With like null, nothing is written and the encoded struct is empty; an empty but
        // non-null list is still written under tag 0.
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 0);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show here.
     */
    public HomePageExpose(ArrayList<Long> arrayList) {
        setLike(arrayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.HomePageExpose";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.HomePageExpose";
    }
}

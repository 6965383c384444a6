/*
 * Holds a single hot search term and moves it through JCE encoding under tag 0. The parcel methods
 * store that encoding as one byte array. equals, hashCode and display all work on the name alone.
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

/**
 * 热搜词
 */
public class SearchKeyInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Starts as an empty string, not null, so writeTo emits it unless a caller sets null.
     */
    public String name = "";

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public SearchKeyInfo() {
        setName(this.name);
    }

    public SearchKeyInfo(String name2) {
        setName(name2);
    }

    public String className() {
        return "huyahive.SearchKeyInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.SearchKeyInfo";
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<SearchKeyInfo> CREATOR = new Creator<SearchKeyInfo>() {
        @Override
        public SearchKeyInfo createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            SearchKeyInfo searchkeyinfo = new SearchKeyInfo();
            searchkeyinfo.readFrom(jceInputStream);
            return searchkeyinfo;
        }

        @Override
        public SearchKeyInfo[] newArray(int i) {
            return new SearchKeyInfo[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * A null name is skipped, so nothing is encoded for tag 0.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.name != null) {
            stream.write(this.name, 0);
        }
    }

    public void readFrom(JceInputStream stream) {
        // No default is passed to readString, unlike the numeric reads in the request classes.
        setName(stream.readString(0, false));
    }

    public Object clone() {
        try {
            return (SearchKeyInfo) super.clone();
        } catch (CloneNotSupportedException exception) {
            return null;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        if (!JceUtil.equals(this.name, ((SearchKeyInfo) other).name)) {
            return false;
        }
        return true;
    }

    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.name, "name");
    }

    public int hashCode() {
        // Result is 31 plus the name's hash. For a name hash of 10 that is 41.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.name)});
    }
}

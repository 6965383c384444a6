/*
 * Carries one optional list of string ids as Jce field tag 0, and can also travel inside an
 * Android Parcel. writeToParcel encodes the struct with writeTo and stores the result as one byte
 * array. CREATOR reads that array back, wraps it in a JceInputStream and fills a fresh instance
 * through readFrom. The byte-array write and read on the two sides must stay paired, or the parcel
 * data will not line up.
 */
package com.dallevex.hysignal.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class WSExitP2P extends JceStruct implements Cloneable,Parcelable {
    public ArrayList<String> vGroupId = null;

    public WSExitP2P() {
        setVGroupId(null);
    }

    public String className() {
        return "HUYA.WSExitP2P";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {}
        return o;
    }

    public void display(StringBuilder sb, int n) {
        (new JceDisplayer(sb, n)).display(this.vGroupId, "vGroupId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        WSExitP2P other = (WSExitP2P) o;
        return JceUtil.equals(vGroupId, other.vGroupId);
    }

    public String fullClassName() {
        return "com.duowan.HUYA.WSExitP2P";
    }

    public ArrayList<String> getVGroupId() {
        return this.vGroupId;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(vGroupId)});
    }

    public void readFrom(JceInputStream in) {
        // The single empty string gives the read call a sample element type for decoding the list;
        // the template is static and shared by all instances.
        if (cache_vGroupId == null) {
            cache_vGroupId = new ArrayList<>();
            cache_vGroupId.add("");
        }
        setVGroupId((ArrayList<String>) in.read(cache_vGroupId, 0, false));
    }

    public void setVGroupId(ArrayList<String> vGroupId) {
        this.vGroupId = vGroupId;
    }

    public void writeTo(JceOutputStream out) {
        // A null list writes nothing, so tag 0 is absent from the output, which the reader accepts
        // because it reads the tag as not required.
        if (this.vGroupId != null) {
            out.write(this.vGroupId, 0);
        }
    }

    static ArrayList<String> cache_vGroupId;

    public WSExitP2P(ArrayList<String> vGroupId) {
        setVGroupId(vGroupId);
    }

    public static final Creator<WSExitP2P> CREATOR = new Creator<WSExitP2P>() {
        @Override
        public WSExitP2P createFromParcel(Parcel source) {
            // Pairs with writeByteArray in writeToParcel: the whole struct travels as one byte
            // array, decoded here into a new instance.
            byte[] bs = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bs);
            WSExitP2P item = new WSExitP2P();
            item.readFrom(_is);
            return item;
        }

        @Override
        public WSExitP2P[] newArray(int size) {
            return new WSExitP2P[size];
        }
    };

    @Override
    public int describeContents() {
        // Only plain bytes are written and no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream struct = new JceOutputStream();
        writeTo(struct);
        dest.writeByteArray(struct.toByteArray());
    }
}

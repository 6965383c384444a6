/*
 * Holds one optional list of string ids, stored as Jce field tag 0. Encoding skips the field when
 * the list is null, and decoding reads tag 0 as not required, which matches that omission.
 */
package com.dallevex.hysignal.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class WSExitP2PAck extends JceStruct implements Cloneable {
    public ArrayList<String> vGroupId = null;

    public WSExitP2PAck() {
        setVGroupId(null);
    }

    public String className() {
        return "HUYA.WSExitP2PAck";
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

        // Comparing exact classes means a subclass instance is never equal, even with the same
        // list.
        if (getClass() != o.getClass()) {
            return false;
        }

        WSExitP2PAck other = (WSExitP2PAck) o;
        return JceUtil.equals(vGroupId, other.vGroupId);
    }

    public String fullClassName() {
        return "com.duowan.HUYA.WSExitP2PAck";
    }

    public ArrayList<String> getVGroupId() {
        return this.vGroupId;
    }

    public int hashCode() {
        // Hashing a one-element int array yields 31 + h for list hash h, so h = 0 gives 31.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(vGroupId)});
    }

    public void readFrom(JceInputStream in) {
        // A static one-element list, built on the first read and kept for later ones, serves as
        // the element-type template for decoding the list.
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
        if (this.vGroupId != null) {
            out.write(this.vGroupId, 0);
        }
    }

    static ArrayList<String> cache_vGroupId;

    public WSExitP2PAck(ArrayList<String> vGroupId) {
        setVGroupId(vGroupId);
    }
}

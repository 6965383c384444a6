/*
 * Holds one optional list of string ids, encoded in the Jce tagged binary format as field tag 0.
 * writeTo emits the list only when it is set, and readFrom decodes tag 0 as not required, passing
 * a shared one-element template list that tells the stream which element type to decode.
 */
package com.dallevex.hysignal.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class WSEnterP2PAck extends JceStruct implements Cloneable {
    public ArrayList<String> vGroupId = null;

    public WSEnterP2PAck() {
        setVGroupId(null);
    }

    public String className() {
        return "HUYA.WSEnterP2PAck";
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

        // Exact class comparison, so a subclass instance is never equal to this one, even with the
        // same list.
        if (getClass() != o.getClass()) {
            return false;
        }

        WSEnterP2PAck other = (WSEnterP2PAck) o;
        return JceUtil.equals(vGroupId, other.vGroupId);
    }

    public String fullClassName() {
        return "com.duowan.HUYA.WSEnterP2PAck";
    }

    public ArrayList<String> getVGroupId() {
        return this.vGroupId;
    }

    public int hashCode() {
        // Hashing a one-element int array gives 31 + h for list hash h; for example, h = 5 yields
        // 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(vGroupId)});
    }

    public void readFrom(JceInputStream in) {
        // The template is built once, on the first read, and is then reused by every instance.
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

    public WSEnterP2PAck(ArrayList<String> vGroupId) {
        setVGroupId(vGroupId);
    }
}

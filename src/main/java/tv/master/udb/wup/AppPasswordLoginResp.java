/*
 * Carries the reply to a password login as a JCE struct. A response header sits under tag 0; it is
 * always written and required on read. Optional login data sits under tag 1. writeTo and readFrom
 * must use the same tags. readFrom decodes both nested structs through static prototypes that are
 * created on first use and shared by every instance.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppPasswordLoginResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    static AppLoginData cache_loginData;
    public ResponseHeader header = null;
    public AppLoginData loginData = null;

    public AppPasswordLoginResp() {
    }

    public AppPasswordLoginResp(ResponseHeader header, AppLoginData loginData) {
        this.header = header;
        this.loginData = loginData;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.header, 0);
        // Tag 1 is written only when loginData is non-null, so a reply holding just a header still
        // encodes.
        AppLoginData appLoginData = this.loginData;
        if (appLoginData != null) {
            jceOutputStream.write((JceStruct) appLoginData, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        // The header prototype is created once and then reused on every later readFrom.
        this.header = (ResponseHeader) jceInputStream.read(cache_header, 0, true);
        if (cache_loginData == null) {
            cache_loginData = new AppLoginData();
        }
        // Reading tag 1 with required set to false lets a header-only reply decode.
        this.loginData = (AppLoginData) jceInputStream.read(cache_loginData, 1, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.header, "header");
        jceDisplayer.display((JceStruct) this.loginData, "loginData");
    }

    /**
     * Requires the exact same class, then compares the header and the login data through JceUtil.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AppPasswordLoginResp.class != obj.getClass()) {
            return false;
        }
        AppPasswordLoginResp appPasswordLoginResp = (AppPasswordLoginResp) obj;
        return JceUtil.equals(this.header, appPasswordLoginResp.header) && JceUtil.equals(this.loginData, appPasswordLoginResp.loginData);
    }

    /**
     * Always returns 0 after printing a stack trace, so equal and unequal instances alike share
     * one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String className() {
        return "wup.AppPasswordLoginResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppPasswordLoginResp";
    }

    /**
     * Delegates to the superclass clone and returns null only if that call throws
     * CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}

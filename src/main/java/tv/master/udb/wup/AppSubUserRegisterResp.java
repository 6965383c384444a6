/*
 * Holds the reply to a sub-user registration: a required header under tag 0, a numeric subUid
 * under tag 1 and a sessionData string under tag 2. writeTo and readFrom use matching JCE tags.
 * The header is decoded through a static prototype created on the first readFrom and shared by
 * every instance.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppSubUserRegisterResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    public ResponseHeader header = null;
    public String sessionData = "";
    public long subUid = 0;

    public AppSubUserRegisterResp() {
    }

    public AppSubUserRegisterResp(ResponseHeader header, long subUid, String sessionData) {
        this.header = header;
        this.subUid = subUid;
        this.sessionData = sessionData;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.header, 0);
        // subUid is always written even though readFrom treats tag 1 as optional, so output from
        // this method always carries it.
        jceOutputStream.write(this.subUid, 1);
        // Only sessionData is conditional; a null value drops tag 2 from the output.
        String str = this.sessionData;
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        this.header = (ResponseHeader) jceInputStream.read(cache_header, 0, true);
        // If tag 1 is absent, subUid keeps its current value, which is 0 for a newly built object.
        this.subUid = jceInputStream.read(this.subUid, 1, false);
        this.sessionData = jceInputStream.readString(2, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.header, "header");
        jceDisplayer.display(this.subUid, "subUid");
        jceDisplayer.display(this.sessionData, "sessionData");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, then compares the header, subUid and sessionData through
        // JceUtil.
        if (obj == null || AppSubUserRegisterResp.class != obj.getClass()) {
            return false;
        }
        AppSubUserRegisterResp appSubUserRegisterResp = (AppSubUserRegisterResp) obj;
        return JceUtil.equals(this.header, appSubUserRegisterResp.header) && JceUtil.equals(this.subUid, appSubUserRegisterResp.subUid) && JceUtil.equals(this.sessionData, appSubUserRegisterResp.sessionData);
    }

    /**
     * Always returns 0 after printing a stack trace, regardless of field values.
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
        return "wup.AppSubUserRegisterResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppSubUserRegisterResp";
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

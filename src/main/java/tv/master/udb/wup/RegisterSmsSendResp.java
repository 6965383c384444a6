/*
 * Holds the reply to the registration SMS request: a ResponseHeader at tag 0 and a sessiondData
 * string at tag 1, both in the JCE tagged encoding. readFrom and writeTo use the same two tags, so
 * they must change together. The header is decoded through a static template that is created on
 * first use and shared by every instance.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegisterSmsSendResp  extends JceStruct implements Cloneable {

    public ResponseHeader    header         = null;

    public String            sessiondData   = "";

    public RegisterSmsSendResp() {

    }

    public RegisterSmsSendResp(ResponseHeader header, String sessiondData) {
        this.header = header;
        this.sessiondData = sessiondData;
    }

    /**
     * The header at tag 0 is required when decoding; sessiondData at tag 1 is optional.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new ResponseHeader();
        }
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);

        this.sessiondData = _is.readString(1, false);

    }

    /**
     * The header is always written, but sessiondData is written only when non-null, so a null
     * value leaves tag 1 out of the output entirely.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        if (null != this.sessiondData) {
            _os.write(this.sessiondData, 1);
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public String className() {
        return "wup.RegisterSmsSendResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RegisterSmsSendResp";
    }

    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(header, "header");
        _ds.display(sessiondData, "sessiondData");
    }

    /**
     * Equality needs the exact same runtime class, not a subclass; after that check the header and
     * sessiondData are compared with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        if (RegisterSmsSendResp.class != c) {
            return false;
        }

        RegisterSmsSendResp that = (RegisterSmsSendResp) o;
        return JceUtil.equals(this.header, that.header) && JceUtil.equals(this.sessiondData, that.sessiondData);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Shared static template for decoding the header, created lazily by the first readFrom call.
     */
    static ResponseHeader cache_header;
}

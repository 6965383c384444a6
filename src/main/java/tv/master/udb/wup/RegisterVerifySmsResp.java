/*
 * Holds the reply to the SMS-code verification request: a ResponseHeader at tag 0 and a
 * sessiondData string at tag 1, both in the JCE tagged encoding. Its wire layout is the same as
 * RegisterSmsSendResp. readFrom and writeTo must keep the same tags. The header is decoded through
 * a lazily created static template shared by every instance.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegisterVerifySmsResp  extends JceStruct implements Cloneable {

    public ResponseHeader    header         = null;

    public String            sessiondData   = "";

    public RegisterVerifySmsResp() {

    }

    public RegisterVerifySmsResp(ResponseHeader header, String sessiondData) {
        this.header = header;
        this.sessiondData = sessiondData;
    }

    /**
     * The header is required when decoding, while sessiondData at tag 1 is optional.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new ResponseHeader();
        }
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);

        this.sessiondData = _is.readString(1, false);

    }

    /**
     * The header is always written; sessiondData is written only when non-null, so a null value
     * produces output with tag 0 alone.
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
        return "wup.RegisterVerifySmsResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RegisterVerifySmsResp";
    }

    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(header, "header");
        _ds.display(sessiondData, "sessiondData");
    }

    /**
     * The exact class comparison means subclasses or other JceStruct types are never equal, even
     * with matching fields.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        if (RegisterVerifySmsResp.class != c) {
            return false;
        }

        RegisterVerifySmsResp that = (RegisterVerifySmsResp) o;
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
     * Static template for decoding the header, created on the first readFrom call.
     */
    static ResponseHeader cache_header;
}

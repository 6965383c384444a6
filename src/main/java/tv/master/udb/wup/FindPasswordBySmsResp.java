/*
 * Encodes and decodes the reply to a password recovery by SMS: a required ResponseHeader at tag 0
 * and optional session data at tag 1. The header is decoded through a static ResponseHeader
 * template that all instances share and that readFrom creates on first use.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FindPasswordBySmsResp extends JceStruct implements Cloneable {

    public ResponseHeader header = null;

    /**
     * 会话数据
     */
    public String sessionData = "";

    public FindPasswordBySmsResp() {}

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        // Tag 0 is required, so a reply that lacks a header fails to decode instead of leaving
        // header null.
        this.header = ((ResponseHeader) _is.read(cache_header, 0, true));
        // sessionData takes whatever the stream returns for tag 1, replacing the empty-string
        // initializer.
        this.sessionData = _is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The header is written without a check, while a null sessionData is simply left out of
        // the output.
        _os.write(this.header, 0);
        if (this.sessionData != null) {
            _os.write(this.sessionData, 1);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.sessionData, "sessionData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        FindPasswordBySmsResp other = (FindPasswordBySmsResp) o;
        // Equal only when both the header and the session data match through JceUtil.equals.
        return JceUtil.equals(this.header, other.header) &&
                JceUtil.equals(this.sessionData, other.sessionData);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public FindPasswordBySmsResp(ResponseHeader header, String sessionData) {
        this.header = header;
        this.sessionData = sessionData;
    }

    public String className() {
        return "wup.FindPasswordBySmsResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.FindPasswordBySmsResp";
    }

    /**
     * A lazily built template shared across instances, used to identify the struct type at tag 0.
     */
    static ResponseHeader cache_header;
}

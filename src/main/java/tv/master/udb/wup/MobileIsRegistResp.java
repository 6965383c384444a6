/*
 * Encodes and decodes the answer to whether a mobile number is registered: a required
 * ResponseHeader at tag 0 and a boolean flag at tag 1. The header is decoded through a static
 * template that all instances share and that is created on the first read.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MobileIsRegistResp extends JceStruct implements Cloneable {

    public ResponseHeader header = null;

    /**
     * 是否已经注册
     */
    public boolean isRegist = true;

    public MobileIsRegistResp() {}

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        this.header = ((ResponseHeader) _is.read(cache_header, 0, true));
        // The current value is the fallback when tag 1 is absent, so a fresh instance reads as
        // registered (true) unless the stream says otherwise, and a reused instance keeps its
        // previous flag.
        this.isRegist = _is.read(this.isRegist, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // The flag is a primitive with no null case, so it is always written and tag 1 appears in
        // every encoded reply.
        _os.write(this.isRegist, 1);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.isRegist, "isRegist");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        MobileIsRegistResp other = (MobileIsRegistResp) o;
        // The header and the flag must both match through JceUtil.equals.
        return JceUtil.equals(this.header, other.header) &&
                JceUtil.equals(this.isRegist, other.isRegist);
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

    public MobileIsRegistResp(ResponseHeader header, boolean isRegist) {
        this.header = header;
        this.isRegist = isRegist;
    }

    public String className() {
        return "wup.MobileIsRegistResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.MobileIsRegistResp";
    }

    /**
     * A template shared by every instance, used only to tell the stream which struct type sits at
     * tag 0.
     */
    static ResponseHeader cache_header;
}

/*
 * A JCE-encoded reply that holds a ResponseHeader at tag 0 and a sessionData string at tag 1. The
 * header is required on read. sessionData is read as optional and written only when non-null.
 * equals and hashCode cover the same two fields, and clone returns a shallow copy that shares the
 * header with the original.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 绑定手机号下发短信响应包
 */
public class AppBindUnLoginMobileSmscodeResp extends JceStruct implements Cloneable {
    /**
     * 头部信息
     */
    public ResponseHeader header = null;

    /**
     * Starts as an empty string. It becomes null only when a null is passed to the two-argument
     * constructor or assigned directly, and in that case writeTo leaves out tag 1.
     */
    public String sessionData = "";

    public AppBindUnLoginMobileSmscodeResp() {
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(sessionData, "sessionData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        AppBindUnLoginMobileSmscodeResp t = (AppBindUnLoginMobileSmscodeResp) o;
        return (JceUtil.equals(header, t.header) && JceUtil.equals(sessionData, t.sessionData));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(header), JceUtil.hashCode(sessionData)});
    }

    /**
     * A prototype shared by all instances and created lazily on the first readFrom. It only tells
     * the stream which struct type tag 0 holds.
     */
    static ResponseHeader cache_header;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new tv.master.udb.wup.ResponseHeader();
        }
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);

        // The false flag lets a reply without tag 1 decode.
        this.sessionData = _is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // This null check matches the optional read of tag 1; the header is written
        // unconditionally.
        if (null != this.sessionData) {
            _os.write(this.sessionData, 1);
        }
    }

    public AppBindUnLoginMobileSmscodeResp(ResponseHeader header, String sessionData) {
        this.header = header;
        this.sessionData = sessionData;
    }

    /**
     * Both names are literals that must be updated by hand if the class is moved or renamed.
     */
    public String className() {
        return "wup.AppBindUnLoginMobileSmscodeResp";
    }
    public String fullClassName() {
        return "tv.master.udb.wup.AppBindUnLoginMobileSmscodeResp";
    }
}

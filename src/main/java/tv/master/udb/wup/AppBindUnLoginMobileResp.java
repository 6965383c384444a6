/*
 * A JCE-encoded reply that holds a ResponseHeader at tag 0 and a masked mobile number at tag 1.
 * The header is required on read. The mask is read as optional and written only when non-null, so
 * a reply without a mask still encodes and decodes. equals and hashCode cover the same two fields,
 * and clone returns a shallow copy that shares the header with the original.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 绑定手机号响应包
 */
public class AppBindUnLoginMobileResp extends JceStruct implements Cloneable {

    /**
     * 头部信息
     */
    public ResponseHeader header = null;

    /**
     * 脱敏手机号
     */
    public String mobileMask = "";

    public AppBindUnLoginMobileResp() {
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
        _ds.display(mobileMask, "mobileMask");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        AppBindUnLoginMobileResp t = (AppBindUnLoginMobileResp) o;
        return (JceUtil.equals(header, t.header) && JceUtil.equals(mobileMask, t.mobileMask));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(header), JceUtil.hashCode(mobileMask)});
    }

    /**
     * A prototype shared by all instances and created on the first read. It only tells the stream
     * which struct type tag 0 holds.
     */
    static ResponseHeader cache_header;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new tv.master.udb.wup.ResponseHeader();
        }
        this.header = (ResponseHeader) _is.read(cache_header, 0, true);

        // Read with the required flag off, so a reply that lacks tag 1 still decodes.
        this.mobileMask = _is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // The null check pairs with the optional read of tag 1; the header is written without one.
        if (null != this.mobileMask) {
            _os.write(this.mobileMask, 1);
        }
    }

    /**
     * Stores both arguments as given, including null, which would then skip tag 1 on write.
     */
    public AppBindUnLoginMobileResp(ResponseHeader header, String mobileMask) {
        this.header = header;
        this.mobileMask = mobileMask;
    }

    public String className() {
        return "wup.AppBindUnLoginMobileResp";
    }
    public String fullClassName() {
        return "tv.master.udb.wup.AppBindUnLoginMobileResp";
    }
}

/*
 * Wraps a registration result as a JCE struct of two fields: a Cookie at tag 0 and a nickname
 * string at tag 1. readFrom and writeTo use the same tag numbers. writeTo omits whichever field is
 * null, so the reader sees it as absent. No tag is read as required, so input carrying neither
 * field still decodes.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class WebRegRespData extends JceStruct implements Cloneable {
    /**
     * Static template shared by all instances, created on the first readFrom to tell the stream
     * which struct type tag 0 holds.
     */
    static Cookie cache_cookie;
    public Cookie cookie = null;
    public String nickName = "";

    public WebRegRespData() {
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.cookie, "cookie");
        _os.display(this.nickName, "nickName");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WebRegRespData.class != o.getClass()) {
            return false;
        }
        WebRegRespData t = (WebRegRespData) o;
        if (JceUtil.equals(this.cookie, t.cookie) && JceUtil.equals(this.nickName, t.nickName)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for every instance and prints a stack trace to standard error on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_cookie == null) {
            cache_cookie = new Cookie();
        }
        // Both reads pass false, so either tag may be missing from the input.
        this.cookie = (Cookie) _is.read(cache_cookie, 0, false);
        this.nickName = _is.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (this.cookie != null) {
            _os.write(this.cookie, 0);
        }
        if (this.nickName != null) {
            _os.write(this.nickName, 1);
        }
    }

    public WebRegRespData(Cookie cookie, String nickName) {
        this.cookie = cookie;
        this.nickName = nickName;
    }

    public String className() {
        return "wup.WebRegRespData";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.WebRegRespData";
    }
}

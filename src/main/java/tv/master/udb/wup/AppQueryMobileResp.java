/*
 * Holds the reply to a mobile query: a required header under tag 0, an optional masked mobile
 * string under tag 1 and an optional boolean under tag 2. These are written and read with matching
 * JCE tags. The header is decoded through a static prototype created on the first readFrom and
 * shared by every instance.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AppQueryMobileResp extends JceStruct implements Cloneable {
    static ResponseHeader cache_header;
    public boolean asLogin = false;
    public ResponseHeader header = null;
    public String mobileMask = "";

    public AppQueryMobileResp() {
    }

    public AppQueryMobileResp(ResponseHeader header, String mobileMask, boolean asLogin) {
        this.header = header;
        this.mobileMask = mobileMask;
        this.asLogin = asLogin;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.header, 0);
        // A null mobileMask is left off the wire rather than written, matching the optional read
        // of tag 1.
        String str = this.mobileMask;
        if (str != null) {
            jceOutputStream.write(str, 1);
        }
        jceOutputStream.write(this.asLogin, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        this.header = (ResponseHeader) jceInputStream.read(cache_header, 0, true);
        this.mobileMask = jceInputStream.readString(1, false);
        // When tag 2 is absent, asLogin keeps its current value, which is false for a newly built
        // object.
        this.asLogin = jceInputStream.read(this.asLogin, 2, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.header, "header");
        jceDisplayer.display(this.mobileMask, "mobileMask");
        jceDisplayer.display(this.asLogin, "asLogin");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is used here, so subclass instances only compare equal within their own
        // subclass.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppQueryMobileResp appQueryMobileResp = (AppQueryMobileResp) obj;
        return JceUtil.equals(this.header, appQueryMobileResp.header) && JceUtil.equals(this.mobileMask, appQueryMobileResp.mobileMask) && JceUtil.equals(this.asLogin, appQueryMobileResp.asLogin);
    }

    public int hashCode() {
        // Hashes the same three fields that equals compares, in tag order, through
        // Arrays.hashCode.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.header), JceUtil.hashCode(this.mobileMask), JceUtil.hashCode(this.asLogin)});
    }

    public String className() {
        return "wup.AppQueryMobileResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppQueryMobileResp";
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

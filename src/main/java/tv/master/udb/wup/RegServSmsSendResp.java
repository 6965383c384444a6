/*
 * Carries a response made of a nested ResponseHeader at JCE tag 0 and a session string at tag 1.
 * readFrom requires the header and treats the string as optional. writeTo mirrors this by always
 * writing the header and writing the string only when it is non-null.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegServSmsSendResp extends JceStruct implements Cloneable {
    /**
     * Static template passed to stream.read for decoding the header. It is built on the first
     * readFrom and shared by every instance.
     */
    static ResponseHeader cache_header;
    /**
     * Starts null. writeTo writes it at tag 0 with no null check, unlike sessiondData.
     */
    public ResponseHeader header = null;
    public String sessiondData = "";

    public RegServSmsSendResp() {
    }

    public RegServSmsSendResp(ResponseHeader header, String sessiondData) {
        this.header = header;
        this.sessiondData = sessiondData;
    }

    public String className() {
        return "wup.RegServSmsSendResp";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RegServSmsSendResp";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.header, "header");
        displayer.display(this.sessiondData, "sessiondData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (RegServSmsSendResp.class != o.getClass()) {
            return false;
        } else {
            RegServSmsSendResp other = (RegServSmsSendResp) o;
            // Returns true only when both header and sessiondData match through JceUtil.equals.
            // The header comparison runs first.
            return !JceUtil.equals(this.header, other.header) ? false : JceUtil.equals(this.sessiondData, other.sessiondData);
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }

        // The returned struct replaces header. Tag 1 may be missing from the input because its
        // required flag is false.
        this.header = (ResponseHeader) stream.read(cache_header, 0, true);
        this.sessiondData = stream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.header, 0);
        if (this.sessiondData != null) {
            stream.write(this.sessiondData, 1);
        }

    }
}

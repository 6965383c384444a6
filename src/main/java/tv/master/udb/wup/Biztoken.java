/*
 * Pairs an app id and a one-byte code with a raw byte array, and serializes all three as JCE
 * fields under tags 0, 1 and 2. writeTo has no null checks, and readFrom reads every tag with
 * required set to true, so a complete message is expected in both directions. The static byte
 * array, shared across instances, is the sample readFrom hands the stream for tag 2.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class Biztoken extends JceStruct implements Cloneable {
    /**
     * This is built once with a single zero byte. It only marks tag 2 as a byte array for
     * decoding.
     */
    static byte[] cache_biztoken;
    public String bizAppid = "";
    public byte errCode = 0;
    public byte[] biztoken = null;

    public Biztoken() {
    }

    public Biztoken(String bizAppid, byte errCode, byte[] biztoken) {
        this.bizAppid = bizAppid;
        this.errCode = errCode;
        this.biztoken = biztoken;
    }

    public String className() {
        return "wup.Biztoken";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.Biztoken";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream os) {
        // All three tags are written unconditionally. biztoken starts as null on a new instance,
        // so it is expected to be set before writing.
        os.write(this.bizAppid, 0);
        os.write(this.errCode, 1);
        os.write(this.biztoken, 2);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder display, int level) {
        JceDisplayer jd = new JceDisplayer(display, level);
        jd.display(this.bizAppid, "bizAppid");
        jd.display(this.errCode, "errCode");
        jd.display(this.biztoken, "biztoken");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Biztoken.class != o.getClass()) {
            return false;
        }
        Biztoken other = (Biztoken) o;
        // Equality requires an exact class match, then compares all three fields, including the
        // token bytes, through JceUtil.
        return JceUtil.equals(this.bizAppid, other.bizAppid) && JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.biztoken, other.biztoken);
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
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream is) {
        this.bizAppid = is.readString(0, true);
        // The current errCode, 0 on a new instance, is passed as the default for this primitive
        // read.
        this.errCode = is.read(this.errCode, 1, true);
        if (cache_biztoken == null) {
            byte[] bytes = new byte[1];
            cache_biztoken = bytes;
            bytes[0] = 0;
        }
        // Tag 2 is required like tags 0 and 1, matching the unconditional writes in writeTo.
        this.biztoken = is.read(cache_biztoken, 2, true);
    }
}

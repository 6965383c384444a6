/*
 * Groups three strings under tags 0, 1 and 2 of the JCE format. Every field is optional in both
 * directions: writeTo omits any null string, and readFrom reads each tag with required set to
 * false. No static samples are needed, because only plain strings are read.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BizInfo extends JceStruct implements Cloneable {
    public String biz = "";
    public String source = "";
    public String channel = "";

    public BizInfo() {
    }

    public BizInfo(String biz, String source, String channel) {
        this.biz = biz;
        this.source = source;
        this.channel = channel;
    }

    public String className() {
        return "wup.BizInfo";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.BizInfo";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream os) {
        // Each field is checked on its own. A BizInfo with only biz set still writes tags 1 and 2,
        // because source and channel default to empty strings rather than null.
        String biz = this.biz;
        if (biz != null) {
            os.write(biz, 0);
        }
        String source = this.source;
        if (source != null) {
            os.write(source, 1);
        }
        String channel = this.channel;
        if (channel != null) {
            os.write(channel, 2);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder display, int level) {
        JceDisplayer jd = new JceDisplayer(display, level);
        jd.display(this.biz, "biz");
        jd.display(this.source, "source");
        jd.display(this.channel, "channel");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required before the three strings are compared through JceUtil.
        if (o == null || BizInfo.class != o.getClass()) {
            return false;
        }
        BizInfo other = (BizInfo) o;
        return JceUtil.equals(this.biz, other.biz) && JceUtil.equals(this.source, other.source) && JceUtil.equals(this.channel, other.channel);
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
            // When cloning is refused this returns null rather than throwing.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream is) {
        // Each tag is optional, so a message holding only tag 0 still decodes. The other two
        // strings take whatever readString returns for a missing tag.
        this.biz = is.readString(0, false);
        this.source = is.readString(1, false);
        this.channel = is.readString(2, false);
    }
}

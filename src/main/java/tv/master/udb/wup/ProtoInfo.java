/*
 * Holds six optional string fields and maps them to JCE tags 0 through 5. writeTo emits each
 * non-null field under its tag, and readFrom reads the same tags back with the required flag
 * cleared. RegServSmsSendReq embeds it at its own tag 1 and decodes it through a shared static
 * template instance.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ProtoInfo extends JceStruct implements Cloneable {
    /**
     * The defaults are empty strings, so a fresh instance writes all six tags. A field set to null
     * is skipped on write.
     */
    public String appSign = "";
    public String appVer = "";
    public String sdkVer = "";
    public String lcid = "";
    public String clientIp = "";
    public String channel = "";

    public ProtoInfo() {
    }

    /**
     * Stores the arguments as given. Nulls are accepted and only change which tags writeTo emits.
     */
    public ProtoInfo(String appSign, String appVer, String sdkVer, String lcid, String clientIp, String channel) {
        this.appSign = appSign;
        this.appVer = appVer;
        this.sdkVer = sdkVer;
        this.lcid = lcid;
        this.clientIp = clientIp;
        this.channel = channel;
    }

    public String className() {
        return "wup.ProtoInfo";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.ProtoInfo";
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
        displayer.display(this.appSign, "appSign");
        displayer.display(this.appVer, "appVer");
        displayer.display(this.sdkVer, "sdkVer");
        displayer.display(this.lcid, "lcid");
        displayer.display(this.clientIp, "clientIp");
        displayer.display(this.channel, "channel");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (ProtoInfo.class != o.getClass()) {
            return false;
        } else {
            ProtoInfo other = (ProtoInfo) o;
            // Compares field by field through JceUtil.equals in declaration order, returning false
            // at the first difference.
            return !JceUtil.equals(this.appSign, other.appSign) ? false : (!JceUtil.equals(this.appVer, other.appVer) ? false : (!JceUtil.equals(this.sdkVer, other.sdkVer) ? false : (!JceUtil.equals(this.lcid, other.lcid) ? false : (!JceUtil.equals(this.clientIp, other.clientIp) ? false : JceUtil.equals(this.channel, other.channel)))));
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
        // No tag here is required, so a struct with no fields present on the wire is accepted. The
        // tag numbers must stay in step with writeTo.
        this.appSign = stream.readString(0, false);
        this.appVer = stream.readString(1, false);
        this.sdkVer = stream.readString(2, false);
        this.lcid = stream.readString(3, false);
        this.clientIp = stream.readString(4, false);
        this.channel = stream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Each field is guarded by a null check. For example, a null lcid makes the output carry
        // only tags 0, 1, 2, 4 and 5.
        if (this.appSign != null) {
            stream.write(this.appSign, 0);
        }

        if (this.appVer != null) {
            stream.write(this.appVer, 1);
        }

        if (this.sdkVer != null) {
            stream.write(this.sdkVer, 2);
        }

        if (this.lcid != null) {
            stream.write(this.lcid, 3);
        }

        if (this.clientIp != null) {
            stream.write(this.clientIp, 4);
        }

        if (this.channel != null) {
            stream.write(this.channel, 5);
        }

    }
}

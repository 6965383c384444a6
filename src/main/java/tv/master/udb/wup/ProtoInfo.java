package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Client protocol details carried by the registration requests. All six fields default to empty
 * strings.
 */
public final class ProtoInfo extends JceStruct implements Cloneable {
    public String appSign = "";
    public String appVer = "";
    public String sdkVer = "";
    public String lcid = "";
    public String clientIp = "";
    public String channel = "";

    public ProtoInfo() {
    }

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
        displayer.i(this.appSign, "appSign");
        displayer.i(this.appVer, "appVer");
        displayer.i(this.sdkVer, "sdkVer");
        displayer.i(this.lcid, "lcid");
        displayer.i(this.clientIp, "clientIp");
        displayer.i(this.channel, "channel");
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
            return !JceUtil.h(this.appSign, other.appSign) ? false : (!JceUtil.h(this.appVer, other.appVer) ? false : (!JceUtil.h(this.sdkVer, other.sdkVer) ? false : (!JceUtil.h(this.lcid, other.lcid) ? false : (!JceUtil.h(this.clientIp, other.clientIp) ? false : JceUtil.h(this.channel, other.channel)))));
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
        this.appSign = stream.z(0, false);
        this.appVer = stream.z(1, false);
        this.sdkVer = stream.z(2, false);
        this.lcid = stream.z(3, false);
        this.clientIp = stream.z(4, false);
        this.channel = stream.z(5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.appSign != null) {
            stream.l(this.appSign, 0);
        }

        if (this.appVer != null) {
            stream.l(this.appVer, 1);
        }

        if (this.sdkVer != null) {
            stream.l(this.sdkVer, 2);
        }

        if (this.lcid != null) {
            stream.l(this.lcid, 3);
        }

        if (this.clientIp != null) {
            stream.l(this.clientIp, 4);
        }

        if (this.channel != null) {
            stream.l(this.channel, 5);
        }

    }
}

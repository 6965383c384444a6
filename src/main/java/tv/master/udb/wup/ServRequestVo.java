/*
 * Holds an application id together with optional device and protocol info, encoded with JCE tags:
 * appId 0, deviceInfo 1, protoInfo 2. Unlike the register requests, it has no header, and it
 * places deviceInfo before protoInfo, the reverse of their tag order. Every field is optional in
 * both directions: readFrom accepts a stream missing any tag, and writeTo writes only the fields
 * that are non-null. The nested structs are decoded through static templates that are created on
 * first use and shared by all instances.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ServRequestVo  extends JceStruct implements Cloneable {

    public String        appId         = "";

    public DeviceInfo    deviceInfo    = null;

    public ProtoInfo     protoInfo     = null;

    public ServRequestVo() {

    }

    public ServRequestVo(String appId, DeviceInfo deviceInfo, ProtoInfo protoInfo) {
        this.appId = appId;
        this.deviceInfo = deviceInfo;
        this.protoInfo = protoInfo;
    }

    /**
     * No tag is required, so even an empty stream decodes; absent tags leave the fields as read
     * returns them.
     */
    public void readFrom(JceInputStream _is) {
        this.appId = _is.readString(0, false);

        if (null == cache_deviceInfo) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 1, false);

        if (null == cache_protoInfo) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 2, false);

    }

    /**
     * Each field is written only when non-null, so an object whose three fields are all null
     * encodes to nothing, and setting only protoInfo yields tag 2 alone.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.appId) {
            _os.write(this.appId, 0);
        }

        if (null != this.deviceInfo) {
            _os.write(this.deviceInfo, 1);
        }
        if (null != this.protoInfo) {
            _os.write(this.protoInfo, 2);
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public String className() {
        return "wup.ServRequestVo";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.ServRequestVo";
    }

    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(appId, "appId");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(protoInfo, "protoInfo");
    }

    /**
     * Equality requires the exact runtime class; then appId, deviceInfo and protoInfo are compared
     * with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        if (ServRequestVo.class != c) {
            return false;
        }

        ServRequestVo that = (ServRequestVo) o;
        return JceUtil.equals(this.appId, that.appId)
               && JceUtil.equals(this.deviceInfo, that.deviceInfo)
               && JceUtil.equals(this.protoInfo, that.protoInfo);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Static decode templates, created lazily by readFrom and shared across all instances.
     */
    static DeviceInfo cache_deviceInfo;
    static ProtoInfo cache_protoInfo;
}

/*
 * Encodes and decodes a device description as a JCE struct: an integer terminal type plus string
 * fields for device name, device ID, system model, system version and pixel width and height.
 * Every tag is optional on read. The tags run 0 to 4 and then 6 and 7, leaving 5 unused, and
 * readFrom and writeTo must keep the same mapping, or bytes written by one would land in the wrong
 * fields when read by the other. FindPasswordBySmsReq and MobileIsRegistReq both nest it at tag 2.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DeviceInfo extends JceStruct implements Cloneable {

    /**
     * 端类型
     */
    public int terminalType = 0;

    /**
     * 设备名称
     */
    public String deviceName = "";

    /**
     * 设备Id
     */
    public String deviceId = "";

    /**
     * 系统型号
     */
    public String systemInfo = "";

    /**
     * 系统版本
     */
    public String systemVer = "";

    /**
     * 设备像素，宽
     */
    public String widthPixels = "";

    /**
     * 设备像素，高
     */
    public String heightPixels = "";

    public DeviceInfo() {}

    @Override
    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default, so when tag 0 is absent terminalType keeps
        // what it held, which is 0 on a fresh instance.
        this.terminalType = _is.read(this.terminalType, 0, false);
        this.deviceName = _is.readString(1, false);
        this.deviceId = _is.readString(2, false);
        this.systemInfo = _is.readString(3, false);
        this.systemVer = _is.readString(4, false);
        // Tag 5 is skipped here and in writeTo; widthPixels and heightPixels sit at tags 6 and 7,
        // so a new field must not take those tags.
        this.widthPixels = _is.readString(6, false);
        this.heightPixels = _is.readString(7, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // terminalType is a primitive and is always written, while the string fields that follow
        // are written only when non-null.
        _os.write(this.terminalType, 0);
        if (this.deviceName != null) {
            _os.write(this.deviceName, 1);
        }
        if (this.deviceId != null) {
            _os.write(this.deviceId, 2);
        }
        if (this.systemInfo != null) {
            _os.write(this.systemInfo, 3);
        }
        if (this.systemVer != null) {
            _os.write(this.systemVer, 4);
        }
        if (this.widthPixels != null) {
            _os.write(this.widthPixels, 6);
        }
        if (this.heightPixels != null) {
            _os.write(this.heightPixels, 7);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends the fields in tag order with their names, so the dump matches the wire layout
        // except for the gap at tag 5.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.terminalType, "terminalType");
        _ds.display(this.deviceName, "deviceName");
        _ds.display(this.deviceId, "deviceId");
        _ds.display(this.systemInfo, "systemInfo");
        _ds.display(this.systemVer, "systemVer");
        _ds.display(this.widthPixels, "widthPixels");
        _ds.display(this.heightPixels, "heightPixels");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DeviceInfo other = (DeviceInfo) o;
        // Two instances are equal only when all seven fields, the int and the six strings, match
        // through JceUtil.equals.
        return JceUtil.equals(this.terminalType, other.terminalType) &&
                JceUtil.equals(this.deviceName, other.deviceName) &&
                JceUtil.equals(this.deviceId, other.deviceId) &&
                JceUtil.equals(this.systemInfo, other.systemInfo) &&
                JceUtil.equals(this.systemVer, other.systemVer) &&
                JceUtil.equals(this.widthPixels, other.widthPixels) &&
                JceUtil.equals(this.heightPixels, other.heightPixels);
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * The pixel sizes are passed as strings, not numbers, just as the fields are typed.
     */
    public DeviceInfo(int terminalType, String deviceName, String deviceId, String systemInfo, String systemVer, String widthPixels, String heightPixels) {
        this.terminalType = terminalType;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.systemInfo = systemInfo;
        this.systemVer = systemVer;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
    }

    public String className() {
        return "wup.DeviceInfo";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.DeviceInfo";
    }
}

package com.duowan.MTP;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Record of device and app details. Each of the eleven string fields has a fixed number from 0 to
 * 10, and writeTo and readFrom both use it.
 */
public class Terminal extends JceStruct implements Cloneable {

    /**
     * Copies the object shallowly through super.clone. Every field is an immutable String, so the
     * copy shares nothing that can change. If super.clone throws, the exception is swallowed and
     * null is returned.
     */
    public java.lang.Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public String sLanguage = "";

    public String sPixelRatio = "";

    public String sScreenResolution = "";

    public String sDeviceId = "";

    public String sPlatform = "";

    public String sSdkVersionCode = "";

    public String sAppVersionCode = "";

    public String sAppPkgName = "";

    public String sOsLanguage = "";

    public String sOsVersionCode = "";

    public String sDeviceType = "";

    /**
     * Passes each field's empty-string default back through its setter, so a new object starts
     * with no null fields.
     */
    public Terminal() {
        setSLanguage(this.sLanguage);
        setSPixelRatio(this.sPixelRatio);
        setSScreenResolution(this.sScreenResolution);
        setSDeviceId(this.sDeviceId);
        setSPlatform(this.sPlatform);
        setSSdkVersionCode(this.sSdkVersionCode);
        setSAppVersionCode(this.sAppVersionCode);
        setSAppPkgName(this.sAppPkgName);
        setSOsLanguage(this.sOsLanguage);
        setSOsVersionCode(this.sOsVersionCode);
        setSDeviceType(this.sDeviceType);
    }

    /**
     * Values are stored exactly as given. Null is accepted and kept, and writeTo then leaves that
     * field out.
     */
    public Terminal(String sLanguage, String sPixelRatio, String sScreenResolution, String sDeviceId, String sPlatform, String sSdkVersionCode, String sAppVersionCode, String sAppPkgName, String sOsLanguage, String sOsVersionCode, String sDeviceType) {
        setSLanguage(sLanguage);
        setSPixelRatio(sPixelRatio);
        setSScreenResolution(sScreenResolution);
        setSDeviceId(sDeviceId);
        setSPlatform(sPlatform);
        setSSdkVersionCode(sSdkVersionCode);
        setSAppVersionCode(sAppVersionCode);
        setSAppPkgName(sAppPkgName);
        setSOsLanguage(sOsLanguage);
        setSOsVersionCode(sOsVersionCode);
        setSDeviceType(sDeviceType);
    }

    public String getSAppPkgName() {
        return this.sAppPkgName;
    }

    public String getSAppVersionCode() {
        return this.sAppVersionCode;
    }

    public String getSDeviceId() {
        return this.sDeviceId;
    }

    public String getSDeviceType() {
        return this.sDeviceType;
    }

    public String getSLanguage() {
        return this.sLanguage;
    }

    public String getSOsLanguage() {
        return this.sOsLanguage;
    }

    public String getSOsVersionCode() {
        return this.sOsVersionCode;
    }

    public String getSPixelRatio() {
        return this.sPixelRatio;
    }

    public String getSPlatform() {
        return this.sPlatform;
    }

    public String getSScreenResolution() {
        return this.sScreenResolution;
    }

    public String getSSdkVersionCode() {
        return this.sSdkVersionCode;
    }

    public void setSAppPkgName(String pSAppPkgName) {
        this.sAppPkgName = pSAppPkgName;
    }

    public void setSAppVersionCode(String pSAppVersionCode) {
        this.sAppVersionCode = pSAppVersionCode;
    }

    public void setSDeviceId(String pSDeviceId) {
        this.sDeviceId = pSDeviceId;
    }

    public void setSDeviceType(String pSDeviceType) {
        this.sDeviceType = pSDeviceType;
    }

    public void setSLanguage(String pSLanguage) {
        this.sLanguage = pSLanguage;
    }

    public void setSOsLanguage(String pSOsLanguage) {
        this.sOsLanguage = pSOsLanguage;
    }

    public void setSOsVersionCode(String pSOsVersionCode) {
        this.sOsVersionCode = pSOsVersionCode;
    }

    public void setSPixelRatio(String pSPixelRatio) {
        this.sPixelRatio = pSPixelRatio;
    }

    public void setSPlatform(String pSPlatform) {
        this.sPlatform = pSPlatform;
    }

    public void setSScreenResolution(String pSScreenResolution) {
        this.sScreenResolution = pSScreenResolution;
    }

    public void setSSdkVersionCode(String pSSdkVersionCode) {
        this.sSdkVersionCode = pSSdkVersionCode;
    }

    /**
     * A null field is not written at all. Each field's number must stay the same as in readFrom,
     * or values will land in the wrong field when read back.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sLanguage) {
            _os.l(this.sLanguage, 0);
        }
        if (null != this.sPixelRatio) {
            _os.l(this.sPixelRatio, 1);
        }
        if (null != this.sScreenResolution) {
            _os.l(this.sScreenResolution, 2);
        }
        if (null != this.sDeviceId) {
            _os.l(this.sDeviceId, 3);
        }
        if (null != this.sPlatform) {
            _os.l(this.sPlatform, 4);
        }
        if (null != this.sSdkVersionCode) {
            _os.l(this.sSdkVersionCode, 5);
        }
        if (null != this.sAppVersionCode) {
            _os.l(this.sAppVersionCode, 6);
        }
        if (null != this.sAppPkgName) {
            _os.l(this.sAppPkgName, 7);
        }
        if (null != this.sOsLanguage) {
            _os.l(this.sOsLanguage, 8);
        }
        if (null != this.sOsVersionCode) {
            _os.l(this.sOsVersionCode, 9);
        }
        if (null != this.sDeviceType) {
            _os.l(this.sDeviceType, 10);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.i(this.sLanguage, "sLanguage");
        _ds.i(this.sPixelRatio, "sPixelRatio");
        _ds.i(this.sScreenResolution, "sScreenResolution");
        _ds.i(this.sDeviceId, "sDeviceId");
        _ds.i(this.sPlatform, "sPlatform");
        _ds.i(this.sSdkVersionCode, "sSdkVersionCode");
        _ds.i(this.sAppVersionCode, "sAppVersionCode");
        _ds.i(this.sAppPkgName, "sAppPkgName");
        _ds.i(this.sOsLanguage, "sOsLanguage");
        _ds.i(this.sOsVersionCode, "sOsVersionCode");
        _ds.i(this.sDeviceType, "sDeviceType");
    }

    /**
     * This needs an exact class match rather than instanceof, so a subclass instance never equals
     * a Terminal. It compares all eleven fields, so keep this list in step with hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        Terminal t = (Terminal) o;
        return JceUtil.h(this.sLanguage, t.sLanguage) && JceUtil.h(this.sPixelRatio, t.sPixelRatio) && JceUtil.h(this.sScreenResolution, t.sScreenResolution) && JceUtil.h(this.sDeviceId, t.sDeviceId) && JceUtil.h(this.sPlatform, t.sPlatform) && JceUtil.h(this.sSdkVersionCode, t.sSdkVersionCode) && JceUtil.h(this.sAppVersionCode, t.sAppVersionCode) && JceUtil.h(this.sAppPkgName, t.sAppPkgName) && JceUtil.h(this.sOsLanguage, t.sOsLanguage) && JceUtil.h(this.sOsVersionCode, t.sOsVersionCode) && JceUtil.h(this.sDeviceType, t.sDeviceType);
    }

    /**
     * Built from the same eleven fields as equals, so equal objects give equal hashes. Adding a
     * field means updating both methods.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.sLanguage), JceUtil.o(this.sPixelRatio), JceUtil.o(this.sScreenResolution), JceUtil.o(this.sDeviceId), JceUtil.o(this.sPlatform), JceUtil.o(this.sSdkVersionCode), JceUtil.o(this.sAppVersionCode), JceUtil.o(this.sAppPkgName), JceUtil.o(this.sOsLanguage), JceUtil.o(this.sOsVersionCode), JceUtil.o(this.sDeviceType)});
    }

    /**
     * Numbers 0 to 10 must stay paired with the same fields as in writeTo. Each value read goes
     * through its setter and replaces the current one.
     */
    public void readFrom(JceInputStream _is) {
        setSLanguage(_is.z(0, false));
        setSPixelRatio(_is.z(1, false));
        setSScreenResolution(_is.z(2, false));
        setSDeviceId(_is.z(3, false));
        setSPlatform(_is.z(4, false));
        setSSdkVersionCode(_is.z(5, false));
        setSAppVersionCode(_is.z(6, false));
        setSAppPkgName(_is.z(7, false));
        setSOsLanguage(_is.z(8, false));
        setSOsVersionCode(_is.z(9, false));
        setSDeviceType(_is.z(10, false));
    }

    /**
     * Short name without the com.duowan prefix, which fullClassName includes.
     */
    public String className() {
        return "MTP.Terminal";
    }

    public String fullClassName() {
        return "com.duowan.MTP.Terminal";
    }
}

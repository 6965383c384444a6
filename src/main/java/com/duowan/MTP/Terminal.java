/*
 * Carries eleven string attributes of a client device and app as a JCE struct that is serialized
 * by tag number. writeTo emits the fields under tags 0 to 10, and readFrom reads the same tags
 * back in the same order, so the two tag lists must stay in step. Every field starts as an empty
 * string, and the constructors and readFrom all assign through setters that store values without
 * checks. equals and hashCode cover all eleven fields, and display prints them by name into a
 * StringBuilder.
 */
package com.duowan.MTP;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class Terminal extends JceStruct implements Cloneable {

    /**
     * Makes a shallow copy through super.clone(), so both copies share the same String objects,
     * which cannot be changed in place because String is immutable. If CloneNotSupportedException
     * is thrown, the catch swallows it and the method returns null.
     */
    public java.lang.Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Sent as tag 0. Like every field here it defaults to "", so a freshly built instance writes
     * all eleven tags.
     */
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
     * Field initializers have already set each field to "" before this body runs, so these calls
     * pass each default back through its setter and leave every value unchanged.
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
     * Stores the arguments exactly as given. A null argument leaves that field null, and writeTo
     * then leaves that field out of the stream.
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
     * Writes each field under its fixed tag, 0 through 10 in declaration order. A null field is
     * skipped entirely rather than written as empty, so a reader finds that tag absent. Changing a
     * tag here without the same change in readFrom makes the two disagree about which field each
     * tag holds.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sLanguage) {
            _os.write(this.sLanguage, 0);
        }
        if (null != this.sPixelRatio) {
            _os.write(this.sPixelRatio, 1);
        }
        if (null != this.sScreenResolution) {
            _os.write(this.sScreenResolution, 2);
        }
        if (null != this.sDeviceId) {
            _os.write(this.sDeviceId, 3);
        }
        if (null != this.sPlatform) {
            _os.write(this.sPlatform, 4);
        }
        if (null != this.sSdkVersionCode) {
            _os.write(this.sSdkVersionCode, 5);
        }
        if (null != this.sAppVersionCode) {
            _os.write(this.sAppVersionCode, 6);
        }
        if (null != this.sAppPkgName) {
            _os.write(this.sAppPkgName, 7);
        }
        if (null != this.sOsLanguage) {
            _os.write(this.sOsLanguage, 8);
        }
        if (null != this.sOsVersionCode) {
            _os.write(this.sOsVersionCode, 9);
        }
        if (null != this.sDeviceType) {
            _os.write(this.sDeviceType, 10);
        }
    }

    /**
     * Appends each field with its name label through a JceDisplayer at nesting depth _level, in
     * the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sLanguage, "sLanguage");
        _ds.display(this.sPixelRatio, "sPixelRatio");
        _ds.display(this.sScreenResolution, "sScreenResolution");
        _ds.display(this.sDeviceId, "sDeviceId");
        _ds.display(this.sPlatform, "sPlatform");
        _ds.display(this.sSdkVersionCode, "sSdkVersionCode");
        _ds.display(this.sAppVersionCode, "sAppVersionCode");
        _ds.display(this.sAppPkgName, "sAppPkgName");
        _ds.display(this.sOsLanguage, "sOsLanguage");
        _ds.display(this.sOsVersionCode, "sOsVersionCode");
        _ds.display(this.sDeviceType, "sDeviceType");
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * Terminal. It compares the fields with JceUtil.equals in tag order, and the && chain stops at
     * the first mismatch.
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
        return JceUtil.equals(this.sLanguage, t.sLanguage) && JceUtil.equals(this.sPixelRatio, t.sPixelRatio) && JceUtil.equals(this.sScreenResolution, t.sScreenResolution) && JceUtil.equals(this.sDeviceId, t.sDeviceId) && JceUtil.equals(this.sPlatform, t.sPlatform) && JceUtil.equals(this.sSdkVersionCode, t.sSdkVersionCode) && JceUtil.equals(this.sAppVersionCode, t.sAppVersionCode) && JceUtil.equals(this.sAppPkgName, t.sAppPkgName) && JceUtil.equals(this.sOsLanguage, t.sOsLanguage) && JceUtil.equals(this.sOsVersionCode, t.sOsVersionCode) && JceUtil.equals(this.sDeviceType, t.sDeviceType);
    }

    public int hashCode() {
        // Combines the JceUtil hash of each field into an int array and hashes that array, so
        // field order affects the result. It covers the same eleven fields that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sLanguage), JceUtil.hashCode(this.sPixelRatio), JceUtil.hashCode(this.sScreenResolution), JceUtil.hashCode(this.sDeviceId), JceUtil.hashCode(this.sPlatform), JceUtil.hashCode(this.sSdkVersionCode), JceUtil.hashCode(this.sAppVersionCode), JceUtil.hashCode(this.sAppPkgName), JceUtil.hashCode(this.sOsLanguage), JceUtil.hashCode(this.sOsVersionCode), JceUtil.hashCode(this.sDeviceType)});
    }

    /**
     * Reads tags 0 through 10 as not required (the second argument is false) and passes each
     * result through its setter. Whatever the stream yields for an absent tag overwrites the
     * current value, including the "" default.
     */
    public void readFrom(JceInputStream _is) {
        // Each tag must match writeTo: for example, sDeviceId is read from tag 3 here because
        // writeTo writes it under tag 3.
        setSLanguage(_is.readString(0, false));
        setSPixelRatio(_is.readString(1, false));
        setSScreenResolution(_is.readString(2, false));
        setSDeviceId(_is.readString(3, false));
        setSPlatform(_is.readString(4, false));
        setSSdkVersionCode(_is.readString(5, false));
        setSAppVersionCode(_is.readString(6, false));
        setSAppPkgName(_is.readString(7, false));
        setSOsLanguage(_is.readString(8, false));
        setSOsVersionCode(_is.readString(9, false));
        setSDeviceType(_is.readString(10, false));
    }

    /**
     * Returns the JCE type name qualified by its module, while fullClassName returns the Java
     * package path.
     */
    public String className() {
        return "MTP.Terminal";
    }

    public String fullClassName() {
        return "com.duowan.MTP.Terminal";
    }
}

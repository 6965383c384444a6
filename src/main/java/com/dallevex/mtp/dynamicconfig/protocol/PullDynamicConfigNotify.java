/*
 * Carries a server notification with a maximum delay, a minimum and a maximum version string, and
 * a list of versions to skip, and converts it to and from Jce using tags 0 to 3. Android
 * Parcelable is layered on the same encoding: writeToParcel stores the Jce bytes as one byte
 * array, and CREATOR decodes them into a new instance through readFrom. equals, hashCode, display
 * and both constructors each cover all four fields, so they must change together.
 */
package com.dallevex.mtp.dynamicconfig.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 服务器推送的通知协议，通知队客户端进行主动拉取
 */
public class PullDynamicConfigNotify extends JceStruct implements Cloneable, Parcelable {

    /**
     * Uses tag 0, unlike GetConfigReq, whose first tag is 1.
     */
    public int iMaxDelay = 0;
    public String sMinVersion = "";

    public String sMaxVersion = "";

    /**
     * Stays null until it is set or read; while it is null, writeTo leaves tag 3 out entirely.
     */
    public ArrayList<String> vVersionSkip = null;

    public PullDynamicConfigNotify() {
        this.setIMaxDelay(iMaxDelay);
        this.setSMinVersion(sMinVersion);
        this.setSMaxVersion(sMaxVersion);
        this.setVVersionSkip(vVersionSkip);
    }

    public void setIMaxDelay(int iMaxDelay) {
        this.iMaxDelay = iMaxDelay;
    }

    public void setSMinVersion(String sMinVersion) {
        this.sMinVersion = sMinVersion;
    }

    public void setSMaxVersion(String sMaxVersion) {
        this.sMaxVersion = sMaxVersion;
    }

    public void setVVersionSkip(ArrayList<String> vVersionSkip) {
        this.vVersionSkip = vVersionSkip;
    }

    public int getIMaxDelay() {
        return iMaxDelay;
    }

    public String getSMinVersion() {
        return sMinVersion;
    }

    public String getSMaxVersion() {
        return sMaxVersion;
    }

    public ArrayList<String> getVVersionSkip() {
        return vVersionSkip;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this object.
     */
    public PullDynamicConfigNotify(int iMaxDelay, String sMinVersion, String sMaxVersion, ArrayList<String> vVersionSkip) {
        this.setIMaxDelay(iMaxDelay);
        this.setSMinVersion(sMinVersion);
        this.setSMaxVersion(sMaxVersion);
        this.setVVersionSkip(vVersionSkip);
    }


    /**
     * A CloneNotSupportedException from super.clone is dropped, and null is returned in that case.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        PullDynamicConfigNotify t = (PullDynamicConfigNotify) o;
        return JceUtil.equals(iMaxDelay, t.iMaxDelay) &&
                JceUtil.equals(sMinVersion, t.sMinVersion) &&
                JceUtil.equals(sMaxVersion, t.sMaxVersion) &&
                JceUtil.equals(vVersionSkip, t.vVersionSkip);
    }

    /**
     * Combines the hashes of the same four fields that equals compares, so equal notifications
     * hash alike.
     */
    public int hashCode() {
        int[] temp = new int[]{
                JceUtil.hashCode(iMaxDelay),
                JceUtil.hashCode(sMinVersion),
                JceUtil.hashCode(sMaxVersion),
                JceUtil.hashCode(vVersionSkip)
        };
        return Arrays.hashCode(temp);
    }

    /**
     * Prototype list whose one empty-string element tells the Jce reader that tag 3 holds strings.
     * It is created on the first readFrom and then shared by all instances.
     */
    static ArrayList<String> vVersionSkipCache;


    /**
     * All tags are optional; iMaxDelay falls back to its current value when tag 0 is missing.
     */
    public void readFrom(JceInputStream _ios) {
        this.setIMaxDelay(_ios.read(this.iMaxDelay, 0, false));
        this.setSMinVersion(_ios.readString(1, false));
        this.setSMaxVersion(_ios.readString(2, false));
        if (null == vVersionSkipCache) {
            vVersionSkipCache = new ArrayList<String>();
            vVersionSkipCache.add("");
        }
        this.setVVersionSkip((ArrayList<String>) _ios.read(vVersionSkipCache, 3, false));
    }

    /**
     * iMaxDelay is always written, while the strings and the list are written only when they are
     * non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iMaxDelay, 0);
        if (null != this.sMinVersion) {
            _os.write(this.sMinVersion, 1);
        }
        if (null != this.sMaxVersion) {
            _os.write(this.sMaxVersion, 2);
        }
        if (null != this.vVersionSkip) {
            _os.write(this.vVersionSkip, 3);
        }
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iMaxDelay, "iMaxDelay");
        _ds.display(this.sMinVersion, "sMinVersion");
        _ds.display(this.sMaxVersion, "sMaxVersion");
        _ds.display(this.vVersionSkip, "vVersionSkip");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag argument is unused; CREATOR performs the reverse step from the same byte array.
     */
    @Override
    public void writeToParcel(Parcel out, int flag) {

        JceOutputStream os = new JceOutputStream();

        this.writeTo(os);

        byte[] buffer = os.toByteArray();
        out.writeByteArray(buffer);
    }

    public static final Creator<PullDynamicConfigNotify> CREATOR = new Creator<PullDynamicConfigNotify>() {

        @Override
        public PullDynamicConfigNotify createFromParcel(Parcel in) {
            byte[] buffer = in.createByteArray();

            JceInputStream is = new JceInputStream();
            is.wrap(buffer);

            // A new instance supplies the defaults for any tag the bytes lack.
            PullDynamicConfigNotify gs = new PullDynamicConfigNotify();
            gs.readFrom(is);

            return gs;
        }

        @Override
        public PullDynamicConfigNotify[] newArray(int size) {
            return new PullDynamicConfigNotify[size];
        }
    };

    /**
     * Short and fully qualified Jce type names reported for this struct.
     */
    public String className() {
        return "HUYA.PullDynamicConfigNotify";
    }
    public String fullClassName() {
        return "com.duowan.HUYA.PullDynamicConfigNotify";
    }
}

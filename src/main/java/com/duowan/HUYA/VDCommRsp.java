/*
 * Carries a result code and a description string and encodes them to and from the tagged JCE
 * binary format, with tag 0 for the code and tag 1 for the text. readFrom must read the same tags
 * that writeTo writes. The Parcelable support wraps this encoding in a parcel byte array, and
 * equals and hashCode compare the same two fields.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class VDCommRsp extends JceStruct implements Cloneable, Parcelable
{
    public static final Creator<VDCommRsp> CREATOR = new Creator<VDCommRsp>()
    {
        // Decodes the byte array written by writeToParcel back into a new instance through
        // readFrom.
        public VDCommRsp createFromParcel(Parcel parcel)
        {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            VDCommRsp rsp = new VDCommRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public VDCommRsp[] newArray(int size)
        {
            return new VDCommRsp[size];
        }
    };
    public int iRet = 0;
    public String sDes = "";

    public VDCommRsp()
    {
        setIRet(this.iRet);
        setSDes(this.sDes);
    }

    public VDCommRsp(int iRet, String sDes)
    {
        setIRet(iRet);
        setSDes(sDes);
    }

    public String className()
    {
        return "HUYA.VDCommRsp";
    }

    /**
     * Object.clone makes a shallow copy; since the fields are an int and an immutable String, the
     * copy still stands on its own. Null is returned only if super.clone throws.
     */
    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
        }
        return copy;
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.sDes, "sDes");
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The getClass comparison means a subclass instance never equals a VDCommRsp, even when the
     * fields match.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        VDCommRsp other = (VDCommRsp)o;
        return (JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.sDes, other.sDes));
    }

    public String fullClassName()
    {
        return "com.duowan.HUYA.VDCommRsp";
    }

    public int getIRet()
    {
        return this.iRet;
    }

    public String getSDes()
    {
        return this.sDes;
    }

    public int hashCode()
    {
        int[] hashes = new int[2];
        hashes[0] = JceUtil.hashCode(this.iRet);
        hashes[1] = JceUtil.hashCode(this.sDes);
        return Arrays.hashCode(hashes);
    }

    public void readFrom(JceInputStream stream)
    {
        // Both tags are optional; when tag 0 is absent, the current iRet serves as the default.
        setIRet(stream.read(this.iRet, 0, false));
        setSDes(stream.readString(1, false));
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public void setSDes(String sDes)
    {
        this.sDes = sDes;
    }

    public void writeTo(JceOutputStream stream)
    {
        // iRet is always written but a null sDes is skipped, so VDCommRsp(0, null) encodes only
        // tag 0.
        stream.write(this.iRet, 0);
        if (this.sDes != null)
            stream.write(this.sDes, 1);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}

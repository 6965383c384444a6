/*
 * Carries a single request header as a JCE struct under tag 1, and lets it cross Android process
 * boundaries by encoding it to JCE bytes inside a Parcel. writeTo and readFrom are the two halves
 * of the wire format, and writeToParcel and CREATOR.createFromParcel wrap them. A parcel round
 * trip therefore goes writeTo, then a byte array, then a fresh default instance filled by
 * readFrom. equals and hashCode both look only at the header, which keeps them consistent.
 */
package com.dallevex.mobile.security.script.utils.ScriptPlatformServer;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetScriptReq extends JceStruct implements Cloneable, Parcelable
{

    public GetScriptReq()
    {
        // A default instance starts with no header, and writeTo then emits nothing for it.
        setHeader(null);
    }

    public GetScriptReq(ReqHeader reqheader)
    {
        setHeader(reqheader);
    }

    public String className()
    {
        return "ScriptPlatformServer.GetScriptReq";
    }

    public Object clone()
    {
        Object obj;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            obj = null;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        (new JceDisplayer(stringbuilder, level)).display(header, "header");
    }

    public int describeContents()
    {
        return 0;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // The getClass comparison means a subclass instance never equals a GetScriptReq, even when
        // it has the same header.
        if(obj != null && getClass() == obj.getClass())
        {
            GetScriptReq getscriptreq = (GetScriptReq)obj;
            return JceUtil.equals(header, getscriptreq.header);
        } else
        {
            return false;
        }
    }

    public String fullClassName()
    {
        return "com.dallevex.mobile.security.script.utils.ScriptPlatformServer.GetScriptReq";
    }

    public ReqHeader getHeader()
    {
        return header;
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode(header)
        });
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The static template is built once, on the first read, and reused by every later readFrom
        // on any instance of this class.
        if(cache_header == null)
            cache_header = new ReqHeader();
        // Tag 1 must match the tag writeTo uses, and the false argument marks it as optional.
        setHeader((ReqHeader)jceinputstream.read(cache_header, 1, false));
    }

    public void setHeader(ReqHeader reqheader)
    {
        header = reqheader;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null header is left out of the stream rather than written, so reading those bytes back
        // relies on the tag being optional.
        if(header != null)
            jceoutputstream.write(header, 1);
    }

    public void writeToParcel(Parcel out, int flags)
    {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    public static final Parcelable.Creator<GetScriptReq> CREATOR = new Parcelable.Creator<GetScriptReq>() {

        public GetScriptReq createFromParcel(Parcel parcel)
        {
            // Reads the single byte array that writeToParcel wrote, so the two must keep the same
            // layout in the parcel.
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            GetScriptReq getscriptreq = new GetScriptReq();
            getscriptreq.readFrom(jceinputstream);
            return getscriptreq;
        }

        public GetScriptReq[] newArray(int size)
        {
            return new GetScriptReq[size];
        }

    }
;
    static ReqHeader cache_header;
    public ReqHeader header = null;
}

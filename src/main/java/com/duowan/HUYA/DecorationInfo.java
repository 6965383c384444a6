/*
 * A JCE-serialized record with five tagged fields (tags 0 to 4) that can also travel through
 * Android Parcels. writeTo and readFrom encode and decode the fields in tag order. writeToParcel
 * wraps the writeTo bytes in a single byte array, and CREATOR reverses this by building a default
 * instance and calling readFrom. The static cache_vData is shared by every instance and only
 * serves as the type template for decoding tag 2.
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

public class DecorationInfo extends JceStruct implements Cloneable, Parcelable
{
    /**
     * One-element byte array handed to the input stream as the template for tag 2. It is created
     * lazily on the first readFrom call and then reused by later calls on any instance.
     */
    static byte[] cache_vData;
    public int iAppId = 0;
    public int iViewType = 0;
    public byte[] vData = null;
    public long lSourceId = 0;
    public int iType = 0;

    /**
     * Passes each field's initializer value through its setter, so a new instance matches one
     * built by the five-argument constructor with zeros and null.
     */
    public DecorationInfo()
    {
        setIAppId( 0 );
        setIViewType( this.iViewType );
        setVData( this.vData );
        setLSourceId( this.lSourceId );
        setIType( this.iType );
    }

    public Object clone()
    {
        Object o = null;

        try
        {
            // Object.clone copies field by field, so the clone shares the same vData array with
            // this instance. The empty catch would leave null only if cloning were refused, which
            // implementing Cloneable rules out.
            o = super.clone();
        }
        catch ( CloneNotSupportedException e )
        {
        }

        return o;
    }

    public void display( StringBuilder sb, int level )
    {
        JceDisplayer ds = new JceDisplayer( sb, level );
        ds.display( this.iAppId, "iAppId" );
        ds.display( this.iViewType, "iViewType" );
        ds.display( this.vData, "vData" );
        ds.display( this.lSourceId, "lSourceId" );
        ds.display( this.iType, "iType" );
    }

    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || (getClass() != o.getClass()) )
            return false;
        DecorationInfo decorationinfo = ( DecorationInfo ) o;
        // Compares the same five fields that hashCode combines, so equal objects get equal hashes.
        return  JceUtil.equals( this.iAppId, decorationinfo.iAppId ) && JceUtil.equals( this.iViewType, decorationinfo.iViewType ) && JceUtil.equals( this.vData, decorationinfo.vData ) && JceUtil.equals( this.lSourceId, decorationinfo.lSourceId ) && JceUtil.equals( this.iType, decorationinfo.iType );
    }

    public String fullClassName()
    {
        return "com.duowan.HUYA.DecorationInfo";
    }

    public int getIAppId()
    {
        return iAppId;
    }

    public int getIType()
    {
        return iType;
    }

    public int getIViewType()
    {
        return iViewType;
    }

    public long getLSourceId()
    {
        return lSourceId;
    }

    public byte[] getVData()
    {
        return vData;
    }

    public int hashCode()
    {
        // Each slot holds one field's hash in tag order, and Arrays.hashCode then folds them in as
        // 31 times the running value plus the next slot.
        int hashes[] = new int[5];
        hashes[0] = JceUtil.hashCode( this.iAppId );
        hashes[1] = JceUtil.hashCode( this.iViewType );
        hashes[2] = JceUtil.hashCode( this.vData );
        hashes[3] = JceUtil.hashCode( this.lSourceId );
        hashes[4] = JceUtil.hashCode( this.iType );
        return  Arrays.hashCode( hashes );
    }

    public void readFrom( JceInputStream jceinputstream )
    {
        // Each read passes the current value and false, which marks the tag as optional. The tag
        // numbers must match those in writeTo, or decoded values would land in the wrong fields.
        setIAppId( jceinputstream.read( this.iAppId, 0, false ) );
        setIViewType( jceinputstream.read( this.iViewType, 1, false ) );
        if ( null == cache_vData )
        {
            cache_vData = new byte[1];
            cache_vData[0] = 0;
        }
        setVData( jceinputstream.read( cache_vData, 2, false ) );
        setLSourceId( jceinputstream.read( this.lSourceId, 3, false ) );
        setIType( jceinputstream.read( this.iType, 4, false ) );
    }

    public void setIAppId( int i )
    {
        iAppId = i;
    }

    public void setIType( int i )
    {
        iType = i;
    }

    public void setIViewType( int i )
    {
        iViewType = i;
    }

    public void setLSourceId( long l )
    {
        lSourceId = l;
    }

    public void setVData( byte data[] )
    {
        vData = data;
    }

    public void writeTo( JceOutputStream jceoutputstream )
    {
        jceoutputstream.write( this.iAppId, 0 );
        jceoutputstream.write( this.iViewType, 1 );
        // A null vData is skipped rather than written, so tag 2 is simply absent from the encoded
        // bytes.
        if ( null != this.vData )
        {
            jceoutputstream.write( this.vData, 2 );
        }
        jceoutputstream.write( this.lSourceId, 3 );
        jceoutputstream.write( this.iType, 4 );
    }
    
    /**
     * Arguments follow tag order: app id, view type, data, source id, type.
     */
    public DecorationInfo( int i, int j, byte data[], long l, int k )
    {
        setIAppId( i );
        setIViewType( j );
        setVData( data );
        setLSourceId( l );
        setIType( k );
    }

    public String className()
    {
        return "HUYA.DecorationInfo";
    }
    
    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel( android.os.Parcel parcel, int i )
    {
        // The Parcel carries one opaque byte array holding the full JCE encoding, so the field
        // layout is set by writeTo and readFrom, not by Parcel calls.
        com.duowan.taf.jce.JceOutputStream jceoutputstream = new com.duowan.taf.jce.JceOutputStream();
        writeTo( jceoutputstream );
        parcel.writeByteArray( jceoutputstream.toByteArray() );
    }

    public static final android.os.Parcelable.Creator<DecorationInfo> CREATOR = new android.os.Parcelable.Creator<DecorationInfo>()
    {

        public DecorationInfo createFromParcel( android.os.Parcel parcel )
        {
            // Reads back the single byte array written by writeToParcel, so this read must mirror
            // that write exactly.
            byte data[] = parcel.createByteArray();
            com.duowan.taf.jce.JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap( data );
            DecorationInfo decorationinfo = new DecorationInfo();
            decorationinfo.readFrom( jceinputstream );
            return decorationinfo;
        }

        public DecorationInfo[] newArray( int i )
        {
            // Every slot of the returned array starts as null.
            return new DecorationInfo[i];
        }

    };

}

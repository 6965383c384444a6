/*
 * Holds a response made of a base response block and a list of channel entries, and converts it to
 * and from the tagged JCE binary form. writeTo emits baseRsp under tag 0 and channelList under tag
 * 1, and readFrom reads the same two tags back. Android parceling reuses that encoding:
 * writeToParcel stores the JCE bytes as one byte array, and CREATOR decodes them into a fresh
 * instance through readFrom. Equality and hashing compare the same two fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetInterestListRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static type sample shared by all instances and created lazily in readFrom; it only tells the
     * stream which type to decode for tag 0, and cache_channelList below does the same for tag 1.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;

    static ArrayList<ChannelInfo> cache_channelList;
    public ArrayList<ChannelInfo> channelList = null;

    /**
     * Both fields stay null; the setter calls only reassign their initial values.
     */
    public GetInterestListRsp() {
        setBaseRsp(baseRsp);
        setChannelList(channelList);
    }
    public void display(StringBuilder sb, int level) {
        JceDisplayer disp = new JceDisplayer(sb, level);
        disp.display(baseRsp, "baseRsp");
        disp.display(channelList, "channelList");
    }

    /**
     * Returns whatever super.clone yields, or null if that call throws CloneNotSupportedException.
     */
    public Object clone() {
        Object ret = null;
        try {
            ret = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return ret;
    }

    @Override
    public boolean equals(Object arg0) {
        if (this == arg0)
            return true;
        if (null == arg0)
            return false;
        if (getClass() != arg0.getClass())
            return false;
        GetInterestListRsp that = (GetInterestListRsp) arg0;
        return (JceUtil.equals(baseRsp, that.baseRsp))
                && (JceUtil.equals(channelList, that.channelList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Folds the per-field hashes through Arrays.hashCode over the same two fields that equals
        // compares, so equal objects hash alike.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp),
                JceUtil.hashCode(channelList) });
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) (_is.read(cache_baseRsp, 0, false)));

        // The sample list holds one empty ChannelInfo so the stream has an element type for
        // decoding the list's contents.
        if (null == cache_channelList) {
            cache_channelList = new ArrayList<ChannelInfo>();
            ChannelInfo var_tmp = new ChannelInfo();
            cache_channelList.add(var_tmp);
        }
        // Both tags are read as optional (false flag), which matches writeTo leaving out null
        // fields.
        setChannelList((ArrayList<ChannelInfo>) (_is.read(cache_channelList, 1,
                false)));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped rather than written, so an instance with both fields null
        // encodes to no fields at all.
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        if (null != channelList) {
            _os.write(channelList, 1);
        }
    }

    public GetInterestListRsp(BaseRsp baseRsp, ArrayList<ChannelInfo> channelList) {
        setBaseRsp(baseRsp);
        setChannelList(channelList);
    }

    public String className() {
        return "huyahive.GetInterestListRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetInterestListRsp";
    }

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public ArrayList<ChannelInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<ChannelInfo> channelList) {
        this.channelList = channelList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored; the whole struct travels as one JCE-encoded byte array.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<GetInterestListRsp> CREATOR = new Creator<GetInterestListRsp>() {

        @Override
        public GetInterestListRsp createFromParcel(Parcel parcel) {
            // Reads back the single byte array that writeToParcel wrote, so both sides must keep
            // the same encoding.
            byte[] bytes = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(bytes);
            GetInterestListRsp result = new GetInterestListRsp();
            result.readFrom(_is);
            return result;
        }

        @Override
        public GetInterestListRsp[] newArray(int size) {
            return new GetInterestListRsp[size];
        }
    };

}

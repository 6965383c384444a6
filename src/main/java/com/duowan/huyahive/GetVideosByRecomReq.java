/*
 * Holds the fields of a request, each bound to a numbered JCE tag from 0 to 6, and converts it to
 * and from the JCE binary format and an Android Parcel. writeTo encodes the fields in tag order
 * and readFrom decodes them through static type templates that every instance shares and that are
 * created on the first decode. writeToParcel stores the JCE bytes in the parcel, and CREATOR
 * reverses this by building an empty instance and calling readFrom. Both paths therefore depend on
 * writeTo and readFrom agreeing on every tag and type.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class GetVideosByRecomReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Encoded at tag 0, the only tag that readFrom reads with the required flag set.
     */
    public BaseReq baseReq = null;
    public long userId = 0;
    public int gesture = 0;
    /**
     * Raw bytes at tag 3; this class neither builds nor parses their content.
     */
    public byte[] pageContext = null;
    public String interestIds = "";
    public int teenMode = 0;
    /**
     * String-to-string map at tag 6; null by default and skipped by writeTo while it is null.
     */
    public Map<String, String> mParams = null;

    /**
     * Each setter stores the value the field already holds, so a new instance keeps its
     * initializer defaults; CREATOR builds through this constructor before readFrom fills the
     * fields.
     */
    public GetVideosByRecomReq() {
        this.setBaseReq(baseReq);
        this.setUserId(userId);
        this.setGesture(gesture);
        this.setPageContext(pageContext);
        this.setInterestIds(interestIds);
        this.setTeenMode(teenMode);
        this.setMParams(mParams);
    }

    public void setBaseReq(BaseReq baseReq)
    {
        this.baseReq = baseReq;
    }


    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }


    public long getUserId()
    {
        return userId;
    }

    public void setGesture(int gesture)
    {
        this.gesture = gesture;
    }


    public int getGesture()
    {
        return gesture;
    }

    public void setPageContext(byte[] pageContext)
    {
        this.pageContext = pageContext;
    }


    public byte[] getPageContext()
    {
        return pageContext;
    }

    public void setInterestIds(String interestIds)
    {
        this.interestIds = interestIds;
    }


    public String getInterestIds()
    {
        return interestIds;
    }

    public void setTeenMode(int teenMode)
    {
        this.teenMode = teenMode;
    }


    public int getTeenMode()
    {
        return teenMode;
    }

    public void setMParams(Map<String, String> mParams)
    {
        this.mParams = mParams;
    }


    public Map<String, String> getMParams()
    {
        return mParams;
    }


    public GetVideosByRecomReq(BaseReq baseReq, long userId, int gesture, byte[] pageContext, String interestIds, int teenMode, Map<String, String> mParams)
    {
        this.setBaseReq(baseReq);
        this.setUserId(userId);
        this.setGesture(gesture);
        this.setPageContext(pageContext);
        this.setInterestIds(interestIds);
        this.setTeenMode(teenMode);
        this.setMParams(mParams);
    }


    /**
     * Returns null instead of throwing if super.clone() reports CloneNotSupportedException.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    /**
     * Compares all seven fields through JceUtil.equals. A field added here must also be added to
     * hashCode so that equal objects keep equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

       GetVideosByRecomReq other = (GetVideosByRecomReq)o;

        return JceUtil.equals(baseReq, other.baseReq) && JceUtil.equals(userId, other.userId) && JceUtil.equals(gesture, other.gesture) && JceUtil.equals(pageContext, other.pageContext) && JceUtil.equals(interestIds, other.interestIds) && JceUtil.equals(teenMode, other.teenMode) && JceUtil.equals(mParams, other.mParams);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseReq), JceUtil.hashCode(userId), JceUtil.hashCode(gesture), JceUtil.hashCode(pageContext), JceUtil.hashCode(interestIds), JceUtil.hashCode(teenMode), JceUtil.hashCode(mParams) });
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseReq, "baseReq");
        _ds.display(userId, "userId");
        _ds.display(gesture, "gesture");
        _ds.display(pageContext, "pageContext");
        _ds.display(interestIds, "interestIds");
        _ds.display(teenMode, "teenMode");
        _ds.display(mParams, "mParams");
    }

    /**
     * The primitive reads pass the current field value, and the stream returns that value when the
     * tag is absent. For example, if tag 1 is missing, userId keeps its prior value, which is 0 on
     * a fresh instance.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream _is) {
        // The static template is created once and shared by all instances; it only tells the
        // stream which struct type to build at tag 0.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        this.setBaseReq( (BaseReq) _is.read(cache_baseReq, 0, true));
        this.setUserId(_is.read(userId, 1, false));
        this.setGesture(_is.read(gesture, 2, false));
        // A one-byte array acts as the type template so that tag 3 is decoded as a byte array.
        if (null == cache_pageContext) {
            cache_pageContext = new byte[]{ 0 };
        }
        this.setPageContext(_is.read(cache_pageContext, 3, false));
        this.setInterestIds(_is.readString(4, false));
        this.setTeenMode(_is.read(teenMode, 5, false));
        //mParams的默认值为null
        if (cache_mParams == null) {
            // The map needs one sample entry so the decoder knows the key and value types of tag
            // 6.
            cache_mParams = new HashMap<String, String>();
            String __key = "";
            String __value = "";
            cache_mParams.put(__key, __value);
        }
        this.setMParams((Map<String, String>)_is.read(cache_mParams, 6, false));
    }

    /**
     * The write calls for tags 0, 1, 2 and 5 are unconditional. Tags 3, 4 and 6 are omitted while
     * their field is null, and readFrom treats them as optional.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(baseReq, 0);
        _os.write(userId, 1);
        _os.write(gesture, 2);
        if (null != pageContext) {
            _os.write(pageContext, 3);
        }
        if (null != interestIds) {
            _os.write(interestIds, 4);
        }
        _os.write(teenMode, 5);
        if (null != mParams) {
            _os.write(mParams, 6);
        }
    }

    /**
     * Reads back the byte array written by writeToParcel, wraps it in a JCE stream and decodes it
     * into a new instance.
     */
    static public final Creator<GetVideosByRecomReq> CREATOR = new Creator<GetVideosByRecomReq>() {
        public GetVideosByRecomReq createFromParcel(Parcel source) {
            byte[] rawData = source.createByteArray();
                JceInputStream tis = new JceInputStream();
                tis.wrap(rawData);

                GetVideosByRecomReq result = new GetVideosByRecomReq();
                result.readFrom(tis);
                return result;
        }

        public GetVideosByRecomReq[] newArray(int size) {
            return new GetVideosByRecomReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the whole struct to JCE bytes and writes them as one byte array, the form that
     * createFromParcel expects; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            JceOutputStream tos = new JceOutputStream();
            writeTo(tos);
            parcel.writeByteArray(tos.toByteArray());
    }


    // Type templates for decoding, created on first read
    static BaseReq cache_baseReq;
    static byte[] cache_pageContext;
    static Map<String, String> cache_mParams;

    public String fullClassName() {
        return "com.duowan.huyahive.GetVideosByRecomReq";
    }

    public String className() {
        return "huyahive.GetVideosByRecomReq";
    }

}

/*
 * Carries a request made of a base request block and a search key string, and encodes them as JCE
 * tags 0 and 1. writeTo and readFrom must agree on those tag numbers. The Parcelable methods route
 * through them by storing the whole JCE encoding as one byte array. The base block at tag 0 is
 * read as required, while the key at tag 1 is optional.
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

public class GetSearchSuggestionReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * 基础信息
     */
    public BaseReq baseReq = null;
    /**
     * 搜索关键字
     */
    public String searchKey = "";

    /**
     * Reapplies the initializer values, which leaves baseReq null and searchKey empty.
     */
    public GetSearchSuggestionReq() {
        setBaseReq(this.baseReq);
        setSearchKey(this.searchKey);
    }

    /**
     * Both arguments are stored as given by the setters, with no checks.
     */
    public GetSearchSuggestionReq(BaseReq baseReq, String str) {
        setBaseReq(baseReq);
        setSearchKey(str);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.GetSearchSuggestionReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetSearchSuggestionReq";
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setSearchKey(String str) {
        this.searchKey = str;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    /**
     * Packs the object as the JCE bytes produced by writeTo; CREATOR below turns them back into an
     * object through readFrom.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetSearchSuggestionReq> CREATOR = new Creator<GetSearchSuggestionReq>() {
        @Override
        public GetSearchSuggestionReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetSearchSuggestionReq obj = new GetSearchSuggestionReq();
            obj.readFrom(is);
            return obj;
        }

        @Override
        public GetSearchSuggestionReq[] newArray(int size) {
            return new GetSearchSuggestionReq[size];
        }
    };

    /**
     * baseReq is written without a null check, which pairs with readFrom treating tag 0 as
     * required. searchKey goes out under tag 1 only when it is non-null.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.baseReq, 0);
        String str = this.searchKey;
        if (str != null) {
            os.write(str, 1);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.searchKey, "searchKey");
    }

    /**
     * Equal only for the exact same class, with baseReq and searchKey equal per JceUtil.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetSearchSuggestionReq other = (GetSearchSuggestionReq) obj;
        if (!JceUtil.equals(this.baseReq, other.baseReq) || !JceUtil.equals(this.searchKey, other.searchKey)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two field hashes in tag order, so objects that are equal also hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.searchKey)});
    }

    /**
     * Shared decoding template for tag 0, built on the first readFrom call and reused by all later
     * reads.
     */
    static BaseReq cache_baseReq;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true flag makes tag 0 mandatory, so the stream rejects input that lacks it instead
        // of producing a request without a base block.
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        // Tag 1 is optional, so a request encoded without a key still decodes.
        setSearchKey(_is.readString(1, false));
    }

    /**
     * Returns null instead of throwing if the superclass clone refuses.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}

/*
 * Returns the hot search terms as a base response plus a list of SearchKeyInfo entries, encoded
 * with JCE under tags 0 and 1. Both fields are optional on each side: writeTo skips null ones and
 * readFrom does not require either tag. writeToParcel and CREATOR pass the encoded bytes through a
 * parcel. equals, hashCode and display cover both fields.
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

/**
 * 搜索热词返回
 */
public class SearchKeyRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototypes shared by every instance and created on the first readFrom. They only tell the
     * stream what to decode.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<SearchKeyInfo> cache_keyInfoList;
    public BaseRsp baseRsp = null;
    //热词集合
    public ArrayList<SearchKeyInfo> keyInfoList = null;

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setKeyInfoList(ArrayList<SearchKeyInfo> keyInfoList) {
        this.keyInfoList = keyInfoList;
    }

    public ArrayList<SearchKeyInfo> getKeyInfoList() {
        return this.keyInfoList;
    }

    /**
     * Setters receive the initial values, so both fields start null.
     */
    public SearchKeyRsp() {
        setBaseRsp(this.baseRsp);
        setKeyInfoList(this.keyInfoList);
    }

    public SearchKeyRsp(BaseRsp baseRsp2, ArrayList<SearchKeyInfo> keyInfoList2) {
        setBaseRsp(baseRsp2);
        setKeyInfoList(keyInfoList2);
    }

    public String className() {
        return "huyahive.SearchKeyRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.SearchKeyRsp";
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<SearchKeyRsp> CREATOR = new Creator<SearchKeyRsp>() {
        @Override
        public SearchKeyRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            SearchKeyRsp searchkeyrsp = new SearchKeyRsp();
            searchkeyrsp.readFrom(jceInputStream);
            return searchkeyrsp;
        }

        @Override
        public SearchKeyRsp[] newArray(int i) {
            return new SearchKeyRsp[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * A null list is skipped entirely, which encodes differently from an empty list.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.baseRsp != null) {
            stream.write(this.baseRsp, 0);
        }
        if (this.keyInfoList != null) {
            stream.write(this.keyInfoList, 1);
        }
    }

    public void readFrom(JceInputStream stream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) stream.read(cache_baseRsp, 0, false));
        // One SearchKeyInfo in the cached list gives the reader the element type for tag 1.
        if (cache_keyInfoList == null) {
            cache_keyInfoList = new ArrayList<>();
            SearchKeyInfo local_SearchKeyInfo = new SearchKeyInfo();
            cache_keyInfoList.add(local_SearchKeyInfo);
        }
        // The raw ArrayList cast follows from the stream's untyped return value.
        setKeyInfoList((ArrayList) stream.read(cache_keyInfoList, 1, false));
    }

    public Object clone() {
        try {
            return (SearchKeyRsp) super.clone();
        } catch (CloneNotSupportedException exception) {
            return null;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SearchKeyRsp local_SearchKeyRsp = (SearchKeyRsp) other;
        // Both baseRsp and the list are compared through JceUtil.equals.
        if (!JceUtil.equals(this.baseRsp, local_SearchKeyRsp.baseRsp) || !JceUtil.equals(this.keyInfoList, local_SearchKeyRsp.keyInfoList)) {
            return false;
        }
        return true;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer local_JceDisplayer = new JceDisplayer(builder, level);
        local_JceDisplayer.display(this.baseRsp, "baseRsp");
        local_JceDisplayer.display(this.keyInfoList, "keyInfoList");
    }

    public int hashCode() {
        // For field hashes 3 and 4 the result is 31 * (31 + 3) + 4 = 1058.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.keyInfoList)});
    }
}

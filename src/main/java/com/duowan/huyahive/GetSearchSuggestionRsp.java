/*
 * Holds a reply with a status block and two lists, one of AccurateSearch entries and one of
 * SearchSuggestion entries, and encodes them as JCE tags 0, 1 and 2. writeTo skips null fields and
 * readFrom treats every tag as optional, so either list may be missing on the wire. Parcel
 * transport wraps the same JCE bytes in a single byte array. Static template objects, filled on
 * first decode, tell the stream the element type of each list.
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
 * 获取搜索建议
 */
public class GetSearchSuggestionRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag 0, which is omitted from the output while null.
     */
    public BaseRsp baseRsp = null;
    /**
     * 精准搜索
     */
    public ArrayList<AccurateSearch> accurateSearchList = null;
    /**
     * 搜索建议
     */
    public ArrayList<SearchSuggestion> suggestionList = null;

    /**
     * Runs the setters with the initializer values, so all three fields start null.
     */
    public GetSearchSuggestionRsp() {
        setBaseRsp(this.baseRsp);
        setAccurateSearchList(this.accurateSearchList);
        setSuggestionList(this.suggestionList);
    }

    /**
     * The two lists are kept as the same references the caller passed, so edits made through
     * either reference show in both places.
     */
    public GetSearchSuggestionRsp(BaseRsp baseRsp, ArrayList<AccurateSearch> arrayList, ArrayList<SearchSuggestion> arrayList2) {
        setBaseRsp(baseRsp);
        setAccurateSearchList(arrayList);
        setSuggestionList(arrayList2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.GetSearchSuggestionRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetSearchSuggestionRsp";
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setAccurateSearchList(ArrayList<AccurateSearch> arrayList) {
        this.accurateSearchList = arrayList;
    }

    public ArrayList<AccurateSearch> getAccurateSearchList() {
        return this.accurateSearchList;
    }

    public void setSuggestionList(ArrayList<SearchSuggestion> arrayList) {
        this.suggestionList = arrayList;
    }

    public ArrayList<SearchSuggestion> getSuggestionList() {
        return this.suggestionList;
    }

    /**
     * Writes the JCE encoding from writeTo as one byte array; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    /**
     * Rebuilds an instance by wrapping the parcel's byte array in a JceInputStream and running
     * readFrom on a default-constructed object.
     */
    public static final Creator<GetSearchSuggestionRsp> CREATOR = new Creator<GetSearchSuggestionRsp>() {
        @Override
        public GetSearchSuggestionRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetSearchSuggestionRsp obj = new GetSearchSuggestionRsp();
            obj.readFrom(is);
            return obj;
        }

        @Override
        public GetSearchSuggestionRsp[] newArray(int size) {
            return new GetSearchSuggestionRsp[size];
        }
    };

    /**
     * Tags here (status 0, accurate list 1, suggestion list 2) must stay in step with readFrom. A
     * null list is not written, so it decodes as an absent tag rather than an empty list.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            os.write(baseRsp, 0);
        }
        ArrayList<AccurateSearch> arrayList = this.accurateSearchList;
        if (arrayList != null) {
            os.write(arrayList, 1);
        }
        ArrayList<SearchSuggestion> arrayList2 = this.suggestionList;
        if (arrayList2 != null) {
            os.write(arrayList2, 2);
        }
    }

    /**
     * Appends each field under its name, in tag order, at the given indentation level.
     */
    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.accurateSearchList, "accurateSearchList");
        jceDisplayer.display(this.suggestionList, "suggestionList");
    }

    /**
     * Requires the exact same class, then compares the status block and both lists through
     * JceUtil.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetSearchSuggestionRsp other = (GetSearchSuggestionRsp) obj;
        if (!JceUtil.equals(this.baseRsp, other.baseRsp) || !JceUtil.equals(this.accurateSearchList, other.accurateSearchList) || !JceUtil.equals(this.suggestionList, other.suggestionList)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the three fields in tag order, matching what equals compares.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.accurateSearchList), JceUtil.hashCode(this.suggestionList)});
    }

    /**
     * Static prototypes shared by all instances, created lazily inside readFrom and used only as
     * type templates for decoding.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<AccurateSearch> cache_accurateSearchList;
    static ArrayList<SearchSuggestion> cache_suggestionList;

    /**
     * All three reads pass false for the required flag, so a reply carrying only some of the tags
     * still decodes.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (cache_accurateSearchList == null) {
            // the list template needs one sample element for decoding
            cache_accurateSearchList = new ArrayList<>();
            cache_accurateSearchList.add(new AccurateSearch());
        }
        setAccurateSearchList((ArrayList) _is.read(cache_accurateSearchList, 1, false));
        // Same template rule as tag 1: the single SearchSuggestion element fixes the element type
        // for tag 2.
        if (cache_suggestionList == null) {
            cache_suggestionList = new ArrayList<>();
            cache_suggestionList.add(new SearchSuggestion());
        }
        setSuggestionList((ArrayList) _is.read(cache_suggestionList, 2, false));
    }

    /**
     * Falls back to null if the superclass clone throws CloneNotSupportedException.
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

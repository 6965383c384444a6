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
import java.util.HashMap;
import java.util.Map;

/**
 * Comment request. baseReq is the only field read with true; all others are read with false.
 * imageUrls and behaviorMap are optional and may stay null.
 */
public class PostCmtReq extends JceStruct implements Cloneable, Parcelable {
    public static final Creator<PostCmtReq> CREATOR = new Creator<PostCmtReq>() {
        public PostCmtReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.G(bytes);
            PostCmtReq postCmtReq = new PostCmtReq();
            postCmtReq.readFrom(stream);
            return postCmtReq;
        }

        public PostCmtReq[] newArray(int i) {
            return new PostCmtReq[i];
        }
    };
    /**
     * These static objects are created on the first readFrom. Every later read by any instance
     * reuses them, so nothing else should modify them.
     */
    static BaseReq cache_baseReq;
    static Map<String, String> cache_behaviorMap;
    static ArrayList<String> cache_imageUrls;
    public BaseReq baseReq;
    public Map<String, String> behaviorMap;
    public String content;
    public ArrayList<String> imageUrls;
    public long objectId;
    public int objectType;
    public String postToken;

    /**
     * Strings start as "", while baseReq, imageUrls and behaviorMap start as null. writeTo skips a
     * null list or map, but it writes baseReq with no null check.
     */
    public PostCmtReq() {
        this.baseReq = null;
        this.objectType = 0;
        this.objectId = 0;
        this.content = "";
        this.imageUrls = null;
        this.postToken = "";
        this.behaviorMap = null;
        setBaseReq(this.baseReq);
        setObjectType(this.objectType);
        setObjectId(this.objectId);
        setContent(this.content);
        setImageUrls(this.imageUrls);
        setPostToken(this.postToken);
        setBehaviorMap(this.behaviorMap);
    }

    /**
     * Values are stored as given; null strings, lists or maps are not replaced with empty ones.
     */
    public PostCmtReq(BaseReq baseReq, int objectType, long objectId, String content, ArrayList<String> imageUrls, String postToken, Map<String, String> behaviorMap) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setContent(content);
        setImageUrls(imageUrls);
        setPostToken(postToken);
        setBehaviorMap(behaviorMap);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "huyahive.PostCmtReq";
    }

    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.g(this.baseReq, "baseReq");
        jceDisplayer.e(this.objectType, "objectType");
        jceDisplayer.f(this.objectId, "objectId");
        jceDisplayer.i(this.content, "content");
        jceDisplayer.j(this.imageUrls, "imageUrls");
        jceDisplayer.i(this.postToken, "postToken");
        jceDisplayer.k(this.behaviorMap, "behaviorMap");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        PostCmtReq postCmtReq;
        if (getClass() == obj.getClass()) {
            postCmtReq = (PostCmtReq) obj;
            // All seven fields take part. Keep this list identical to the one in hashCode, or
            // equal objects could hash differently.
            if (JceUtil.h(this.baseReq, postCmtReq.baseReq) && JceUtil.f(this.objectType, postCmtReq.objectType) && JceUtil.g(this.objectId, postCmtReq.objectId) && JceUtil.h(this.content, postCmtReq.content) && JceUtil.h(this.imageUrls, postCmtReq.imageUrls) && JceUtil.h(this.postToken, postCmtReq.postToken) && JceUtil.h(this.behaviorMap, postCmtReq.behaviorMap)) {
                return true;
            }
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.PostCmtReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public Map<String, String> getBehaviorMap() {
        return this.behaviorMap;
    }

    public String getContent() {
        return this.content;
    }

    public ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public long getObjectId() {
        return this.objectId;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public String getPostToken() {
        return this.postToken;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.baseReq), JceUtil.m(this.objectType), JceUtil.n(this.objectId), JceUtil.o(this.content), JceUtil.o(this.imageUrls), JceUtil.o(this.postToken), JceUtil.o(this.behaviorMap)});
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // This is the only field here read with true, unlike the false passed for every other
        // field.
        setBaseReq((BaseReq) jceInputStream.h(cache_baseReq, 0, true));
        // The current field value is passed in. On an instance built by CREATOR or the default
        // constructor that value is 0.
        setObjectType(jceInputStream.f(this.objectType, 1, false));
        setObjectId(jceInputStream.g(this.objectId, 2, false));
        setContent(jceInputStream.z(3, false));
        // The list is seeded with a single "" and the map with a single "" to "" entry, each only
        // once. They are shared through the static fields above.
        if (cache_imageUrls == null) {
            cache_imageUrls = new ArrayList();
            cache_imageUrls.add("");
        }
        setImageUrls((ArrayList) jceInputStream.i(cache_imageUrls, 4, false));
        setPostToken(jceInputStream.z(5, false));
        if (cache_behaviorMap == null) {
            cache_behaviorMap = new HashMap();
            cache_behaviorMap.put("", "");
        }
        setBehaviorMap((Map) jceInputStream.i(cache_behaviorMap, 6, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setBehaviorMap(Map<String, String> behaviorMap) {
        this.behaviorMap = behaviorMap;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setPostToken(String postToken) {
        this.postToken = postToken;
    }

    /**
     * The numbers 0 to 6 must match readFrom. objectType and objectId are always written, even
     * when 0. content, imageUrls, postToken and behaviorMap are omitted when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.j(this.baseReq, 0);
        jceOutputStream.h(this.objectType, 1);
        jceOutputStream.i(this.objectId, 2);
        String str = this.content;
        if (str != null) {
            jceOutputStream.l(str, 3);
        }
        ArrayList arrayList = this.imageUrls;
        if (arrayList != null) {
            jceOutputStream.m(arrayList, 4);
        }
        str = this.postToken;
        if (str != null) {
            jceOutputStream.l(str, 5);
        }
        Map map = this.behaviorMap;
        if (map != null) {
            jceOutputStream.n(map, 6);
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.d());
    }
}

/*
 * Describes one user in search results: the user at tag 0, a follow flag at 1, a list of their
 * videos at 2 and a has-more flag at 3. writeTo skips the user and the list when null and always
 * writes the two int flags. readFrom treats all four tags as optional, using a shared SimpleUser
 * template and a one-element FeedInfo list template to tell the stream what to build.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A user found by search: the user, whether the viewer follows them (1) or not (0), some of their
 * videos and whether there are more.
 */
public class UserSearchInfo extends JceStruct {
    static SimpleUser cache_simpleUser;
    static ArrayList<FeedInfo> cache_userFeedInfoList;

    public SimpleUser simpleUser = null;
    /**
     * Kept as an int, matching its wire type; the code here never checks its value.
     */
    public int followed = 0;
    public ArrayList<FeedInfo> userFeedInfoList = null;
    /**
     * Like followed, always sent, as 0 when unset.
     */
    public int hasMore = 0;

    public UserSearchInfo() {
    }

    public SimpleUser getSimpleUser() {
        return this.simpleUser;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.simpleUser != null) {
            _os.write(this.simpleUser, 0);
        }
        _os.write(this.followed, 1);
        if (this.userFeedInfoList != null) {
            _os.write(this.userFeedInfoList, 2);
        }
        _os.write(this.hasMore, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_simpleUser == null) {
            cache_simpleUser = new SimpleUser();
        }
        this.simpleUser = (SimpleUser) _is.read(cache_simpleUser, 0, false);
        this.followed = _is.read(this.followed, 1, false);
        // The single FeedInfo element carries the element type that erasure would otherwise hide
        // from the stream; the template is built once and shared by every instance.
        if (cache_userFeedInfoList == null) {
            cache_userFeedInfoList = new ArrayList<>();
            cache_userFeedInfoList.add(new FeedInfo());
        }
        // Unchecked cast: the stream returns Object, and the element type of the list it hands
        // back comes from the template.
        this.userFeedInfoList = (ArrayList<FeedInfo>) _is.read(cache_userFeedInfoList, 2, false);
        this.hasMore = _is.read(this.hasMore, 3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.simpleUser, "simpleUser");
        _ds.display(this.followed, "followed");
        _ds.display(this.userFeedInfoList, "userFeedInfoList");
        _ds.display(this.hasMore, "hasMore");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserSearchInfo t = (UserSearchInfo) obj;
        return JceUtil.equals(this.simpleUser, t.simpleUser)
                && JceUtil.equals(this.followed, t.followed)
                && JceUtil.equals(this.userFeedInfoList, t.userFeedInfoList)
                && JceUtil.equals(this.hasMore, t.hasMore);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.simpleUser), JceUtil.hashCode(this.followed), JceUtil.hashCode(this.userFeedInfoList), JceUtil.hashCode(this.hasMore)});
    }
}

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
    public int followed = 0;
    public ArrayList<FeedInfo> userFeedInfoList = null;
    public int hasMore = 0;

    public UserSearchInfo() {
    }

    public SimpleUser getSimpleUser() {
        return this.simpleUser;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.simpleUser != null) {
            _os.j(this.simpleUser, 0);
        }
        _os.h(this.followed, 1);
        if (this.userFeedInfoList != null) {
            _os.m(this.userFeedInfoList, 2);
        }
        _os.h(this.hasMore, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_simpleUser == null) {
            cache_simpleUser = new SimpleUser();
        }
        this.simpleUser = (SimpleUser) _is.h(cache_simpleUser, 0, false);
        this.followed = _is.f(this.followed, 1, false);
        if (cache_userFeedInfoList == null) {
            cache_userFeedInfoList = new ArrayList<>();
            cache_userFeedInfoList.add(new FeedInfo());
        }
        this.userFeedInfoList = (ArrayList<FeedInfo>) _is.i(cache_userFeedInfoList, 2, false);
        this.hasMore = _is.f(this.hasMore, 3, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.simpleUser, "simpleUser");
        _ds.e(this.followed, "followed");
        _ds.j(this.userFeedInfoList, "userFeedInfoList");
        _ds.e(this.hasMore, "hasMore");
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
        return JceUtil.h(this.simpleUser, t.simpleUser)
                && JceUtil.f(this.followed, t.followed)
                && JceUtil.h(this.userFeedInfoList, t.userFeedInfoList)
                && JceUtil.f(this.hasMore, t.hasMore);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.simpleUser), JceUtil.m(this.followed), JceUtil.o(this.userFeedInfoList), JceUtil.m(this.hasMore)});
    }
}

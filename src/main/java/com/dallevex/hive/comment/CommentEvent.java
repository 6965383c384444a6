/*
 * Bus payload for a deleted reply: its id, its object id and a count.
 */
package com.dallevex.hive.comment;

import java.io.Serializable;

public class CommentEvent implements Serializable {
    public long replyId;
    public long commentId;
    public long objectId;
    public int count;
}

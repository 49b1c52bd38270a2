/*
 * Receives the parsed reply of "Review/setComment"; its shape matches the getComment reply, a
 * CommentInfo array in details that is null when absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.CommentInfo;

import unnamed.BaseResponse;

public class Comment_setCommentResponse extends BaseResponse{

    private static final long serialVersionUID = -3212498902170406652L;
    private CommentInfo[] details;

    public CommentInfo[] getDetails() {
        return details;
    }

    public void setDetails(CommentInfo[] details) {
        this.details = details;
    }

}

/*
 * Receives the parsed reply of "Review/getComment" as an array of CommentInfo; getDetails returns
 * that array itself, or null if the JSON has no details.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.CommentInfo;

import unnamed.BaseResponse;

public class Comment_getCommentResponse extends BaseResponse{

    private static final long serialVersionUID = -3212498902170406652L;
    private CommentInfo[] details;

    public CommentInfo[] getDetails() {
        return details;
    }

    public void setDetails(CommentInfo[] details) {
        this.details = details;
    }

}

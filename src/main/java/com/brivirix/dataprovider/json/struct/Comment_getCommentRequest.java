/*
 * Holds a content id, a type code and paging values (lastId, pageNumber, pageSize) for the
 * "Review/getComment" action. getJson serializes the filled object with the inherited gson.
 * getObject parses the reply as Comment_getCommentResponse, whose details is a CommentInfo array.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Comment_getCommentRequest extends ApiRequest{
    private int contentId;
    /**
     * All five fields are unchecked ints, so an unset lastId, page number or page size is sent as
     * 0; nothing here decides how the receiver treats 0.
     */
    private int lastId;
    private int pageNumber;
    private int pageSize;
    private int type;

    public Comment_getCommentRequest() {
        _requestAction = "Review/getComment";
    }

    public int getContentId() {
        return contentId;
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Comment_getCommentRequest)request);
    }


    public int getLastId() {
        return lastId;
    }

    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Comment_getCommentResponse.class);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getType() {
        return type;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    

    
}

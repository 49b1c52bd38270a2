/*
 * Collects a comment for the "Review/setComment" action: message text, a place string, latitude
 * and longitude, the content id, a type code and the user id. The caller fills them through the
 * setters, and getJson serializes the object with the inherited gson. getObject parses the reply
 * as Comment_setCommentResponse, which carries a CommentInfo array.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Comment_setCommentRequest extends ApiRequest{
    /**
     * The coordinates are floats. For a value near 30, adjacent floats differ by about 0.0000019,
     * so roughly five decimal places survive; if left unset, both coordinates go out as 0.
     */
    private float commentLatitude;
    private float commentLongitude;
    private String commentMessage;
    private String commentPlace;
    private int contentId;
    private int type;
    private int userId;

    public Comment_setCommentRequest() {
        _requestAction = "Review/setComment";
    }



    public float getCommentLatitude() {
        return commentLatitude;
    }




    public float getCommentLongitude() {
        return commentLongitude;
    }




    public String getCommentMessage() {
        return commentMessage;
    }




    public String getCommentPlace() {
        return commentPlace;
    }




    public int getContentId() {
        return contentId;
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Comment_setCommentRequest)request);
    }




    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Comment_setCommentResponse.class);
    }




    public int getType() {
        return type;
    }




    public int getUserId() {
        return userId;
    }




    public void setCommentLatitude(float commentLatitude) {
        this.commentLatitude = commentLatitude;
    }




    public void setCommentLongitude(float commentLongitude) {
        this.commentLongitude = commentLongitude;
    }




    public void setCommentMessage(String commentMessage) {
        this.commentMessage = commentMessage;
    }




    public void setCommentPlace(String commentPlace) {
        this.commentPlace = commentPlace;
    }




    public void setContentId(int contentId) {
        this.contentId = contentId;
    }




    public void setType(int type) {
        this.type = type;
    }




    public void setUserId(int userId) {
        this.userId = userId;
    }

    

}

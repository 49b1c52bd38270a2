/*
 * Plain holder for one place entry: image url, place text, distance, level, praise count, title,
 * type and a string pId, with no logic beyond getters and setters.
 */
package com.brivirix.iparty.info;

public class PlaceInfo {
    private String headUrl;
    private String place;
    /**
     * Distance is a double taken as given; no unit or rounding is applied here.
     */
    private double distance;
    private int level;
    private int praise;
    private String title;
    private int type;
    private String pId;
    
    public double getDistance() {
        return distance;
    }
    public String getHeadUrl() {
        return headUrl;
    }
    public int getLevel() {
        return level;
    }
    public String getPlace() {
        return place;
    }

    public int getPraise() {
        return praise;
    }
    public String getTitle() {
        return title;
    }
    public int getType() {
        return type;
    }
    /**
     * These accessors keep the lowercase p of pId, giving getpId and setpId rather than getPId.
     */
    public String getpId() {
        return pId;
    }
    public void setDistance(double distance) {
        this.distance = distance;
    }
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setPlace(String place) {
        this.place = place;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setpId(String pId) {
        this.pId = pId;
    }
}

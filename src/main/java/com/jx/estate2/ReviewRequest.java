/*
 * Collects the values of a review and turns them into RequestParams form fields through toParams,
 * so the setters must all be called before toParams.
 */
package com.jx.estate2;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class ReviewRequest {
    private int communityId;
    /**
     * Each rating starts at 5, so a rating whose setter is never called is still sent as 5.
     */
    private int sun = 5;
    private int fitment = 5;
    private int layout = 5;
    private int env = 5;
    private int life = 5;
    private int wind = 5;
    private String note;

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public void setSun(int sun) {
        this.sun = sun;
    }

    public void setFitment(int fitment) {
        this.fitment = fitment;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setLife(int life) {
        this.life = life;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhotos(ArrayList photos) {
        this.photos = photos;
    }

    /**
     * toParams casts each entry to String, so the list must hold strings.
     */
    private ArrayList photos = new ArrayList();

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    private int houseId;

    /**
     * Sends community_id when communityId is positive and house_id otherwise, never both; for
     * example communityId 0 and houseId 12 sends house_id=12. Photos go out under indexed keys, so
     * a two-item list becomes photo[0] and photo[1].
     */
    public RequestParams toParams() {
        RequestParams params = new RequestParams();
        if (communityId > 0) {
            params.put("community_id", communityId);
        } else {
            params.put("house_id", houseId);
        }
        params.put("sun", sun);
        params.put("fitment", fitment);
        params.put("layout", layout);
        params.put("env", env);
        params.put("wind", wind);
        params.put("life", life);
        params.put("note", note);
        for (int i = 0; i < photos.size(); i++) {
            params.put("photo[" + i + "]", (String) photos.get(i));
        }

        return params;
    }
}

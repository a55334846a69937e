/*
 * Turns a JSON reply for a page of reviews into a ReviewListResponse. The code and msg values come
 * from the top level; count, start and limit come from the data object; and each data.list element
 * becomes a Review. Review.parse reads the rating fields, note, author and time, and turns the
 * review's photos array into ReviewPhoto holders. It accepts an entry identified either by
 * community_id or by review_id. All three classes are Serializable.
 */
package com.jx.estate2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewListResponse implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * count, start and limit are copied with optInt, so missing keys give 0.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int start;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    private int limit;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Empty until parse replaces it, so getReviews on an unparsed instance gives an empty list
     * instead of null.
     */
    private ArrayList reviews = new ArrayList();

    public ArrayList getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList reviews) {
        this.reviews = reviews;
    }

    /**
     * The data object and its list array must be present, since they are fetched with opt getters
     * and then used directly. The result list is presized to the array length, and an empty array
     * gives an empty reviews list.
     */
    public static ReviewListResponse parse(String jsonString) throws JSONException {
        ReviewListResponse listResponse = new ReviewListResponse();
        JSONObject obj = new JSONObject(jsonString);
        listResponse.setCode(obj.optInt("code"));
        listResponse.setMsg(obj.optString("msg"));
        JSONObject data = obj.optJSONObject("data");
        listResponse.setCount(data.optInt("count"));
        listResponse.setStart(data.optInt("start"));
        listResponse.setLimit(data.optInt("limit"));
        JSONArray list = data.optJSONArray("list");
        ArrayList<Review> reviews = new ArrayList(list.length());

        if (list.length() > 0) {
            for (int i = 0; i < list.length(); i++) {
                // Each element goes to Review.parse as it is, and the array order is kept in
                // reviews.
                reviews.add(Review.parse(list.optJSONObject(i)));
            }
        }
        listResponse.setReviews(reviews);
        return listResponse;
    }

    /**
     * One review as read from the reply. The ratings sun, fitment, layout, wind, env and life and
     * the overall score are plain ints copied by parse, each defaulting to 0 when absent.
     */
    public static class Review implements Serializable {
        private int reviewId;

        private int sun;

        public void setReviewId(int reviewId) {
            this.reviewId = reviewId;
        }

        private ArrayList photos;

        public ArrayList getPhotos() {
            return photos;
        }

        public void setPhotos(ArrayList photos) {
            this.photos = photos;
        }

        public int getSun() {
            return sun;
        }

        public void setSun(int sun) {
            this.sun = sun;
        }

        private int fitment;

        public int getFitment() {
            return fitment;
        }

        public void setFitment(int fitment) {
            this.fitment = fitment;
        }

        private int layout;

        public int getLayout() {
            return layout;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        private int wind;

        public int getWind() {
            return wind;
        }

        public void setWind(int wind) {
            this.wind = wind;
        }

        private int env;

        public int getEnv() {
            return env;
        }

        public void setEnv(int env) {
            this.env = env;
        }

        private int life;

        public int getLife() {
            return life;
        }

        public void setLife(int life) {
            this.life = life;
        }

        private String note;

        public String getNote() {
            return note;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        private int userId;

        public long getAtime() {
            return atime;
        }

        public void setAtime(long atime) {
            this.atime = atime;
        }

        /**
         * Read with optLong, so a missing atime key gives 0.
         */
        private long atime;

        public void setUserName(String userName) {
            this.userName = userName;
        }

        private String userName;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        private int score;

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * The id key is chosen by presence, not value. When community_id exists its value is used
         * even if it is 0, and review_id is read only otherwise. For example
         * {"community_id":7,"review_id":3} gives reviewId 7.
         */
        public static Review parse(JSONObject obj) {
            Review review = new Review();
            if (obj.has("community_id"))
                review.setReviewId(obj.optInt("community_id"));
            else
                review.setReviewId(obj.optInt("review_id"));

            review.setSun(obj.optInt("sun"));
            review.setFitment(obj.optInt("fitment"));
            review.setLayout(obj.optInt("layout"));
            review.setEnv(obj.optInt("env"));
            review.setLife(obj.optInt("life"));
            review.setWind(obj.optInt("wind"));
            review.setNote(obj.optString("note"));
            review.setUserId(obj.optInt("user_id"));
            review.setAtime(obj.optLong("atime"));
            review.setUserName(obj.optString("user_name"));
            review.setScore(obj.optInt("score"));
            // Each review must carry a photos array, and an empty one gives an empty photos list.
            // For every element, prefix, source, w100 and w400 are copied into a new ReviewPhoto.
            JSONArray list = obj.optJSONArray("photos");
            ArrayList<ReviewPhoto> photos = new ArrayList(list.length());
            if (list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    ReviewPhoto photo = new ReviewPhoto();
                    JSONObject photoObj = list.optJSONObject(i);
                    photo.setPrefix(photoObj.optString("prefix"));
                    photo.setSource(photoObj.optString("source"));
                    photo.setW100(photoObj.optString("w100"));
                    photo.setW400(photoObj.optString("w400"));
                    photos.add(photo);
                }
            }
            review.setPhotos(photos);
            return review;
        }

        /**
         * Holds one review photo's four path strings as copied by Review.parse.
         */
        public static class ReviewPhoto implements Serializable {
            private String prefix;

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            private String w100;

            public void setW100(String w100) {
                this.w100 = w100;
            }

            public void setW400(String w400) {
                this.w400 = w400;
            }

            private String w400;
            private String source;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }
}

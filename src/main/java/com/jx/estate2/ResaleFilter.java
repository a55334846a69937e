/*
 * Holds the search criteria for resale listings and turns them into loopj RequestParams. Integer
 * criteria use -1 for not set, strings use null or empty, and limit uses 0; toRequestParams adds
 * only the keys whose values are set. Compared with NewHouseFilter it adds age, size, room, floor,
 * toward and communityId, and has no fitment, build, green rate, plot rate or developer criteria.
 */
package com.jx.estate2;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class ResaleFilter implements Serializable {
    /**
     * Initialized to -1, but both constructors overwrite it, so -1 appears only after
     * setCityId(-1).
     */
    private int cityId =-1;
    private int districtId =-1;
    private int priceId =-1;
    private int areaId =-1;
    private int age = -1;// 房龄
    private int size = -1;// 面积
    private int room= -1;// 居室
    private int floor= -1;// 楼层
    private int toward= -1;// 朝向
    private int station= -1;// 地铁
    private int shop= -1;// 商铺
    private int hospital= -1;// 医院
    private int school= -1;// 学校
    private int park= -1;// 公园

    private String word;
    private String price;
    private String priceUnit;
    private String location;
    private String distance;
    /**
     * 0 means no limit parameter is sent.
     */
    private int limit;
    /**
     * Community filter kept as a string; sent only when non-empty.
     */
    private String communityId;
    private String priceRange;

    /**
     * A fresh filter searches city 1 by default.
     */
    public ResaleFilter() {
        setCityId(1);
    }

    public ResaleFilter(int cityId) {
        setCityId(cityId);
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getToward() {
        return toward;
    }

    public void setToward(int toward) {
        this.toward = toward;
    }

    public int getStation() {
        return station;
    }

    public void setStation(int station) {
        this.station = station;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getHospital() {
        return hospital;
    }

    public void setHospital(int hospital) {
        this.hospital = hospital;
    }

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        if (getCityId() != -1) {
            params.put("city_id", getCityId());
        }

        if (getAreaId() != -1) {
            params.put("area_id", getAreaId());
        }

        if (getDistrictId() != -1) {
            params.put("district_id", getDistrictId());
        }

        // The house criteria age, size, room, floor and toward each follow the -1 rule, so 0 is a
        // real choice and is sent.
        if (getAge() != -1) {
            params.put("age", getAge());
        }

        if (getPriceId() != -1) {
            params.put("price_id", getPriceId());
        }

        if (getSize() != -1) {
            params.put("size", getSize());
        }

        if (getRoom() != -1) {
            params.put("room", getRoom());
        }

        if (getFloor() != -1) {
            params.put("floor", getFloor());
        }

        if (getToward() != -1) {
            params.put("toward", getToward());
        }

        if (getStation() != -1) {
            params.put("station", getStation());
        }

        if (getShop() != -1) {
            params.put("shop", getShop());
        }

        if (getHospital() != -1) {
            params.put("hospital", getHospital());
        }

        if (getSchool() != -1) {
            params.put("school", getSchool());
        }

        if (getPark() != -1) {
            params.put("park", getPark());
        }

        if (!TextUtils.isEmpty(getPrice())) {
            params.put("price", getPrice());
        }

        if (!TextUtils.isEmpty(getPriceUnit())) {
            params.put("price_unit", getPriceUnit());
        }

        if (!TextUtils.isEmpty(getLocation())) {
            params.put("location", getLocation());
        }

        // Unlike NewHouseFilter, an empty word is not sent here, because TextUtils.isEmpty covers
        // both null and the empty string.
        if (!TextUtils.isEmpty(getWord())) {
            params.put("word", getWord());
        }

        if (!TextUtils.isEmpty(distance)) {
            params.put("distance", getDistance());
        }

        // limit is checked against 0, not -1.
        if (getLimit() != 0) {
            params.put("limit", getLimit());
        }

        if (!TextUtils.isEmpty(getCommunityId())) {
            params.put("community_id", getCommunityId());
        }

        // With a non-empty price range, price_unit is put a second time with the fixed value 万,
        // but only when a unit was already set and added above. For example, priceRange and
        // priceUnit both set gives price_range plus price_unit=万. priceRange alone goes out with
        // no price_unit.
        if (!TextUtils.isEmpty(getPriceRange())) {
            params.put("price_range", getPriceRange());
            if (!TextUtils.isEmpty(getPriceUnit())) {
                params.put("price_unit", "万");
            }
        }

        return params;
    }
}

/*
 * Holds the search criteria for new-house listings and turns them into loopj RequestParams for a
 * query. Integer criteria use -1 to mean not set, string criteria use null or empty, and limit
 * uses 0. toRequestParams adds a key only for values that are set, so the request carries just the
 * chosen filters. Callers create a filter, call setters for the chosen options, then call
 * toRequestParams.
 */
package com.jx.estate2;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class NewHouseFilter implements Serializable {
    /**
     * Has no field initializer; both constructors set it, the no-argument one to 1.
     */
    private int cityId;
    /**
     * -1 marks each integer criterion from here on as unset; any other value, including 0, is
     * sent.
     */
    private int districtId = -1;
    private int areaId = -1;
    private int priceId = -1;
    private int fitment = -1;// 装修情况
    private int build = -1;// 建筑类型
    private int greenRate = -1;// 绿化率
    private int plotRate = -1;// 容积率
    private int station = -1;// 地铁
    private int shop = -1;// 商铺
    private int hospital = -1;// 医院
    private int school = -1;// 学校
    private int park = -1;// 公园

    private String word;
    private String price;
    private String priceUnit;
    private int developerId = -1;
    private String location;
    private String distance;
    private String priceRange;

    /**
     * 0 means no limit parameter is sent; any other value, negative included, is sent as it is.
     */
    private int limit;

    /**
     * Defaults the city to 1, so a fresh filter sends city_id=1 unless setCityId(-1) is called.
     */
    public NewHouseFilter() {
        setCityId(1);
    }

    public NewHouseFilter(int cityId) {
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

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public int getFitment() {
        return fitment;
    }

    public void setFitment(int fitment) {
        this.fitment = fitment;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public int getGreenRate() {
        return greenRate;
    }

    public void setGreenRate(int greenRate) {
        this.greenRate = greenRate;
    }

    public int getPlotRate() {
        return plotRate;
    }

    public void setPlotRate(int plotRate) {
        this.plotRate = plotRate;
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

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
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

    public int getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(int developerId) {
        this.developerId = developerId;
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

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        // city_id is left out only when the city is -1.
        if (getCityId() != -1) {
            params.put("city_id", getCityId());
        }

        if (getDistrictId() != -1) {
            params.put("district_id", getDistrictId());
        }

        if (getAreaId() != -1) {
            params.put("area_id", getAreaId());
        }

        if (getPriceId() != -1) {
            params.put("price_id", getPriceId());
        }

        if (getFitment() != -1) {
            params.put("fitment", getFitment());
        }

        if (getBuild() != -1) {
            params.put("build", getBuild());
        }

        if (getGreenRate() != -1) {
            params.put("green_rate", getGreenRate());
        }

        if (getPlotRate() != -1) {
            params.put("plot_rate", getPlotRate());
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

        // Checks null only, so setWord("") still adds an empty word parameter, unlike the other
        // strings.
        if (word != null) {
            params.put("word", getWord());
        }

        // These string criteria are skipped when null or empty, via TextUtils.isEmpty.
        if (!TextUtils.isEmpty(getPrice())) {
            params.put("price", getPrice());
        }

        if (!TextUtils.isEmpty(getPriceUnit())) {
            params.put("price_unit", getPriceUnit());
        }

        if (!TextUtils.isEmpty(getLocation())) {
            params.put("location", getLocation());
        }

        if (getDeveloperId() != -1) {
            params.put("developer_id", getDeveloperId());
        }

        if (!TextUtils.isEmpty(distance)) {
            params.put("distance", getDistance());
        }

        // A price range brings its own unit when none was set. With priceRange set and priceUnit
        // empty, price_unit is sent as the fixed value 元/平方米. With a unit set, the unit put above
        // is kept and this branch adds nothing to it.
        if (!TextUtils.isEmpty(priceRange)) {
            params.put("price_range", getPriceRange());
            if (TextUtils.isEmpty(getPriceUnit())) {
                params.put("price_unit", "元/平方米");
            }
        }

        // limit is the one integer whose unset value is 0 rather than -1.
        if (getLimit() != 0) {
            params.put("limit", getLimit());
        }

        return params;
    }
}

/*
 * Parses the JSON reply for a single second-hand house into a SecondHouseDetail. fromJson runs the
 * inherited parse, and only when isSuccess reports success does it re-read the data object and
 * fill the fields; otherwise every field keeps its default. City, district and area are built by
 * the City parsing helpers, and the cover photo is flattened into four cover fields. The community
 * id and name come from a nested community object. toString prints both the fields and the getter
 * results.
 */
package com.jx.estate2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondHouseDetail extends BaseResponse implements Serializable {
    /**
     * Filled by City.parseCity, City.District.Area.parseArea and, for district below,
     * City.District.parseDistrict.
     */
    private City city;
    private City.District.Area area;
    /**
     * Kept as the string value of house_id, not as a number.
     */
    private String houseId;
    private String location;

    /**
     * Listing values are stored as strings exactly as returned by getString, including
     * numeric-looking ones such as price, size and floor, so readers convert them when they need
     * numbers.
     */
    private String bath;
    private String buildType;
    private String contactPerson;
    private String contactTel;
    private String coverPhotoPrefix;
    private String coverPhotoSource;
    private String coverPhotoW100;
    private String coverPhotoW400;
    private String cook;
    private String fitment;
    private String floor;
    private String hall;
    private String nearHospital;
    private String nearPark;
    private String nearSchool;
    private String nearShop;
    private String nearStation;
    private String price;
    private String priceUnit;
    private String room;
    private String size;
    private String status;
    private String title;
    private String toward;
    private String totalFloor;
    private String year;
    private String layout;
    /**
     * isAgent, photoCount, samePriceCount and sameLocCount are read with getInt, while reviewCount
     * is read with getString. A value that getInt cannot convert throws JSONException.
     */
    private int isAgent;
    private int photoCount;
    private String reviewCount;
    private int sameLocCount;
    private int samePriceCount;
    /**
     * The only values read with optString, so a community object without id or name still parses.
     */
    private String communityId;
    private String communityName;

    private String address;
    private City.District district;

    /**
     * Nearly every key is read with a strict getter. A successful reply missing any of them,
     * including the city, district, area, cover_photo and community objects, throws JSONException,
     * and no response is returned.
     */
    public static SecondHouseDetail fromJson(String jsonString) throws JSONException {
        SecondHouseDetail response = new SecondHouseDetail();
        // The inherited parse runs first so isSuccess can be checked; the same JSON text is then
        // parsed again to reach data.
        response.parse(jsonString);
        if (response.isSuccess()) {
            JSONObject jresponse = new JSONObject(jsonString);
            JSONObject jdata = jresponse.getJSONObject("data");
            // The reads are independent of each other, but the first missing key ends parsing by
            // throwing, so reordering them changes only which key is reported.
            response.houseId = jdata.getString("house_id");
            response.city = City.parseCity(jdata.getJSONObject("city"));
            response.district = City.District.parseDistrict(jdata.getJSONObject("district"));
            response.area = City.District.Area.parseArea(jdata.getJSONObject("area"));
            response.title = jdata.getString("title");
            response.year = jdata.getString("year");
            response.size = jdata.getString("size");
            response.floor = jdata.getString("floor");
            response.totalFloor = jdata.getString("total_floor");
            response.room = jdata.getString("room");
            response.bath = jdata.getString("bath");
            response.hall = jdata.getString("hall");
            response.cook = jdata.getString("cook");
            response.toward = jdata.getString("toward");
            response.price = jdata.getString("price");
            response.priceUnit = jdata.getString("price_unit");
            response.photoCount = jdata.getInt("photo_count");
            response.reviewCount = jdata.getString("review_count");
            response.address = jdata.getString("address");
            response.contactTel = jdata.getString("contact_tel");
            response.contactPerson = jdata.getString("contact_person");
            response.isAgent = jdata.getInt("is_agent");
            // The cover_photo object's prefix, w100, w400 and source are copied into the four
            // coverPhoto fields rather than kept as a nested type.
            JSONObject jCover = jdata.getJSONObject("cover_photo");
            response.coverPhotoPrefix = jCover.getString("prefix");
            response.coverPhotoW100 = jCover.getString("w100");
            response.coverPhotoW400 = jCover.getString("w400");
            response.coverPhotoSource = jCover.getString("source");
            // Each near_* value is a single string read from this reply.
            response.nearStation = jdata.getString("near_station");
            response.nearShop = jdata.getString("near_shop");
            response.nearHospital = jdata.getString("near_hospital");
            response.nearSchool = jdata.getString("near_school");
            response.nearPark = jdata.getString("near_park");
            response.fitment = jdata.getString("fitment");
            response.buildType = jdata.getString("build_type");
            response.status = jdata.getString("status");
            response.location = jdata.getString("location");
            response.layout = jdata.getString("layout");
            // Both counts are required ints, exposed through getSamePriceCount and
            // getSameLocCount.
            response.samePriceCount = jdata.getInt("same_price_count");
            response.sameLocCount = jdata.getInt("same_loc_count");

            // The community object itself is required, read with getJSONObject, even though its id
            // and name are optional.
            JSONObject jCommunity = jdata.getJSONObject("community");
            response.communityId = jCommunity.optString("id");
            response.communityName = jCommunity.optString("name");
        }
        return response;
    }

    /**
     * Getters named in the JSON key style, such as getHouse_id and getTotal_floor, each return the
     * matching camel-case field unchanged.
     */
    public String getHouse_id() {
        return this.houseId;
    }

    public City getCity() {
        return this.city;
    }

    public City.District getDistrict() {
        return this.district;
    }

    public City.District.Area getArea() {
        return this.area;
    }

    public String getTitle() {
        return this.title;
    }

    public String getYear() {
        return this.year;
    }

    public String getSize() {
        return this.size;
    }

    public String getFloor() {
        return this.floor;
    }

    public String getTotal_floor() {
        return this.totalFloor;
    }

    public String getRoom() {
        return this.room;
    }

    public String getBath() {
        return this.bath;
    }

    public String getHall() {
        return this.hall;
    }

    public String getCook() {
        return this.cook;
    }

    public String getToward() {
        return this.toward;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPrice_unit() {
        return this.priceUnit;
    }

    public int getPhoto_count() {
        return this.photoCount;
    }

    public String getReview_count() {
        return this.reviewCount;
    }

    public String getAddress() {
        return this.address;

    }

    public String getContact_tel() {
        return this.contactTel;
    }

    public String getContact_person() {
        return this.contactPerson;
    }

    public int getIs_agent() {
        return this.isAgent;
    }

    public String getCover_Photo_prefix() {
        return this.coverPhotoPrefix;
    }

    public String getCover_Photo_w100() {
        return this.coverPhotoW100;
    }

    public String getCover_Photo_w400() {
        return this.coverPhotoW400;
    }

    public String getCover_Photo_source() {
        return this.coverPhotoSource;
    }

    public String getNear_station() {
        return this.nearStation;
    }

    public String getNear_shop() {
        return this.nearShop;
    }

    public String getCommunityId() {
        return this.communityId;
    }

    public String getNear_hospital() {
        return this.nearHospital;
    }

    public String getNear_school() {
        return this.nearSchool;
    }

    public String getNear_park() {
        return this.nearPark;
    }

    public String getFitment() {
        return this.fitment;
    }

    public String getBuild_type() {
        return this.buildType;
    }

    public String getStatus() {
        return this.status;
    }

    public String getLocation() {
        return this.location;
    }

    public String getLayout() {
        return this.layout;
    }

    public int getSamePriceCount() {
        return this.samePriceCount;
    }

    /**
     * Builds a debug string that lists every field and then repeats the same values through their
     * getters. It then adds getCode, getMsg, isSuccess, the class, hashCode and super.toString.
     * The field and getter halves print identical values, since each getter returns its field
     * directly.
     */
    public String toString() {
        return "SecondHouseDetail [house_id=" + this.houseId + ", city=" + this.city + ", district=" + this.district

                + ", area=" + this.area + ", title=" + this.title + ", year=" + this.year + ", size=" + this.size

                + ", floor=" + this.floor + ", total_floor=" + this.totalFloor + ", room=" + this.room + ", bath=" + this.bath

                + ", hall=" + this.hall + ", cook=" + this.cook + ", toward=" + this.toward + ", price=" + this.price

                + ", price_unit=" + this.priceUnit + ", photo_count=" + this.photoCount + ", review_count=" + this.reviewCount

                + ", address=" + this.address + ", contact_tel=" + this.contactTel + ", contact_person=" + this.contactPerson

                + ", is_agent=" + this.isAgent + ", cover_Photo_prefix=" + this.coverPhotoPrefix + ", cover_Photo_w100=" + this.coverPhotoW100

                + ", cover_Photo_w400=" + this.coverPhotoW400 + ", cover_Photo_source=" + this.coverPhotoSource

                + ", near_station=" + this.nearStation + ", near_shop=" + this.nearShop + ", near_hospital=" + this.nearHospital

                + ", near_school=" + this.nearSchool + ", near_park=" + this.nearPark + ", fitment=" + this.fitment

                + ", build_type=" + this.buildType + ", status=" + this.status + ", location=" + this.location + ", layout=" + this.layout + ", samePriceCount=" + this.samePriceCount

                + ", sameLocCount=" + this.sameLocCount

                + ", getHouse_id()=" + getHouse_id() + ", getCity()=" + getCity() + ", getDistrict()=" + getDistrict()

                + ", getArea()=" + getArea() + ", getTitle()=" + getTitle() + ", getYear()=" + getYear() + ", getSize()=" + getSize()

                + ", getFloor()=" + getFloor() + ", getTotal_floor()=" + getTotal_floor() + ", getRoom()=" + getRoom() + ", getBath()=" + getBath()

                + ", getHall()=" + getHall() + ", getCook()=" + getCook() + ", getToward()=" + getToward() + ", getPrice()=" + getPrice()

                + ", getPrice_unit()=" + getPrice_unit() + ", getPhoto_count()=" + getPhoto_count() + ", getReview_count()=" + getReview_count()

                + ", getAddress()=" + getAddress() + ", getContact_tel()=" + getContact_tel() + ", getContact_person()=" + getContact_person()

                + ", getIs_agent()=" + getIs_agent() + ", getCover_Photo_prefix()=" + getCover_Photo_prefix() + ", getCover_Photo_w100()=" + getCover_Photo_w100()

                + ", getCover_Photo_w400()=" + getCover_Photo_w400() + ", getCover_Photo_source()=" + getCover_Photo_source() + ", getNear_station()=" + getNear_station()

                + ", getNear_shop()=" + getNear_shop() + ", getNear_hospital()=" + getNear_hospital() + ", getNear_school()=" + getNear_school()

                + ", getNear_park()=" + getNear_park() + ", getFitment()=" + getFitment() + ", getBuild_type()=" + getBuild_type() + ", getStatus()="

                + getStatus() + ", getLocation()=" + getLocation() + ", getLayout()=" + getLayout() + ", getSamePriceCount()=" + getSamePriceCount()

                + ", getSameLocCount()=" + getSameLocCount()

                + ", getCode()=" + getCode() + ", getMsg()=" + getMsg() + ", isState()=" + isSuccess()

                + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()="

                + super.toString() + "]";
    }

    /**
     * Returns same_loc_count as read by fromJson. It stays 0 when fromJson skipped the data
     * object.
     */
    public int getSameLocCount() {
        return this.sameLocCount;
    }
}

/*
 * Turns a community-detail JSON response into a CommunityDetail with nested developer,
 * property-company and layout-photo objects. parseDetail first hands the text to the inherited
 * parse so the base response can decide success. It then parses the same text again and copies
 * each value out of its "data" object. The nested static classes each read one JSON object through
 * their own parse method, and each is built here only from parseDetail. Keys are read with the
 * strict get methods, so the response must carry all of them: one missing or mistyped key ends the
 * whole call with JSONException and no object is returned.
 */
package com.jx.estate2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of one community. Fields are filled only by parseDetail, and only when the response reports
 * success; otherwise they keep their defaults (null or 0).
 */
public class CommunityDetail extends BaseResponse {
    private String communityId;
    /**
     * City, district and area are built by the parse helpers of City and its nested classes from
     * the matching data sub-objects.
     */
    private City city;
    private City.District district;
    private City.District.Area area;
    private String name;
    private String address;
    /**
     * Counts are read with getInt, so a value that cannot be read as a number throws JSONException
     * instead of defaulting to 0.
     */
    private int layoutPhotoCount;
    private int photoCount;
    /**
     * Price and its unit are kept as separate strings exactly as the server sends them; nothing
     * here converts or combines them.
     */
    private String price;
    private String priceUnit;
    private String fitment;
    private String propertyType;
    private String buildType;
    private String plotRate;
    private String greenRate;
    private String livingCount;
    private String saleDate;
    private String arrivalDate;
    private Developer developer;
    private String saleAddress;
    private PropertyCompany propertyCompany;
    private String propertyFee;
    private String tel;
    private String nearStation;
    private String nearShop;
    private String nearHospital;
    private String nearSchool;
    private String nearPark;
    private String info;
    private int soldStatus;
    private int status;
    /**
     * The four cover fields come from the nested data.cover_photo object, not from the top level
     * of data.
     */
    private String coverPrefix;
    private String coverW100;
    private String coverW400;
    private String coverSource;
    private String location;

    /**
     * Raw list whose elements are LayoutPhoto objects in the order of data.layout_photo; null
     * until a successful parse fills it.
     */
    private List layoutPhotos;

    /**
     * Filled from same_dev_count, same_price_count and same_loc_count; the JSON keys are shorter
     * than these field names.
     */
    private int sameDeveloperCount;
    private int samePriceCount;
    private int sameLocationCount;

    public City.District getDistrict() {
        return district;
    }

    public City.District.Area getArea() {
        return area;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getLayoutPhotoCount() {
        return layoutPhotoCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getFitment() {
        return fitment;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getPlotRate() {
        return plotRate;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public String getLivingCount() {
        return livingCount;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public Developer getDeveloper() {
        return developer;
    }

    public String getSaleAddress() {
        return saleAddress;
    }

    public PropertyCompany getPropertyCompany() {
        return propertyCompany;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public String getTel() {
        return tel;
    }

    public String getNearStation() {
        return nearStation;
    }

    public String getNearShop() {
        return nearShop;
    }

    public String getNearHospital() {
        return nearHospital;
    }

    public String getNearSchool() {
        return nearSchool;
    }

    public String getNearPark() {
        return nearPark;
    }

    public String getInfo() {
        return info;
    }

    public String getCoverPrefix() {
        return coverPrefix;
    }

    public String getCoverW400() {
        return coverW400;
    }

    public String getLocation() {
        return location;
    }

    public List getLayoutPhotos() {
        return layoutPhotos;
    }

    public int getSameDeveloperCount() {
        return sameDeveloperCount;
    }

    public int getSamePriceCount() {
        return samePriceCount;
    }

    public int getSameLocationCount() {
        return sameLocationCount;
    }

    /**
     * Throws JSONException when json is not valid JSON or when, on success, any expected key is
     * absent. A response the base parse reports as failed returns an instance that holds only what
     * the inherited parse stored.
     */
    public static CommunityDetail parseDetail(String json) throws JSONException {
        CommunityDetail detail = new CommunityDetail();
        detail.parse(json);
        // The data object is read only after success is known, so an error response that has no
        // data does not throw here.
        if (detail.isSuccess()) {
            // A fresh JSONObject is built from the same text; the inherited parse is consulted
            // only for the success flag.
            JSONObject rootObject = new JSONObject(json);
            JSONObject dataObject = rootObject.getJSONObject("data");
            detail.communityId = dataObject.getString("community_id");
            detail.city = City.parseCity(dataObject.getJSONObject("city"));
            detail.district = City.District.parseDistrict(dataObject.getJSONObject("district"));
            detail.area = City.District.Area.parseArea(dataObject.getJSONObject("area"));
            detail.name = dataObject.getString("name");
            detail.address = dataObject.getString("address");
            detail.layoutPhotoCount = dataObject.getInt("layout_photo_count");
            detail.photoCount = dataObject.getInt("photo_count");
            detail.price = dataObject.getString("price");
            detail.priceUnit = dataObject.getString("price_unit");
            detail.fitment = dataObject.getString("fitment");
            detail.propertyType = dataObject.getString("property_type");
            detail.buildType = dataObject.getString("build_type");
            detail.plotRate = dataObject.getString("plot_rate");
            detail.greenRate = dataObject.getString("green_rate");
            detail.livingCount = dataObject.getString("living_count");
            detail.saleDate = dataObject.getString("sale_date");
            detail.arrivalDate = dataObject.getString("arrival_date");
            detail.developer = Developer.parse(dataObject.getJSONObject("developer"));
            detail.saleAddress = dataObject.getString("sale_address");
            detail.propertyCompany = PropertyCompany.parse(dataObject.getJSONObject("property_company"));
            detail.propertyFee = dataObject.getString("property_fee");
            detail.tel = dataObject.getString("tel");
            detail.nearStation = dataObject.getString("near_station");
            detail.nearShop = dataObject.getString("near_shop");
            detail.nearHospital = dataObject.getString("near_hospital");
            detail.nearSchool = dataObject.getString("near_school");
            detail.nearPark = dataObject.getString("near_park");
            detail.info = dataObject.getString("info");
            detail.soldStatus = dataObject.getInt("sold_status");
            detail.status = dataObject.getInt("status");
            // cover_photo must be an object holding prefix, w100, w400 and source; the same four
            // keys appear again inside each layout photo's nested photo object.
            JSONObject coverPhoto = dataObject.getJSONObject("cover_photo");
            detail.coverPrefix = coverPhoto.getString("prefix");
            detail.coverW100 = coverPhoto.getString("w100");
            detail.coverW400 = coverPhoto.getString("w400");
            detail.coverSource = coverPhoto.getString("source");
            detail.location = dataObject.getString("location");
            JSONArray layoutPhotoArray = dataObject.getJSONArray("layout_photo");
            // Capacity is set to the array length; an empty layout_photo array gives an empty
            // list, not null.
            detail.layoutPhotos = new ArrayList(layoutPhotoArray.length());
            for (int i = 0; i < layoutPhotoArray.length(); i++) {
                // getJSONObject throws if an element is not an object, so one bad entry fails the
                // whole detail.
                JSONObject object = layoutPhotoArray.getJSONObject(i);
                LayoutPhoto layoutPhoto = LayoutPhoto.parse(object);
                detail.layoutPhotos.add(layoutPhoto);
            }
            detail.sameDeveloperCount = dataObject.getInt("same_dev_count");
            detail.samePriceCount = dataObject.getInt("same_price_count");
            detail.sameLocationCount = dataObject.getInt("same_loc_count");
        }
        return detail;
    }

    /**
     * Property-management company read from one JSON object whose id, name and address keys are
     * all required.
     */
    public static class PropertyCompany {
        private String companyId;
        private String name;
        private String address;

        public static PropertyCompany parse(JSONObject object) throws JSONException {
            PropertyCompany pc = new PropertyCompany();
            pc.companyId = object.getString("id");
            pc.name = object.getString("name");
            pc.address = object.getString("address");
            return pc;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Developer read from an object with id and name; a missing key throws JSONException.
     */
    public static class Developer {
        private String developerId;
        private String name;

        public static Developer parse(JSONObject object) throws JSONException {
            Developer developer = new Developer();
            developer.developerId = object.getString("id");
            developer.name = object.getString("name");
            return developer;
        }

        public String getDeveloperId() {
            return developerId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One layout photo. Its JSON mixes levels: photo_id, size, title and layout sit on the item
     * itself, while prefix, w100, w400 and source sit in a nested photo object.
     */
    public static class LayoutPhoto {
        private String photoId;
        private String prefix;
        private String w100;
        private String w400;
        private String source;
        private String size;
        private String title;
        private String layout;

        public String getPrefix() {
            return prefix;
        }

        public String getW100() {
            return w100;
        }

        public String getTitle() {
            return title;
        }

        public String getLayout() {
            return layout;
        }

        /**
         * Reads photo_id first, then the nested photo object, then returns to the outer object for
         * size, title and layout; a missing nested photo throws before those are read.
         */
        public static LayoutPhoto parse(JSONObject object) throws JSONException {
            LayoutPhoto photo = new LayoutPhoto();
            photo.photoId = object.getString("photo_id");
            JSONObject photoObject = object.getJSONObject("photo");
            photo.prefix = photoObject.getString("prefix");
            photo.w100 = photoObject.getString("w100");
            photo.w400 = photoObject.getString("w400");
            photo.source = photoObject.getString("source");
            photo.size = object.getString("size");
            photo.title = object.getString("title");
            photo.layout = object.getString("layout");
            return photo;
        }
    }
}

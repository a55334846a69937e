/*
 * Runs on its Looper's thread and routes results to AroundMapActivity by msg.what. Codes 8 and 14
 * store a page on the activity, then redraw house or second-hand markers. Codes 35 and 37 pass the
 * response straight to the facility or community marker methods. Codes 36 and 38 show msg.obj as a
 * toast, and any other code is ignored.
 */
package com.jx.kanlouqu;

import android.os.Handler;
import android.os.Message;

import com.jx.estate2.CommunityPage;
import com.jx.estate2.DistrictMarkers;
import com.jx.estate2.HouseListResponse;
import com.jx.estate2.NearbyResponse;
import com.jx.util.ToastUtils;

class AroundMapHandler extends Handler {

    final AroundMapActivity activity;

    AroundMapHandler(AroundMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8: {
                // showHouseMarkers takes no argument, so the field has to be set first.
                activity.houseData = (CommunityPage) msg.obj;
                activity.showHouseMarkers();
                break;
            }

            case 14: {
                // As with code 8, secondHouseData is set first because showSecondHandMarkers takes
                // no argument.
                activity.secondHouseData = (HouseListResponse) msg.obj;
                activity.showSecondHandMarkers();
                break;
            }

            case 35: {
                NearbyResponse response = (NearbyResponse) msg.obj;
                activity.showFacilityMarkers(response);
                break;
            }

            case 36:
                ToastUtils.showToast(activity, msg.obj.toString());
                break;

            case 37: {
                DistrictMarkers districtMarkers = (DistrictMarkers) msg.obj;
                activity.showCommunityMarkers(districtMarkers);
                break;
            }

            case 38:
                ToastUtils.showToast(activity, msg.obj.toString());
                break;

            default:
                break;
        }
    }
}

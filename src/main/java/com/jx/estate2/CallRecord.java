package com.jx.estate2;

import com.jx.db.CallHistoryDao;
import com.jx.kanlouqu.HLHAapplication;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallRecord implements Serializable{

    private int id;
    private String name;
    private String telephone;
    private String callTime;
    private int callType;
    private int typeId;

    public void setId(int id) {
        this.id = id;
    }

    // 联系人姓名
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // 联系人号码
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    // 房源类型
    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * On code 0, the local call history is replaced by the server list: cleared once the list is
     * found, then each record is inserted as it is parsed. Any other code returns null. An empty
     * list returns an empty result.
     */
    public static ArrayList parseCallRecords(String json) throws JSONException {
        ArrayList callRecordList = new ArrayList();
        JSONObject object = new JSONObject(json);
        int code = object.optInt("code");
        if(code==0){
            CallHistoryDao dao=new CallHistoryDao(HLHAapplication.getInstance());
            // "data" and "list" must be present, or getJSONObject/getJSONArray throws
            // JSONException before the history is cleared.
            object = object.getJSONObject("data");
            JSONArray array = object.getJSONArray("list");
            dao.clearHistory();
            if(array.length()>0){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    CallRecord callRecord = new CallRecord();
                    callRecord.setName(obj.optString("name"));
                    callRecord.setTelephone(obj.optString("tel"));
                    // cate_id is shifted down by one, e.g. 1 is stored as call_type 0. A cate_id
                    // of 0 would be stored as -1, which queryRecords reads as "all".
                    callRecord.setCallType(obj.optInt("cate_id")-1);
                    callRecord.setTypeId(obj.optInt("target_id"));
                    callRecordList.add(callRecord);
                    dao.insert(callRecord);
                }
            }
        }else{
            callRecordList=null;
        }

        return callRecordList;
    }
}

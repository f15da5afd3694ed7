/*
 * Supplies data for form pickers and parses server and asset JSON. Fixed label lists are rebuilt
 * on each call in display order. getQuJson turns a flat district array into QuBean objects. The
 * two province parsers then nest cities and districts under each province by matching a district's
 * pid to a city's id. They keep their working lists in static fields, so calls must not overlap. A
 * JSONException makes a parser return null instead of a partial result.
 */
package com.ixrovio.universecard.utils;

import android.content.Context;

import com.ixrovio.universecard.R;
import com.ixrovio.universecard.entity.GuanxiBean;
import com.ixrovio.universecard.entity.ProvinceBean;
import com.ixrovio.universecard.entity.SelectYhkBean;
import com.ixrovio.universecard.entity.ShengShiQuBean;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadImgInfo;
import com.ixrovio.universecard.entity.region.QuBean;
import com.ixrovio.universecard.entity.region.ShiBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Reads an asset fully into memory and decodes it with the platform default charset; if the
     * read fails, the text read so far is returned, so callers get no error signal.
     */
    public static String getJson(Context context, String filename) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(context.getAssets().open(filename))) {
            byte[] bytes = new byte[1024];
            int length = 0;
            while ((length = bufferedInputStream.read(bytes)) != -1) {
                stream.write(bytes, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stream.toString();
    }

    /**
     * Each option getter returns a new mutable list, so a caller may change its copy without
     * affecting later calls.
     */
    public static ArrayList<String> getYongTuList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("房租支出");
        arrayList.add("看病就医");
        arrayList.add("家装支出");
        arrayList.add("旅游消费");
        arrayList.add("网购消费");
        arrayList.add("购买农资");
        return arrayList;
    }

    public static ArrayList<String> getShiChangList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("不到一个月");
        arrayList.add("1-3个月");
        arrayList.add("半年内");
        arrayList.add("1年内");
        arrayList.add("1年-3年");
        arrayList.add("3年以上");
        return arrayList;
    }

    /**
     * Holds a single option, so a picker built from it offers one term only.
     */
    public static ArrayList<String> getBorrowDateList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("14天");
        return arrayList;
    }

    public static ArrayList<String> getNianXianList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("0~1年");
        arrayList.add("1年~3年");
        arrayList.add("3年~5年");
        arrayList.add("5年~10年");
        arrayList.add("10年以上");
        return arrayList;
    }

    public static ArrayList<String> getLeiXingList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("私企公司职工");
        arrayList.add("国企事业单位职工");
        arrayList.add("公务员");
        arrayList.add("自主创业人员");
        arrayList.add("农林牧副渔人员");
        arrayList.add("军人");
        arrayList.add("自由职业者");
        arrayList.add("失业人员");
        arrayList.add("退休人员");
        arrayList.add("家庭主妇");
        return arrayList;
    }

    public static ArrayList<String> getMaritalStatu() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("未婚");
        arrayList.add("已婚");
        arrayList.add("丧偶");
        arrayList.add("离异");
        return arrayList;
    }


    public static ArrayList<String> getRenHangList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("从未逾期过");
        arrayList.add("偶有逾期但没有发生过90天以上逾期");
        arrayList.add("发生过90天以上逾期");
        return arrayList;
    }

    /**
     * Each entry pairs a label with its default-state drawable; the sixth label holds a newline,
     * so it shows on two lines.
     */
    public static ArrayList<GuanxiBean> getGuanxiList() {
        ArrayList<GuanxiBean> arrayList = new ArrayList<>();
        arrayList.add(new GuanxiBean("父亲", R.drawable.guanxi_fuqin_moren));
        arrayList.add(new GuanxiBean("母亲", R.drawable.guanxi_muqin_moren));
        arrayList.add(new GuanxiBean("配偶", R.drawable.guanxi_peiou_moren));
        arrayList.add(new GuanxiBean("兄弟", R.drawable.guanxi_xiongdi_moren));
        arrayList.add(new GuanxiBean("姐妹", R.drawable.guanxi_jiemei_moren));
        arrayList.add(new GuanxiBean("其他\n亲属", R.drawable.guanxi_qtqsh_moren));
        arrayList.add(new GuanxiBean("朋友", R.drawable.guanxi_pengyou_moren));
        arrayList.add(new GuanxiBean("同事", R.drawable.guanxi_tongshi_moren));
        return arrayList;
    }

    /**
     * The boolean argument is true only for the first entry and false for the other ten.
     */
    public static ArrayList<SelectYhkBean> getYhkList() {
        ArrayList<SelectYhkBean> arrayList = new ArrayList<>();
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_gongshang, "工商银行", true));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_guangda, "光大银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_guangfa, "广东发展银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_jianshe, "建设银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_jiaotong, "交通银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_zhongxin, "中信银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_zhongguo, "中国银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_zhaoshang, "招商银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_xingye, "兴业银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_pingan, "平安银行", false));
        arrayList.add(new SelectYhkBean(R.drawable.yhkrzh_logo_nongye, "农业银行", false));
        return arrayList;
    }


    /**
     * Scratch state shared by the province parsers; every parse reassigns these fields, and the
     * returned ShengShiQuBean holds these same list objects.
     */
    static ArrayList<ProvinceBean> provinceBeanList;
    static ArrayList<QuBean> quBeanList;
    static ArrayList<ShiBean> shiBeenList;
    static ArrayList<List<String>> cityList;
    static ArrayList<List<List<String>>> districtList;
    static ArrayList<List<String>> districts;
    static ArrayList<List<String>> districtsId;
    static ArrayList<List<List<String>>> districtIdList;
    static ArrayList<String> cities;
    static ArrayList<String> district;
    static ArrayList<String> districtId;

    /**
     * 获取第三级 json数据中的省市区，以便进行解析
     * {"id":"652","name":"石河子","level":2,"pid":"651"}
     *
     * @return
     */
    public static ShengShiQuBean getShengShiQuJson(String shengShi, String quJson) {
        // Resetting the lists here clears results from an earlier call before new data is added.
        provinceBeanList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        districtIdList = new ArrayList<>();
        shiBeenList = new ArrayList<>();
        quBeanList = new ArrayList<>();
        // getQuJson appends to the static quBeanList, so the fresh empty list made on the line
        // above keeps earlier districts out; on a parse error this becomes null.
        quBeanList=getQuJson(quJson);
        ShengShiQuBean shengShiQuBean = new ShengShiQuBean();
        try {
            JSONArray jsonArray = new JSONArray(shengShi);
            for (int i = 0; i < jsonArray.length(); i++) {
                String provinceName = null;
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // getString throws when name or id is missing, which makes the whole result null;
                // the nested city fields use optString, which gives a default instead of failing.
                provinceName = jsonObject.getString("name");
                String provinceId = jsonObject.getString("id");
                provinceBeanList.add(new ProvinceBean(provinceName, provinceId));


                JSONArray jsonArrayTwo = jsonObject.optJSONArray("city");
                // New per-province lists, so index i of cityList, districtList and districtIdList
                // all refer to the same province.
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                districtsId = new ArrayList<>();
                for (int k = 0; k < jsonArrayTwo.length(); k++) {
                    JSONObject object = jsonArrayTwo.optJSONObject(k);
                    String city = null;
                    //json解析城市
                    city = object.optString("name");
                    String id = object.optString("id");
                    cities.add(city);
                    //解析市对象
                    shiBeenList.add(new ShiBean(id, city));
                    //解析区
                    district = new ArrayList<>();//地级市对应的区名字
                    districtId = new ArrayList<>();
                        // Every city scans the full district list, so the cost is cities times
                        // districts; example: the district {"id":"652","name":"石河子","pid":"651"}
                        // is filed under the city whose id is "651".
                        for(QuBean quBean:quBeanList){
                            if (id.equals(quBean.getPid())){
                                district.add(quBean.getName());
                                districtId.add(quBean.getId());
                            }
                        }
                    // Adding district and districtId together keeps names and ids aligned, so
                    // districtList.get(i).get(k).get(j) and districtIdList.get(i).get(k).get(j)
                    // describe the same district.
                    districts.add(district);
                    districtsId.add(districtId);
                }

                districtList.add(districts);
                districtIdList.add(districtsId);
                cityList.add(cities);
            }
            shengShiQuBean.setProvinceBeanList(provinceBeanList);
            shengShiQuBean.setCityList(cityList);
            shengShiQuBean.setDistrictList(districtList);
            shengShiQuBean.setDistrictIdList(districtIdList);
            shengShiQuBean.setQuBeenList(quBeanList);
            shengShiQuBean.setShiBeenList(shiBeenList);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any malformed province, city or district field discards the partly built bean, so
            // callers must check for null.
            shengShiQuBean = null;
        }
        return shengShiQuBean;
    }

    /**
     * 获取第二级 json数据中的省市区，以便进行解析
     *
     * @return
     */
    public static ShengShiQuBean getShengShiJson(String shengShi, String quJson) {
        // Does the same nesting as getShengShiQuJson but keeps only names: provinces get an empty
        // id, no district id lists are built, and only the province, city and district lists are
        // set on the result.
        provinceBeanList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        shiBeenList = new ArrayList<>();
        quBeanList = new ArrayList<>();
        // Like the three-level parser, this starts from an empty shared list so that getQuJson
        // does not append to earlier data.
        quBeanList=getQuJson(quJson);
        ShengShiQuBean shengShiQuBean = new ShengShiQuBean();
        try {
            JSONArray jsonArray = new JSONArray(shengShi);
            for (int i = 0; i < jsonArray.length(); i++) {
                String provinceName = null;
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                provinceName = jsonObject.getString("name");
                provinceBeanList.add(new ProvinceBean(provinceName,""));

 JSONArray jsonArrayTwo = jsonObject.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int k = 0; k < jsonArrayTwo.length(); k++) {
                    JSONObject object = jsonArrayTwo.optJSONObject(k);
                    String city = object.optString("name");
                    String id = object.optString("id");
                    cities.add(city);
                    //解析市对象
                    shiBeenList.add(new ShiBean(id, city));
                    //解析区
                    district = new ArrayList<>();
                        // Matches districts to a city by comparing the city's id with each
                        // district's pid, the same rule as the three-level parser.
                        for(QuBean quBean:quBeanList){
                            if (id.equals(quBean.getPid())){
                                district.add(quBean.getName());
                            }
                        }
                    districts.add(district);
                }
                districtList.add(districts);
                cityList.add(cities);
            }
            shengShiQuBean.setProvinceBeanList(provinceBeanList);
            shengShiQuBean.setCityList(cityList);
            shengShiQuBean.setDistrictList(districtList);
        } catch (JSONException e) {
            e.printStackTrace();
            shengShiQuBean = null;
        }
        return shengShiQuBean;
    }

    /**
     * 获取第一级 json数据中的区，进行解析
     *
     * @return
     */
    public static ArrayList<QuBean> getQuJson(String json) {
        // Adds to the static quBeanList instead of a local list and returns that same object, so
        // each caller sets quBeanList to an empty list before calling.
        ArrayList<QuBean> result;
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // A district missing name, id or pid raises JSONException and makes the result
                // null, even if earlier entries were already added to the shared list.
                String name = jsonObject.getString("name");
                String id = jsonObject.getString("id");
                String pid = jsonObject.getString("pid");
                quBeanList.add(new QuBean(id, name, pid));
            }
            result = quBeanList;
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 解析上传图片返回的json：status、msg、data.imgurl
     *
     * @param msgJson
     * @return
     */
    public static UploadImgInfo getMsgJson(String msgJson) {
        // status and msg are required; data is optional, and when it is absent the result keeps no
        // DataBean.
        UploadImgInfo uploadImgInfo = new UploadImgInfo();
        try {
            JSONObject jsonObject = new JSONObject(msgJson);
            String status = jsonObject.getString("status");
            uploadImgInfo.setStatus(status);
            String msg = jsonObject.getString("msg");
            uploadImgInfo.setMsg(msg);
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            if (jsonObjectData != null) {
                UploadImgInfo.DataBean dataBean = new UploadImgInfo.DataBean();
                // Once data is present, imgurl is required; a missing imgurl makes the whole
                // result null.
                String imgurl = jsonObjectData.getString("imgurl");
                dataBean.setImgurl(imgurl);
                uploadImgInfo.setData(dataBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uploadImgInfo = null;
        }
        return uploadImgInfo;
    }
}

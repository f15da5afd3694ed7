/*
 * Bundles six lists for region selection: a flat province list, city names nested one level,
 * district names and district ids nested two levels, plus flat ShiBean and QuBean lists. No
 * constructor fills them, so every getter returns null until its setter runs.
 */
package com.ixrovio.universecard.entity;

import com.ixrovio.universecard.entity.region.QuBean;
import com.ixrovio.universecard.entity.region.ShiBean;

import java.util.ArrayList;
import java.util.List;

public class ShengShiQuBean {
    private ArrayList<ProvinceBean> provinceBeanList;
    private ArrayList<List<String>> cityList;
    /**
     * Read as districtList.get(a).get(b).get(c); districtIdList has the same shape, so code that
     * pairs a name with an id has to build both lists in step.
     */
    private ArrayList<List<List<String>>> districtList;
    private ArrayList<List<List<String>>> districtIdList;
    private ArrayList<ShiBean> shiBeenList;
    private ArrayList<QuBean> quBeenList;

    /**
     * Getters hand back the stored list itself, so edits by the caller change this object's state.
     */
    public ArrayList<ProvinceBean> getProvinceBeanList() {
        return provinceBeanList;
    }

    public void setProvinceBeanList(ArrayList<ProvinceBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
    }

    public ArrayList<List<String>> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<List<String>> cityList) {
        this.cityList = cityList;
    }

    public ArrayList<List<List<String>>> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<List<List<String>>> districtList) {
        this.districtList = districtList;
    }

    public ArrayList<List<List<String>>> getDistrictIdList() {
        return districtIdList;
    }

    public void setDistrictIdList(ArrayList<List<List<String>>> districtIdList) {
        this.districtIdList = districtIdList;
    }

    public ArrayList<ShiBean> getShiBeenList() {
        return shiBeenList;
    }

    public void setShiBeenList(ArrayList<ShiBean> shiBeenList) {
        this.shiBeenList = shiBeenList;
    }

    public ArrayList<QuBean> getQuBeenList() {
        return quBeenList;
    }

    public void setQuBeenList(ArrayList<QuBean> quBeenList) {
        this.quBeenList = quBeenList;
    }
}

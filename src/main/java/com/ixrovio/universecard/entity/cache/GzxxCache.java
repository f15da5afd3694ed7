/*
 * Holds work info typed in but not yet saved: job, a type, a name, quhao and number, a province,
 * city and area each paired with a code, and an address. The cache flag is separate from the
 * values, and no other setter changes it. Writers must set it themselves, and readers should check
 * isCache before trusting the values. Every field is mutable, so one instance is changed in place.
 */
package com.ixrovio.universecard.entity.cache;

/**
 * Work info typed in but not yet saved; cache tells whether a copy is held.
 */
public class GzxxCache {

    /**
     * Starts false in a new instance and changes only through setCache.
     */
    private boolean cache;
    private String job;
    /**
     * An int, unlike every other value here, so its default is 0 rather than null; an unset type
     * cannot be told apart from a type set to 0.
     */
    private int type;
    private String name;
    private String quhao;
    private String number;
    private String province;
    /**
     * Each place name is paired with a code field, and each setter changes only one of the pair,
     * so set both to keep them matched.
     */
    private String provinceCode;
    private String city;
    private String cityCode;
    private String area;
    private String areaCode;
    private String address;

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuhao() {
        return quhao;
    }

    public void setQuhao(String quhao) {
        this.quhao = quhao;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

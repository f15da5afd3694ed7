/*
 * Holds base info typed in but not yet saved: name, card, two image urls, a province, city and
 * area each paired with a code, and an address. The cache flag is kept apart from the values and
 * no other setter touches it. Writers must call setCache(true) themselves, and readers should
 * check isCache first. Every value except the flag is a String that starts null.
 */
package com.ixrovio.universecard.entity.cache;

/**
 * Base info typed in but not yet saved; cache tells whether a copy is held.
 */
public class JcxxCache {

    private boolean cache;
    private String name;
    private String card;
    /**
     * Two image urls in separate fields; nothing here says which image each one holds, so keep the
     * same order when writing and reading.
     */
    private String imageUrl1;
    private String imageUrl2;
    /**
     * Each place name is paired with its code, and each setter changes only one of the pair, so
     * set both to keep them matched.
     */
    private String province;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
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

/*
 * Holds profile values to send as push tags: phone, carrier and location, name, residence
 * province, city and area, and ID card number, year and sex. It is a plain holder with one private
 * field per value; no method does more than read or write one field. phone has a getter but no
 * setter, so no method of this class ever assigns it.
 */
package com.ixrovio.universecard.entity;

/**
 * The values sent as push tags. A new JPushTagData has every value null, which stands for "no
 * tags pending".
 */
public class JPushTagData {

    private String phone;
    /**
     * Carrier and location are separate fields from phone and are set independently of it.
     */
    private String phoneCarrier;
    private String phoneLocation;
    private String name;
    /**
     * Province, city and area each have their own setter, so a caller changing the residence must
     * set all three to keep them consistent.
     */
    private String residenceProvince;
    private String residenceCity;
    private String residenceArea;
    private String idCard;
    /**
     * idCardYear and idCardSex are separate strings; nothing here derives them from idCard, so
     * callers must set all three.
     */
    private String idCardYear;
    private String idCardSex;

    public String getPhone() {
        return phone;
    }

    public String getPhoneCarrier() {
        return phoneCarrier;
    }

    public void setPhoneCarrier(String phoneCarrier) {
        this.phoneCarrier = phoneCarrier;
    }

    public String getPhoneLocation() {
        return phoneLocation;
    }

    public void setPhoneLocation(String phoneLocation) {
        this.phoneLocation = phoneLocation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResidenceProvince() {
        return residenceProvince;
    }

    public void setResidenceProvince(String residenceProvince) {
        this.residenceProvince = residenceProvince;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    public String getResidenceArea() {
        return residenceArea;
    }

    public void setResidenceArea(String residenceArea) {
        this.residenceArea = residenceArea;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardYear() {
        return idCardYear;
    }

    public void setIdCardYear(String idCardYear) {
        this.idCardYear = idCardYear;
    }

    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }
}

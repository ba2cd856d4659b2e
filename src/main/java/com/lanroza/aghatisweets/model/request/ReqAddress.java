/*
 * A Serializable address record whose fields match the customer's address list, so the same record
 * can be read from that list and written back into it. Plain fields have getters and setters,
 * except suffix, default_shipping and default_billing, which have only setters. The snake_case
 * field names are the wire keys, so renaming a field changes the JSON.
 */
package com.lanroza.aghatisweets.model.request;

import com.lanroza.aghatisweets.model.response.CustomAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A Magento customer address (customers/me "addresses"). Has no Gson annotations, so the JSON
 * keys are the field names.
 */
public class ReqAddress implements Serializable {

    /**
     * Wrapper types: an address with no id, such as a new one, has a null id and, with Gson's
     * default settings, sends no id key.
     */
    private Integer id;
    private Integer customer_id;
    /**
     * Holds the region as a nested ReqRegion object, while region_id below carries its id
     * separately as text.
     */
    private ReqRegion region;
    private String region_id;
    private String country_id;
    /**
     * Declared as ArrayList rather than List, so setStreet needs an ArrayList; it holds one entry
     * per street line.
     */
    private ArrayList<String> street;
    private String telephone;
    private String postcode;
    private String city;
    private String firstname;
    private String lastname;
    private String prefix;
    private String suffix;
    /**
     * Boolean wrappers: with Gson's default settings, null leaves a flag out of the body instead
     * of sending false.
     */
    private Boolean default_shipping;
    private Boolean default_billing;
    /**
     * Uses the response-side CustomAttribute type, so attributes read from the server can be
     * placed here unchanged.
     */
    private List<CustomAttribute> custom_attributes;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public ReqRegion getRegion() {
        return region;
    }

    public void setRegion(ReqRegion region) {
        this.region = region;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    /**
     * Returns the stored list itself, so changing it changes this address.
     */
    public ArrayList<String> getStreet() {
        return street;
    }

    public void setStreet(ArrayList<String> street) {
        this.street = street;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setDefault_shipping(Boolean default_shipping) {
        this.default_shipping = default_shipping;
    }

    public void setDefault_billing(Boolean default_billing) {
        this.default_billing = default_billing;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CustomAttribute> getCustom_attributes() {
        return custom_attributes;
    }

    public void setCustom_attributes(List<CustomAttribute> custom_attributes) {
        this.custom_attributes = custom_attributes;
    }
}

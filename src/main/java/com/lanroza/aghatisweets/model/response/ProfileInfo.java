/*
 * The signed-in customer as Gson reads it, with read-only getters and one derived value, the full
 * name. Addresses come as ReqAddress, the request type, so an address read here can be sent back
 * without copying it into another class. Custom attributes likewise use the CustomAttribute type
 * that the profile update sends.
 */
package com.lanroza.aghatisweets.model.response;

import com.lanroza.aghatisweets.model.request.ReqAddress;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in customer (customers/me).
 */
public class ProfileInfo {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("dob")
    @Expose
    private String dob;
    /**
     * An Integer, so an absent gender is null, not 0.
     */
    @SerializedName("gender")
    @Expose
    private Integer gender;
    @SerializedName("store_id")
    @Expose
    private Integer storeId;
    @SerializedName("addresses")
    @Expose
    private List<ReqAddress> addresses;
    @SerializedName("custom_attributes")
    @Expose
    private List<CustomAttribute> customAttributes;

    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getDob() {
        return dob;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public List<ReqAddress> getAddresses() {
        return addresses;
    }

    public List<CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder();
        // An empty but non-null firstname still counts as present. With lastname "B", the builder
        // stays empty, no space is added, and the result is "B".
        if (firstname != null) {
            fullName.append(firstname);
        }
        // An empty lastname is not skipped: firstname "A" with lastname "" gives "A " with a
        // trailing space.
        if (lastname != null) {
            // The space is added only when something comes before the last name. "A" with a null
            // lastname gives "A", a null firstname with "B" gives "B", and both null give an empty
            // string, never null.
            if (fullName.length() > 0) {
                fullName.append(' ');
            }
            fullName.append(lastname);
        }
        return fullName.toString();
    }
}

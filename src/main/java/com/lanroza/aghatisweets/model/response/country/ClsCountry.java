/*
 * Gson model of one country, filled only from JSON, since no field has a setter. Its region list
 * reuses Region through AvailableRegionsEntity, so code that takes a Region reads country regions
 * and table-rate regions the same way. On country entries, totalsAbove and shippingFee stay null.
 * availableRegions is null when the key is missing and may be empty for a country without regions,
 * so callers must handle both cases before iterating it.
 */
package com.lanroza.aghatisweets.model.response.country;

import com.lanroza.aghatisweets.model.response.Region;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A country from ac/countryphone (also "countryphone_data" of the one-shot config): ids, names,
 * phone code and its regions.
 */
public class ClsCountry {
    /**
     * Two-letter id, e.g. "JO".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("two_letter_abbreviation")
    @Expose
    private String twoLetterAbbreviation;
    @SerializedName("full_name_locale")
    @Expose
    private String fullNameLocale;
    @SerializedName("full_name_english")
    @Expose
    private String fullNameEnglish;
    /**
     * Kept as a string, so the digits arrive exactly as the reply sends them.
     */
    @SerializedName("phone_code")
    @Expose
    private String phoneCode;
    @SerializedName("available_regions")
    @Expose
    private List<AvailableRegionsEntity> availableRegions;

    public String getId() {
        return id;
    }

    public String getTwoLetterAbbreviation() {
        return twoLetterAbbreviation;
    }

    public String getFullNameLocale() {
        return fullNameLocale;
    }

    public String getFullNameEnglish() {
        return fullNameEnglish;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public List<AvailableRegionsEntity> getAvailableRegions() {
        return availableRegions;
    }

    /**
     * A region of the country (id, code, name). It is a Region, since the region lists mix these
     * with table-rate regions and read them either way.
     */
    public static class AvailableRegionsEntity extends Region {
    }
}

/*
 * Holds three strings read from agreement_ids, checkbox_name and terms_url. Its fields have
 * @SerializedName but no @Expose, so a Gson instance built to require @Expose leaves all three
 * null.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.SerializedName;

public class TermsAndConditionResponse {

    /**
     * A single String, so several ids arrive as whatever text the server sends and are not split
     * here.
     */
    @SerializedName("agreement_ids")
    private String agreementIds;

    @SerializedName("checkbox_name")
    private String checkboxName;

    @SerializedName("terms_url")
    private String termsUrl;

    public String getAgreementIds() {
        return agreementIds;
    }

    public void setAgreementIds(String agreementIds) {
        this.agreementIds = agreementIds;
    }

    public String getCheckboxName() {
        return checkboxName;
    }

    public void setCheckboxName(String checkboxName) {
        this.checkboxName = checkboxName;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }



}

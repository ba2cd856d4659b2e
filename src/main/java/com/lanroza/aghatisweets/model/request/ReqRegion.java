/*
 * A bean of three strings, each with a getter and a setter, and no other logic. All three values
 * are kept as text, the id included.
 */
package com.lanroza.aghatisweets.model.request;

import java.io.Serializable;

/**
 * The region of a customer address. Has no Gson annotations, so the JSON keys are the field
 * names, "region_id", "region_code" and "region".
 */
public class ReqRegion implements Serializable {

    /**
     * The id is held as a String here, while the shipping and billing addresses hold region_id as
     * an int, so moving it between them needs a parse.
     */
    private String region_id;
    private String region_code;
    private String region;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}

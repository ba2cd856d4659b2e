/*
 * Parses an entry holding a message and a value under the JSON key "0". That key is not a valid
 * Java identifier, so it maps to the field _0, with get0 and set0 as its accessors.
 */
package com.lanroza.aghatisweets.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotAddedProduct {

    @SerializedName("0")
    @Expose
    private String _0;
    /**
     * msg is null when the response omits it; nothing here links it to the value under "0".
     */
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     *
     * @return
     * The _0
     */
    public String get0() {
        return _0;
    }

    /**
     *
     * @param _0
     * The 0
     */
    public void set0(String _0) {
        this._0 = _0;
    }

    /**
     *
     * @return
     * The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

}

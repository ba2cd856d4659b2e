/*
 * Maps the "tax_grandtotal_details" JSON array for Gson as a list of untyped objects, which stays
 * null until it is set or parsed.
 */
package com.lanroza.aghatisweets.Rewardpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtensionAttributes {

@SerializedName("tax_grandtotal_details")
@Expose
private List<Object> taxGrandtotalDetails = null;

public List<Object> getTaxGrandtotalDetails() {
return taxGrandtotalDetails;
}

public void setTaxGrandtotalDetails(List<Object> taxGrandtotalDetails) {
this.taxGrandtotalDetails = taxGrandtotalDetails;
}

}

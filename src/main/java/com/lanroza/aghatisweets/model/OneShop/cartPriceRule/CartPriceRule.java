/*
 * Describes one cart price rule parsed by Gson: its identity and text, a date range, usage limits
 * and counters, the discount action and amounts, coupon settings, the websites and customer groups
 * it covers, and two nested condition trees. Each field is bound to a snake_case key, and its
 * getter and setter hold no logic, so the object keeps values exactly as received. Numbers and
 * flags stay strings, so callers must parse them before any arithmetic or comparison. The
 * condition field leads into a Condition, which holds further Condition__1 entries, and
 * actionCondition holds an ActionCondition.
 */
package com.lanroza.aghatisweets.model.OneShop.cartPriceRule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartPriceRule {
    @SerializedName("rule_id")
    @Expose
    private String ruleId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The dates are not parsed here; they are null if the key is absent or null, so validity
     * checks must parse and guard elsewhere.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    /**
     * Limits and counters such as this one, times_used and uses_per_coupon are strings; compared
     * as text, "10" sorts before "9", so parse before comparing.
     */
    @SerializedName("uses_per_customer")
    @Expose
    private String usesPerCustomer;
    /**
     * Flags such as is_active, stop_rules_processing and is_advanced are strings too, so a test
     * compares text rather than a boolean.
     */
    @SerializedName("is_active")
    @Expose
    private String isActive;
    @SerializedName("stop_rules_processing")
    @Expose
    private String stopRulesProcessing;
    @SerializedName("is_advanced")
    @Expose
    private String isAdvanced;
    /**
     * Declared as Object because the JSON shape can vary: Gson yields a String, a List, a map, a
     * Double for any number, or null, so callers check the runtime type first.
     */
    @SerializedName("product_ids")
    @Expose
    private Object productIds;
    @SerializedName("sort_order")
    @Expose
    private String sortOrder;
    @SerializedName("simple_action")
    @Expose
    private String simpleAction;
    /**
     * Double.parseDouble("15.5") gives 15.5, but it throws on null or blank input, so callers must
     * guard before parsing.
     */
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    /**
     * Gson reads a JSON number here as a Double, so 2 arrives as 2.0 and needs intValue() when
     * used as a count.
     */
    @SerializedName("discount_qty")
    @Expose
    private Object discountQty;
    @SerializedName("discount_step")
    @Expose
    private String discountStep;
    @SerializedName("apply_to_shipping")
    @Expose
    private String applyToShipping;
    @SerializedName("times_used")
    @Expose
    private String timesUsed;
    @SerializedName("is_rss")
    @Expose
    private String isRss;
    @SerializedName("coupon_type")
    @Expose
    private String couponType;
    @SerializedName("use_auto_generation")
    @Expose
    private String useAutoGeneration;
    @SerializedName("uses_per_coupon")
    @Expose
    private String usesPerCoupon;
    @SerializedName("simple_free_shipping")
    @Expose
    private String simpleFreeShipping;
    @SerializedName("coupon_device")
    @Expose
    private String couponDevice;
    /**
     * May be a string, a number read as a Double, or null; toString() on the Double 1234 gives
     * "1234.0", not "1234".
     */
    @SerializedName("code")
    @Expose
    private Object code;
    /**
     * Both this single website_id string and the website_ids list are mapped, and nothing here
     * keeps the two consistent.
     */
    @SerializedName("website_id")
    @Expose
    private String websiteId;

    /**
     * Null rather than empty when the key is absent, because of the explicit initializer;
     * customerGroupIds behaves the same.
     */
    @SerializedName("website_ids")
    @Expose
    private List<String> websiteIds = null;

    @SerializedName("customer_group_ids")
    @Expose
    private List<String> customerGroupIds = null;

    /**
     * Null when the JSON lacks the key, so code walking the condition tree must check it first.
     */
    @SerializedName("condition")
    @Expose
    private Condition condition;

    /**
     * Parsed from action_condition in the same way, and likewise null when the key is missing.
     */
    @SerializedName("action_condition")
    @Expose
    private ActionCondition actionCondition;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getUsesPerCustomer() {
        return usesPerCustomer;
    }

    public void setUsesPerCustomer(String usesPerCustomer) {
        this.usesPerCustomer = usesPerCustomer;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getStopRulesProcessing() {
        return stopRulesProcessing;
    }

    public void setStopRulesProcessing(String stopRulesProcessing) {
        this.stopRulesProcessing = stopRulesProcessing;
    }

    public String getIsAdvanced() {
        return isAdvanced;
    }

    public void setIsAdvanced(String isAdvanced) {
        this.isAdvanced = isAdvanced;
    }

    public Object getProductIds() {
        return productIds;
    }

    public void setProductIds(Object productIds) {
        this.productIds = productIds;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSimpleAction() {
        return simpleAction;
    }

    public void setSimpleAction(String simpleAction) {
        this.simpleAction = simpleAction;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Object getDiscountQty() {
        return discountQty;
    }

    public void setDiscountQty(Object discountQty) {
        this.discountQty = discountQty;
    }

    public String getDiscountStep() {
        return discountStep;
    }

    public void setDiscountStep(String discountStep) {
        this.discountStep = discountStep;
    }

    public String getApplyToShipping() {
        return applyToShipping;
    }

    public void setApplyToShipping(String applyToShipping) {
        this.applyToShipping = applyToShipping;
    }

    public String getTimesUsed() {
        return timesUsed;
    }

    public void setTimesUsed(String timesUsed) {
        this.timesUsed = timesUsed;
    }

    public String getIsRss() {
        return isRss;
    }

    public void setIsRss(String isRss) {
        this.isRss = isRss;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getUseAutoGeneration() {
        return useAutoGeneration;
    }

    public void setUseAutoGeneration(String useAutoGeneration) {
        this.useAutoGeneration = useAutoGeneration;
    }

    public String getUsesPerCoupon() {
        return usesPerCoupon;
    }

    public void setUsesPerCoupon(String usesPerCoupon) {
        this.usesPerCoupon = usesPerCoupon;
    }

    public String getSimpleFreeShipping() {
        return simpleFreeShipping;
    }

    public void setSimpleFreeShipping(String simpleFreeShipping) {
        this.simpleFreeShipping = simpleFreeShipping;
    }

    public String getCouponDevice() {
        return couponDevice;
    }

    public void setCouponDevice(String couponDevice) {
        this.couponDevice = couponDevice;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public List<String> getWebsiteIds() {
        return websiteIds;
    }

    public void setWebsiteIds(List<String> websiteIds) {
        this.websiteIds = websiteIds;
    }

    public List<String> getCustomerGroupIds() {
        return customerGroupIds;
    }

    public void setCustomerGroupIds(List<String> customerGroupIds) {
        this.customerGroupIds = customerGroupIds;
    }


    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public ActionCondition getActionCondition() {
        return actionCondition;
    }

    public void setActionCondition(ActionCondition actionCondition) {
        this.actionCondition = actionCondition;
    }
}

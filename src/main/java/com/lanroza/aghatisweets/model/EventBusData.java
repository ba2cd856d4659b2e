/*
 * Carries a plain message between screens and is built with setters; it has no Gson annotations.
 * selectedShippingAddressPosition is a primitive int, so when it is unset it reads 0, which is the
 * same as picking the first entry. The receiver therefore relies on the source text to know
 * whether the position was set.
 */
package com.lanroza.aghatisweets.model;

/**
 * EventBus message telling the checkout which screen it comes back from
 * ("isFromSelctShippingAddress" or "isFromPickUplocation") and, for the address list, the chosen
 * position.
 */
public class EventBusData {

    private String isFromSelctShippingAddress;
    private int selectedShippingAddressPosition;

    public String getIsFromSelctShippingAddress() {
        return isFromSelctShippingAddress;
    }

    public void setIsFromSelctShippingAddress(String isFromSelctShippingAddress) {
        this.isFromSelctShippingAddress = isFromSelctShippingAddress;
    }

    public int getSelectedShippingAddressPosition() {
        return selectedShippingAddressPosition;
    }

    public void setSelectedShippingAddressPosition(int selectedShippingAddressPosition) {
        this.selectedShippingAddressPosition = selectedShippingAddressPosition;
    }
}

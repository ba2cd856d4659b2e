package com.lanroza.aghatisweets.model.response;

/**
 * An entry of ac/store_status. Nothing reads its content.
 */
public class StoreStatus {
}

package com.lanroza.aghatisweets.model.response;

/**
 * Reply of reorder/{quoteID}. Only the HTTP code is used.
 */
public class ReOrderResponse {
}

/*
 * Request body with no fields; the shared INSTANCE holds no state, so callers can reuse it.
 */
package com.lanroza.aghatisweets.model.request;

public class EmptyRequest {
    public static final EmptyRequest INSTANCE = new EmptyRequest();
}

package com.lanroza.aghatisweets.model.request;

/**
 * One entry of ac/datetimeconfigration. No screen calls this endpoint, so no values are mapped.
 */
public class DateTimeConfigrationModel {
}

package com.lanroza.aghatisweets.model.request;

/**
 * Body of ac/latest_app_version. No screen calls this endpoint, so no values are mapped.
 */
public class ForceUpdateRequestModel {
}

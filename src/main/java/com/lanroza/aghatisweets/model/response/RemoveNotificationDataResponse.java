package com.lanroza.aghatisweets.model.response;

/**
 * Reply of ac/removenotificationdata. Only the HTTP code is used.
 */
public class RemoveNotificationDataResponse {
}

package com.lanroza.aghatisweets.model.response;

/**
 * Reply of ac/sendnotificationdata. Only the HTTP code is used.
 */
public class SendNotificationsDataResponse {
}

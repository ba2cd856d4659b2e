package com.lanroza.aghatisweets.model.response;

/**
 * Reply of the notification server's device/register. Only the HTTP code is used.
 */
public class RegistrationResponse {
}

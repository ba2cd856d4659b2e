package com.lanroza.aghatisweets.model.request;

/**
 * Social login kept in the preferences and body of the social token call. No screen sets any value
 * of it.
 */
public class ReqSocialLogin {
}

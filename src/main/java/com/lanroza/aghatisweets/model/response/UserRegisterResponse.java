package com.lanroza.aghatisweets.model.response;

/**
 * An entry of ac/userregister. Nothing reads its content.
 */
public class UserRegisterResponse {
}

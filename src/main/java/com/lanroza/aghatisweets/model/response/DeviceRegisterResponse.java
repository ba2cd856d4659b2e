package com.lanroza.aghatisweets.model.response;

/**
 * Reply of ac/senddeviceregister. Nothing reads its content.
 */
public class DeviceRegisterResponse {
}

package com.lanroza.aghatisweets.model.request;

/**
 * Device entry of DeviceRegisterRequest. No screen sends that request, so no values are mapped.
 */
public class DeviceRegister {
}

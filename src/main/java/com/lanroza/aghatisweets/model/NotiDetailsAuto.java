package com.lanroza.aghatisweets.model;

/**
 * Reply of the notification details call. No screen calls this endpoint, so no values are mapped.
 */
public class NotiDetailsAuto {
}

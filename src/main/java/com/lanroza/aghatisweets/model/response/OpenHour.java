package com.lanroza.aghatisweets.model.response;

/**
 * An entry of the GET ac/opining_hours list. Nothing reads its content.
 */
public class OpenHour {
}

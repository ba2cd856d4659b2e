package com.lanroza.aghatisweets.model.response;

/**
 * A country of directory/countries. Nothing reads its content.
 */
public class Country {
}

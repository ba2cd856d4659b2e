package com.lanroza.aghatisweets.model.response;

/**
 * Reply of the products search. Nothing reads its content.
 */
public class SearchProduct {
}

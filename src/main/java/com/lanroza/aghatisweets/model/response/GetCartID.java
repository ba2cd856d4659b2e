package com.lanroza.aghatisweets.model.response;

/**
 * Reply of carts/mine. Nothing reads its content.
 */
public class GetCartID {
}

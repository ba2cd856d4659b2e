package com.lanroza.aghatisweets.model.response;

/**
 * Reply of ac/slider/sliderId. Nothing reads its content.
 */
public class SliderIdResponse {
}

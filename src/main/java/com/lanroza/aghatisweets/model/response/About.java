package com.lanroza.aghatisweets.model.response;

/**
 * Reply of cmsPage/_{lang}. Nothing reads its content.
 */
public class About {
}

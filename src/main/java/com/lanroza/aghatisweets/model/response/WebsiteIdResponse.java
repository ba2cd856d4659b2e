package com.lanroza.aghatisweets.model.response;

/**
 * Reply of ac/website_id. Nothing reads its content.
 */
public class WebsiteIdResponse {
}

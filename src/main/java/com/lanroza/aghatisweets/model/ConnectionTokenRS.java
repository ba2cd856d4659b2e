package com.lanroza.aghatisweets.model;

/**
 * Reply of ac/connection_tokens. No screen calls this endpoint, so no values are mapped.
 */
public class ConnectionTokenRS {
}

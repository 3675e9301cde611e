/*
 * Exposes the HTTP status codes 300, 301, 404, 405, 410, 414 and 501 as one static set.
 */
package app.http;

import java.util.Set;

import app.network.ktor.StatusCodeSet;

import la.m_2;

public final class NonRetryStatusCodes implements StatusCodeSet {
    public static final Set nonRetryStatusCodes = m_2.M0(new Integer[]{300, 301, 404, 405, 410, 414, 501});
}

package com.welnomex.mobile.core.session

import kotlinx.serialization.Serializable

public class SessionCodec {

    /**
     * Only toString masks the token; equals, hashCode and copy still use it unmasked.
     */
    @Serializable
    public data class Payload(
        public val userId: String,
        public val refreshToken: String,
    ) {
        // The refresh token is masked so it never ends up in logs.
        override fun toString(): String = "Payload(userId=$userId, refreshToken=***)"
    }
}

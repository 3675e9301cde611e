/*
 * Keeps suspension state for TokenRefresher.refreshBearerTokens: label, result, a flag, an expiry,
 * and SessionManager, AuthTokens, StoredSession and RefreshTokensParams references.
 */
package api.result;

import app.coroutines.InterceptableContinuation;

import app.session.SessionManager;
import app.session.StoredSession;

import com.welnomex.mobile.core.session.AuthTokens;

import io.ktor.client.plugins.auth.providers.RefreshTokensParams;

public final class RefreshContinuation extends InterceptableContinuation {
	public int label;
	public Object result;

	public boolean flag;

	public SessionManager oldTokens;
	public long expiry;

	public AuthTokens tokens;

	public StoredSession provider;

	public RefreshTokensParams params;

	public RefreshContinuation(oa.c_2 completion){
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result){
		this.result=result;
		// Only the sign bit of label changes here; the low 31 bits keep their value before
		// refreshBearerTokens is re-entered with null arguments.
		this.label|=Integer.MIN_VALUE;
		return TokenRefresher.refreshBearerTokens(null,null,this);
	}
}

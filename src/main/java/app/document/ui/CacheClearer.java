package app.document.ui;

import app.session.AuthClient;

public interface CacheClearer extends AuthClient {
}

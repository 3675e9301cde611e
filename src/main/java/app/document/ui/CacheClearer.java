package app.document.ui;

import app.session.AuthClient;
import java.io.File;

public interface CacheClearer extends AuthClient {
    /** The folder the downloaded documents are kept in; clear() empties it. */
    File documentsDir();
}

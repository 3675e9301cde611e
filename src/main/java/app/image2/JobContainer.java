/*
 * Holds the current job in a volatile field, so getJob sees writes made on other threads.
 */
package app.image2;

import app.concurrent.g0_2;
import app.concurrent.h0_2;

public final class JobContainer implements JobProvider {

    public volatile h0_2 job;

    @Override
    public final g0_2 getJob() {

        return job;
    }
}

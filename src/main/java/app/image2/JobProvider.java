package app.image2;

import app.concurrent.g0_2;

/**
 * Supplies the job of an ongoing request.
 */
public interface JobProvider {

    /**
     * Returns the job current at call time, which may change between calls.
     */
    g0_2 getJob();
}

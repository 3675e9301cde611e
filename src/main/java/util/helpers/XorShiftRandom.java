/*
 * Produces pseudo-random ints with a xorwow-style step. Five ints of xorshift state shift down one
 * slot per call, and a counter that grows by 362437 each call is added to the new value. nextBits
 * keeps the top bits of that sum.
 */
package util.helpers;

import java.io.Serializable;

public final class XorShiftRandom extends ComposerKeyTag implements Serializable {
    public int counter;
    public int stateA;
    public int stateB;
    public int stateC;
    public int stateD;
    public int stateE;

    /**
     * For bitCount 8, -8 >> 31 is all ones, and shifting the raw value right by 24 leaves its top
     * 8 bits, a value from 0 to 255.
     */
    @Override
    public final int nextBits(int bitCount) {
        // the mask yields 0 when no bits are requested
        return (-bitCount >> 31) & (nextRaw() >>> (32 - bitCount));
    }

    @Override
    public final int nextRaw() {
        int oldA = this.stateA;
        int mixed = oldA ^ (oldA >>> 2);
        this.stateA = this.stateB;
        this.stateB = this.stateC;
        this.stateC = this.stateD;
        int oldE = this.stateE;
        this.stateD = oldE;
        // The new fifth word is t ^ (t << 1) ^ v ^ (v << 4), where t is the old first word after t
        // ^= t >>> 2 and v is the old fifth word.
        int newE = (mixed ^ (mixed << 1)) ^ oldE ^ (oldE << 4);
        this.stateE = newE;
        // The counter wraps on int overflow. From a counter of 0, the first call adds 362437 to
        // the xorshift output.
        int newCounter = this.counter + 362437;
        this.counter = newCounter;
        return newE + newCounter;
    }

    public XorShiftRandom() {
        super(0);
    }
}

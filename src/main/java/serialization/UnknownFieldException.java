/*
 * Exception whose message is built by HashUtil.concat from a fixed prefix and the given index.
 */
package serialization;

import util.HashUtil;

public final class UnknownFieldException extends SerialArgumentException {
    public UnknownFieldException(int index) {
        super(HashUtil.concat("An unknown field for index ", index));
    }
}

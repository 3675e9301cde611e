package app.notifications.ui;

import com.welnomex.mobile.feature.calculations.data.CalculationListItem;
import com.welnomex.mobile.feature.notifications.data.NotificationItem;
import com.welnomex.mobile.feature.orders.data.OrderListItem;

import app.order.ActionGuard;
import app.sliding.LayoutPreset;
import app.support.AbstractEncoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;

/**
 * Zero-argument action whose meaning of first and second depends on index; each case casts them,
 * so a mismatched type throws ClassCastException.
 */
public final class DispatchAction implements Function0 {
    public final Object first;
    public final Object second;
    public final int index;

    public DispatchAction(int index, Object obj, Object obj2) {
        this.index = index;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The frame reader is stored in first and the connection in second, the reverse of the
     * argument order; the default branch reads them back the same way.
     */
    public DispatchAction(yc.n_2 connection, yc.r_2 frameReader) {
        this.index = 5;
        this.second = connection;
        this.first = frameReader;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((Function1) this.first).invoke((NotificationItem) this.second);
                return Unit.INSTANCE;
            case 1:
                ActionGuard actionGuard = (ActionGuard) this.first;
                String normalizePhoneNumber = AbstractEncoder.normalizePhoneNumber(
                        ((OrderListItem) this.second).getPhone());
                // When normalization yields null, null is passed on; otherwise the number is
                // prefixed with "tel:".
                actionGuard.invokeSafely(normalizePhoneNumber != null
                        ? "tel:".concat(normalizePhoneNumber) : null);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.first).invoke(((OrderListItem) this.second).getId());
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.first).invoke(((CalculationListItem) this.second).getId());
                return Unit.INSTANCE;
            case 4:
                ((Function1) this.first).invoke((LayoutPreset) this.second);
                return Unit.INSTANCE;
            default: {
                // Reads frames until the peer ends the stream, then closes the connection
                // with error codes that reflect how reading stopped.
                yc.n_2 connection = (yc.n_2) this.second;
                ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
                yc.r_2 frameReader = (yc.r_2) this.first;
                IOException iOException = null;
                try {
                    // A false result from the first call, made with true, becomes an IOException
                    // and so a PROTOCOL_ERROR close.
                    if (!frameReader.c(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    do {
                    } while (frameReader.c(false, this));
                    // A clean end closes the connection with NO_ERROR and its streams with CANCEL.
                    connectionErrorCode = ErrorCode.NO_ERROR;
                    streamErrorCode = ErrorCode.CANCEL;
                } catch (IOException e) {
                    iOException = e;
                    connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
                    streamErrorCode = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    connection.c(connectionErrorCode, streamErrorCode, iOException);
                    sc.d_2.b(frameReader);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

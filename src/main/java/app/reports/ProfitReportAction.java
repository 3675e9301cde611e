/*
 * Without arguments, reads the report period from a stored ProfitReportResponse and passes it to a
 * stored two-argument za.p_2. All five classId branches run the same steps, so the id only
 * separates instances, not behavior.
 */
package app.reports;

import com.welnomex.mobile.feature.finance.data.ProfitReportResponse;

public final class ProfitReportAction implements za.a_2 {
    public final int $classId;
    public final za.p_2 $action;
    public final ProfitReportResponse $data;

    public ProfitReportAction(za.p_2 action, ProfitReportResponse data, int classId) {
        this.$classId = classId;
        this.$action = action;
        this.$data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                {
                    // A null $data or a null getMeta() result throws NullPointerException before
                    // $action runs.
                    ProfitReportResponse data = this.$data;
                    String periodStart = data.getMeta().getPeriodStart();
                    String periodEnd = data.getMeta().getPeriodEnd();
                    // Start comes before end in the call, and whatever $action returns is dropped.
                    $action.invoke(periodStart, periodEnd);
                    break;
                }
            case 1:
                {
                    ProfitReportResponse data = this.$data;
                    String periodStart = data.getMeta().getPeriodStart();
                    String periodEnd = data.getMeta().getPeriodEnd();
                    $action.invoke(periodStart, periodEnd);
                    break;
                }
            case 2:
                {
                    ProfitReportResponse data = this.$data;
                    String periodStart = data.getMeta().getPeriodStart();
                    String periodEnd = data.getMeta().getPeriodEnd();
                    $action.invoke(periodStart, periodEnd);
                    break;
                }
            case 3:
                {
                    ProfitReportResponse data = this.$data;
                    String periodStart = data.getMeta().getPeriodStart();
                    String periodEnd = data.getMeta().getPeriodEnd();
                    $action.invoke(periodStart, periodEnd);
                    break;
                }
            // Any classId other than 0 to 3 runs the same period lookup and call.
            default:
                {
                    ProfitReportResponse data = this.$data;
                    String periodStart = data.getMeta().getPeriodStart();
                    String periodEnd = data.getMeta().getPeriodEnd();
                    $action.invoke(periodStart, periodEnd);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

/*
 * Pairs a name with a SourceConfig, and the config goes to the LoggerHolder base. Loading the
 * class also builds DEFAULT, a DefaultSource with an empty name whose config holds the Verbose
 * level and a one-element list wrapping the default calc set.
 */
package app.config;

import app.flow.LoggerHolder;

import app.shared.ComposeHelpers;

import java.util.List;

public class Source extends LoggerHolder {
    public static final DefaultSource DEFAULT;
    public final String name;

    static {
        CalcSetUtils calcSet = CalcSetUtils.DEFAULT_SET;
        List list = ComposeHelpers.singletonListOf(new CalcSetItem(calcSet));
        SourceConfig config = new SourceConfig();
        config.level = AppDefaults.DEFAULT_LEVEL;
        config.items = list;
        DEFAULT = new DefaultSource(config, "");
    }

    public Source(SourceConfig config, String name) {
        super(config);
        this.name = name;
    }
}

package com.callshow.app.widget.config;

/** The widget settings; the widget listener only fetches the instance. */
public class WidgetConfig {
    private static final WidgetConfig INSTANCE = new WidgetConfig();

    public static WidgetConfig getInstance() {
        return INSTANCE;
    }
}

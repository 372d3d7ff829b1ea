package com.telmevan.develop.util;

public class LayoutUtils {

    /**
     * The layout named by the @Layout annotation of the screen's class, or 0 when it has none.
     */
    public static int LayoutInflater(Object screen) {
        Layout layout = screen.getClass().getAnnotation(Layout.class);
        return layout == null ? 0 : layout.value();
    }
}

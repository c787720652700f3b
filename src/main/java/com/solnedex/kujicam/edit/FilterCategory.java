package com.solnedex.kujicam.edit;

import java.util.List;

/**
 * A named group of filters in the filter list, shown in its colour.
 */
public class FilterCategory extends b.b.a.c.a_2<Filter> {
    private final String name;
    private final int color;

    public FilterCategory(String name, int color, List<Filter> filters) {
        super(filters);
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    /** A colour resource. */
    public int getColor() {
        return color;
    }
}

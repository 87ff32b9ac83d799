/*
 * Nests a list of regions, each holding a list of schools, each of which holds one centName
 * string.
 */
package com.valdeza.seat.model.reg;

import java.util.List;

public class ToeflRegionGrid {
    public List<Province> regions;

    public static class Province{
        List<School> schools;
    }

    public static class School{
        public String centName;
    }

}

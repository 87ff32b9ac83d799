/*
 * Models a city as a region code, name and parent code, with its AreaInfo children in the same
 * shape.
 */
package com.valdeza.seat.model.user;

import java.util.List;

public class CityInfo {

    public String              regCode;
    public String              regName;
    public String              upCode;
    public List<AreaInfo> childrenSet;

    public class AreaInfo {

        public String regCode;
        public String regName;
        public String upCode;
    }
}

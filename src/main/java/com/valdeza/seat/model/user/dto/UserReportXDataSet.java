/*
 * Names one series and holds its Double values.
 */
package com.valdeza.seat.model.user.dto;

import java.util.List;

public class UserReportXDataSet {
    public String seriesName;
    public List<Double> xValue;
}

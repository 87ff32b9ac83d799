/*
 * Pairs one category string with a list of Regioninfo rows.
 */
package com.valdeza.seat.entity.new_ielts.bean;

import java.util.List;

/**
 * 省份，区域，区域开考Id
 */
public class CategoryInfo {
    public String category;
    public List<Regioninfo> regionList;
}

/*
 * Tops the province, city, area tree with the same code, name and parent fields, and CityInfo
 * entries as children.
 */
package com.valdeza.seat.model.user;

import java.util.List;

/**
 * 手机端接口API数据实体模型：<br>
 * 省份信息
 */
public class ProvinceInfo {

    public String              regCode;
    public String              regName;
    public String              upCode;
    public List<CityInfo> childrenSet;
}

package com.valdeza.seat.model.bas;

/**
 * 字典项（如GPA、年级、安全问题）
 */
public class Dict {
    public String baseCode; // 所属类别
    public String dictCode; // 代码
    public String dictName; // 名称
}

package com.valdeza.seat.model.message;

/**
 * btodo类的实体
 * 通知项目与班务提醒项
 */

public class ToDo {
    public int key;// 查询的项目
    public int value;// 对应数量
}

/*
 * Maps transfer status codes 1 to 4 to their Chinese display labels.
 */
package com.valdeza.seat.common.constant;

import java.util.HashMap;
import java.util.Map;

public class StatusCodes {

    public static Map<Integer, String> statusTexts = new HashMap<>();
    static {
        statusTexts.put(1, "提交");
        statusTexts.put(2, "处理中");
        statusTexts.put(3, "转账成功");
        statusTexts.put(4, "转账失败");
    }
}

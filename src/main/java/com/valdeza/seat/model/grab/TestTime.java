/*
 * Maps rows of the test_time table through xUtils annotations, holding a date string and a numeric
 * test type.
 */
package com.valdeza.seat.model.grab;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "test_time")
public class TestTime {
    @Column(name = "id", isId = true)
    public int id;//id主键
    /**
     * The field name differs from its column TIME_DATE; the annotation sets the column name.
     */
    @Column(name = "TIME_DATE")
    public String testDate;//考试日期，字符串格式
    @Column(name = "TEST_TYPE")
    public long testType;//考试类型


    @Override
    public String toString() {
        return "TestTime{" +
                "id=" + id +
                ", testDate='" + testDate + '\'' +
                ", testType=" + testType +
                '}';
    }
}

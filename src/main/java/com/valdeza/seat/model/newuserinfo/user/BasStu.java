package com.valdeza.seat.model.newuserinfo.user;

/**
 * 新的历史成绩key
 */
public class BasStu {
    public String schName;//所在班级名称
    public String scoreExpect;//预期成绩
    public String scoreHis;//历史成绩
    public String stuId;//成员标识
    public String stuType;//成员类型，1学生2家长
    public String timeExam;
    public String training;//培训机构
    public String timeUpdate;//更新时间
}

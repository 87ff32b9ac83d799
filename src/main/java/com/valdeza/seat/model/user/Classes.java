/*
 * Describes a class with its ids, name, code and Long start and end times, plus its organisation's
 * name, address and contact mobile.
 */
package com.valdeza.seat.model.user;

/**
 * 手机端接口API数据实体模型：<br>
 * 班级信息实体模型
 */
public class Classes  {

    public Long       classId;
    public Long           orgId;
    public String      className;
    public String      classCode;
    public Long        timeStart;
    public Long        timeEnd;
    public OrgEntity   orgEntity;

    public static class OrgEntity  {
        public String     orgName;
        public String     orgAddress;
        public String     acMobile;
    }
}

package com.valdeza.seat.model.user;

/**统计*/
public class PersonCensus {
    public Integer numAll;//题数
    public Integer sort;//试卷内的排名
    public Integer score;//分数
    public Integer correctRate;//正确率
    public Integer beatPercentage;
    public StuLevelEntity stuLevelEntity;//学习评级实体

    public static class StuLevelEntity {
        public String levTxt;//评级描述
    }
}

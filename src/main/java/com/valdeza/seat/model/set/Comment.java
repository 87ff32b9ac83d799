package com.valdeza.seat.model.set;

import com.valdeza.seat.model.user.User;

public class Comment {
//    回复的ID
    public Long discussionId;
//    回复的序号
    public Long discussionSeq;
//    回复时间
    public Long timeDiscussion;
//    回复的内容
    public String disContent;
//    话题类型(1资料 2教师 3选校 4讨论 5活动)
    public Integer topicType;
//    话题ID
    public Long topicId;
//    回复人
    public User sysUser;
//    回复的对象
    public User replySysUser;
//    回复的父结点
    public Long idReply;
}

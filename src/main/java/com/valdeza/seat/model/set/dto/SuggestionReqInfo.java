/*
 * Feedback entry: question ID, type, creator, content and the sender's email, mobile and QQ
 * contact fields.
 */
package com.valdeza.seat.model.set.dto;

public class SuggestionReqInfo {
    public long queId;
    public String type;
    public String userCreate;
    public String content;
    public String email;
    public String mobile;
    public String qq;
}

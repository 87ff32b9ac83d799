/*
 * Response wrapping a list of comments in a field named data.
 */
package com.valdeza.seat.model.set.dto;

import com.valdeza.seat.model.set.Comment;

import java.util.List;

public class CommentResp {
    public List<Comment> data;
}

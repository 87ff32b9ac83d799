/*
 * Response that wraps a list of ToeflMessage entries in a field named data.
 */
package com.valdeza.seat.model.ielts;

import com.valdeza.seat.entity.toefl.bas.ToeflMessage;

import java.util.List;

public class ToeflMessageListResp {
    public List<ToeflMessage> data;
}

/*
 * Suggestion request pairing a list of action strings with the feedback details.
 */
package com.valdeza.seat.model.set.dto;

import java.util.List;

public class SuggestionReq {

    public List<String> actions;
    public SuggestionReqInfo feed;
}

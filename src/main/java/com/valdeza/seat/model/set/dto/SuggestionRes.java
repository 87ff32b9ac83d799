/*
 * Suggestion reply that adds a string data field to the shared base response.
 */
package com.valdeza.seat.model.set.dto;

import com.valdeza.seat.model.BaseResponse;

public class SuggestionRes extends BaseResponse {
    public String data;
}

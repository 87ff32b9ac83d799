/*
 * Request holding a numeric testType and a timeUpdate string.
 */
package com.valdeza.seat.model.grab.dto;

public class TestTimeRequest {

    public long testType;

    public String timeUpdate;
}

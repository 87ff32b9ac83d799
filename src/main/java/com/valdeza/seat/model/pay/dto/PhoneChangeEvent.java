/*
 * Event with no fields, so only its type carries meaning.
 */
package com.valdeza.seat.model.pay.dto;

public class PhoneChangeEvent {

}

/*
 * Request wrapper that nests a single SubmitRes under the field regSubmit.
 */
package com.valdeza.seat.model;

import com.valdeza.seat.entity.new_ielts.SubmitRes;

public class RegistSubmitregSubmitReq {

	public SubmitRes regSubmit;
}

/*
 * Singleton that submits a learning-target request to the API as "targetSubmit", handing the
 * response parsed as TargetRes to a SaveTargetCallback built from this service and the request.
 */
package com.valdeza.seat.account;

import com.valdeza.seat.model.set.dto.TargetReq;
import com.valdeza.seat.model.set.dto.TargetRes;
import com.valdeza.seat.util.ApiClient;

import java.util.ArrayList;

/**
 * 学习目标设置：提交目标，结果以消息413通知
 */
public class TargetService {
    private static TargetService instance;

    public static TargetService getInstance() {
        if (instance == null) {
            instance = new TargetService();
        }
        return instance;
    }

    public void updateTarget(TargetReq request) {
        // Replaces any actions the caller set with an empty list before sending.
        request.actions = new ArrayList<>();
        ApiClient.getInstance().requestMo("targetSubmit", request, new SaveTargetCallback(this, request), TargetRes.class);
    }
}

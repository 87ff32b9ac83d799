/*
 * Takes the to-do reply and passes it, with the context and view captured at construction, to the
 * MessageManager singleton's showTodoBadge; errors do nothing.
 */
package com.valdeza.seat.message;

import android.content.Context;
import android.view.View;

import com.valdeza.seat.model.message.ToDoEvent;
import com.valdeza.seat.util.ResultHandler;

class TodoNumCallback extends ResultHandler<ToDoEvent> {

    final MessageManager owner;
    final Context context;
    final View view;

    TodoNumCallback(MessageManager owner, Context context, View view) {
        this.owner = owner;
        this.context = context;
        this.view = view;
    }

    @Override
    protected void onSuccess(ToDoEvent datas) {
        // The singleton from getInstance() is called here, not the stored owner.
        MessageManager.getInstance().showTodoBadge(context, view, datas);
    }

    @Override
    protected void onError(String err) {

    }
}

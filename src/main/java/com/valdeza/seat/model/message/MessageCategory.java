package com.valdeza.seat.model.message;

public class MessageCategory extends MessageCenter{
    public int unReadCount;
}

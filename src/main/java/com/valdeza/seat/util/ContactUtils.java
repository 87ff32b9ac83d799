/*
 * Scans a contact list and returns the contact string of the first entry whose contactType is 2
 * and isCheck is 1. A null or empty list, or a list with no match, yields null.
 */
package com.valdeza.seat.util;

import com.valdeza.seat.model.user.Contact;

import java.util.Iterator;
import java.util.List;

public class ContactUtils {

    // 获取类型为2且已勾选的联系方式
    public static String findCheckedContactNumber(List<Contact> contacts) {
        if (contacts != null && contacts.size() > 0) {
            Iterator<Contact> iterator = contacts.iterator();
            while (iterator.hasNext()) {
                Contact contact = iterator.next();
                if (contact.contactType == 2 && contact.isCheck == 1) {
                    return contact.contact;
                }
            }
        }

        return null;
    }

}

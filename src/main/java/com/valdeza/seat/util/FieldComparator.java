/*
 * Compares two objects by the value of one named field, read by reflection, so lists can be sorted
 * on a field chosen at run time. The field's type name, in lower case, picks a branch: strings
 * compare lexically, and numbers and booleans are parsed from their toString text. Dates and
 * timestamps are cast and compared, and any other type falls back to its own compareTo. Any
 * exception makes compare return 0, so items that cannot be compared count as equal.
 */
package com.valdeza.seat.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Raw Comparator: both arguments arrive as Object, and O2 must be an instance of O1's class for
 * the same Field to read it.
 */
final class FieldComparator implements Comparator {
    final String fieldName;
    /**
     * Null or "ASC" in any case sorts ascending; every other value, such as "desc" or "down",
     * sorts descending.
     */
    final String sortOrder;

    FieldComparator(String fieldName, String sortOrder) {
        this.fieldName = fieldName;
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(Object O1, Object O2) {
        int result = 0;
        try {
            // getDeclaredField finds only fields declared on O1's own class; an inherited field
            // throws NoSuchFieldException, and the comparison yields 0.
            Field field1 = O1.getClass().getDeclaredField(this.fieldName);
            field1.setAccessible(true);
            // Matching on the end of the lower-cased type name covers both primitives and
            // wrappers. For example, "java.lang.long" and "long" both end in "long", and
            // "java.lang.integer" is caught by the "integer" test.
            String typeName = field1.getType().getName().toLowerCase();
            Object value1 = field1.get(O1);
            Object value2 = field1.get(O2);
            // 未指定排序方向时按升序
            boolean asc = (this.sortOrder == null) || ("ASC".equalsIgnoreCase(this.sortOrder)) ? true : false;
            if (typeName.endsWith("string")) {
                // A null field value throws NullPointerException here or in the parse calls, which
                // is caught below and yields 0.
                String v1 = value1.toString();
                String v2 = value2.toString();
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("short")) {
                Short v1 = Short.parseShort(value1.toString());
                Short v2 = Short.parseShort(value2.toString());
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("byte")) {
                Byte v1 = Byte.parseByte(value1.toString());
                Byte v2 = Byte.parseByte(value2.toString());
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("char")) {
                // Only the first character of each value is compared, by its numeric char code.
                Integer v1 = Integer.valueOf(value1.toString().charAt(0));
                Integer v2 = Integer.valueOf(value2.toString().charAt(0));
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if ((typeName.endsWith("int")) || (typeName.endsWith("integer"))) {
                Integer v1 = Integer.parseInt(value1.toString());
                Integer v2 = Integer.parseInt(value2.toString());
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("long")) {
                Long v1 = Long.parseLong(value1.toString());
                Long v2 = Long.parseLong(value2.toString());
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("float")) {
                Float v1 = Float.parseFloat(value1.toString());
                Float v2 = Float.parseFloat(value2.toString());
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("double")) {
                Double v1 = Double.parseDouble(value1.toString());
                Double v2 = Double.parseDouble(value2.toString());
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("boolean")) {
                // Boolean.compareTo orders false before true, so ascending puts false values
                // first.
                Boolean v1 = Boolean.parseBoolean(value1.toString());
                Boolean v2 = Boolean.parseBoolean(value2.toString());
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("date")) {
                // Matches java.util.Date and any type name ending in "date"; the cast throws if
                // the value is of another class.
                java.util.Date v1 = (java.util.Date) value1;
                java.util.Date v2 = (java.util.Date) value2;
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else if (typeName.endsWith("timestamp")) {
                java.sql.Timestamp v1 = (java.sql.Timestamp) value1;
                java.sql.Timestamp v2 = (java.sql.Timestamp) value2;
                if (asc) {
                    result = v1.compareTo(v2);
                } else
                    result = v2.compareTo(v1);
            } else {
                // Looks up compareTo declared on the field's exact type with that same type as its
                // parameter. A type that only inherits compareTo, or declares it with another
                // parameter type, throws NoSuchMethodException and yields 0.
                Class<?> classType1 = field1.getType();
                Method method = classType1.getDeclaredMethod("compareTo", new Class[]{classType1});
                method.setAccessible(true);
                Integer v1 = (Integer) method.invoke(value1, new Object[]{value2});
                if (!asc) {
                    // Negates the result for descending order; for example, 3 becomes -3.
                    v1 = Integer.valueOf(v1.intValue() * -1);
                }
                result = v1.intValue();
            }
        } catch (Exception e) {
            // Every failure ends here; result keeps its initial 0 and is returned.
            String msg = e.getLocalizedMessage();
            System.out.println(msg);
            e.printStackTrace();
        }
        return result;
    }
}

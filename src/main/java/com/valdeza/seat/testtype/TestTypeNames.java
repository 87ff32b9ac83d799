/*
 * Builds a localized type label around a test name by choosing a string resource from the test
 * type.
 */
package com.valdeza.seat.testtype;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;

public class TestTypeNames {

    private static TestTypeNames instance = null;

    private TestTypeNames() {
        instance = this;
    }

    public static TestTypeNames getInstance() {
        if (instance == null) {
            instance = new TestTypeNames();
        }
        return instance;
    }

    /**
     * Types 1 and 2 have their own resources. Every other value, including 0 and negatives, falls
     * back to the third resource.
     */
    public String getTypeName(int testType, String testName) {
        if (testType == 1) {
            return ISATApplication.getInstance().getAppContext().getString(R.string.ielts_type_nomral, testName);
        } else if (testType == 2) {
            return ISATApplication.getInstance().getAppContext().getString(R.string.ielts_type__immigration, testName);
        } else {
            return ISATApplication.getInstance().getAppContext().getString(R.string.ielts_type__life_skill, testName);
        }

    }
}

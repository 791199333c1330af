/*
 * Checks that PayResult reads resultStatus and result from inside their braces, braces excluded,
 * and gives an empty status when the string has no resultStatus part.
 */
package com.pelvivel.geekmall.api;

import static org.junit.Assert.assertEquals;

import com.pelvivel.geekmall.crypto.PayResult;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void statusAndResultAreReadFromTheirBraces() {
        PayResult paid = new PayResult("resultStatus={9000};result={partner=\"2088\"&success=\"true\"};memo={}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"2088\"&success=\"true\"", paid.getResultInfo());
        assertEquals("", new PayResult("memo={未支付}").getResultStatus());
    }
}

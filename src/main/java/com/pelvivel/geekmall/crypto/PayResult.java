/*
 * Parses a pay SDK reply once, in the constructor, into a status string and a result string that
 * callers read through the getters. parseResult clears both before parsing, so calling it again
 * gives the same values.
 */
package com.pelvivel.geekmall.crypto;

/**
 * The pay SDK's result text, "resultStatus={9000};result={...};memo={...}": the status and the
 * result are read from it (the memo is not used). A part that is missing stays empty.
 */
public class PayResult {

    private final String rawResult;
    private String resultStatus = "";
    private String result = "";

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /** Splits the raw text at ';' and takes each part's value from between its braces. */
    public void parseResult() {
        resultStatus = "";
        result = "";
        if (rawResult == null) {
            return;
        }
        // Parts that start with neither key, such as memo, are skipped.
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result"; the other order would put the status into result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        // The key must open the part (start 0), and a closing brace must come after the prefix.
        // Example: "result={ok}" gives start 0 and end 10, and substring(8, 10) is "ok";
        // "result={" has no brace, so end is -1 and the value is "".
        if (start != 0 || end < prefix.length()) {
            return "";
        }
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /** The result part: what the pay SDK returned for the order. */
    public String getResultInfo() {
        return result;
    }
}

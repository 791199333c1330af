/*
 * Maps the reply about one refund: status and errorMsg for the call, and data holding a
 * RefundInfo. Gson fills fields by name, so a missing key leaves its field 0 or null.
 */
package com.pelvivel.geekmall.model;

import java.io.Serializable;

/**
 * Reply carrying a refund's state.
 */
public class ReFundData {

    private int status;
    private String errorMsg;
    private RefundInfo data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public RefundInfo getData() {
        return data;
    }

    public void setData(RefundInfo data) {
        this.data = data;
    }

    /**
     * Serializable, so a RefundInfo can be written with Java serialization; its fields are all
     * primitives or String, so no other type has to be serializable.
     */
    public static class RefundInfo implements Serializable {

        private int id;
        private String reason;
        /**
         * Separate from the reply's own status: this one belongs to the refund record, and
         * refundStatus carries a text value beside it.
         */
        private int status;
        /**
         * A long, so a JSON number beyond the int range still fits; 0 when the key is absent.
         */
        private long date;
        private String message;
        private String refundStatus;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}

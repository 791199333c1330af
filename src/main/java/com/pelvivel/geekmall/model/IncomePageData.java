/*
 * Models an agent income reply in layers: status and errorMsg around an IncomePage, which holds
 * one TotalIncome and a List of monthly Income entries. TotalIncome carries two overall amounts as
 * text, allTrueCutPrice and allFalseCutPrice. Nothing is summed or cross-checked, so the totals
 * need not match the months listed.
 */
package com.pelvivel.geekmall.model;

import com.pelvivel.geekmall.bean.Income;
import java.util.List;

/**
 * Reply carrying an agent's income totals and one page of monthly income.
 */
public class IncomePageData {

    private int status;
    private String errorMsg;
    private IncomePage data;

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

    public IncomePage getData() {
        return data;
    }

    public void setData(IncomePage data) {
        this.data = data;
    }

    public static class IncomePage {

        private TotalIncome totalIncome;
        /**
         * monthlyIncome is null until set, and a null totalIncome can sit beside a filled list,
         * because the two fields are independent.
         */
        private List<Income> monthlyIncome;

        public TotalIncome getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(TotalIncome totalIncome) {
            this.totalIncome = totalIncome;
        }

        public List<Income> getMonthlyIncome() {
            return monthlyIncome;
        }

        public void setMonthlyIncome(List<Income> monthlyIncome) {
            this.monthlyIncome = monthlyIncome;
        }
    }

    public static class TotalIncome {

        /**
         * Both totals are Strings, so arithmetic needs parsing first, e.g.
         * Double.parseDouble("8.00") gives 8.0, and null input throws NullPointerException.
         */
        private String allTrueCutPrice;
        private String allFalseCutPrice;

        public String getAllTrueCutPrice() {
            return allTrueCutPrice;
        }

        public void setAllTrueCutPrice(String allTrueCutPrice) {
            this.allTrueCutPrice = allTrueCutPrice;
        }

        public String getAllFalseCutPrice() {
            return allFalseCutPrice;
        }

        public void setAllFalseCutPrice(String allFalseCutPrice) {
            this.allFalseCutPrice = allFalseCutPrice;
        }
    }
}

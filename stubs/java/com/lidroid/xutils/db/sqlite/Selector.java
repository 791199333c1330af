// Stand-in for xUtils' com.lidroid.xutils.db.sqlite.Selector, written from SearchDetailActivity's
// calls (from, where, orderBy, limit); not the original library. DbUtils turns it into a SELECT
// whose values are bound as ? parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.List;

public class Selector {

    /**
     * Operators outside this list, such as in and between, throw here, while xUtils' WhereBuilder
     * accepts both with collection values.
     */
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "like");

    private final Class<?> entityType;
    private String whereColumn;
    private String whereOperator;
    private Object whereValue;
    private String orderColumns;
    private boolean orderDesc;
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * The one condition of this query: column, an operator of OPERATORS, and a value that is bound
     * as a parameter. A later call replaces an earlier one.
     */
    public Selector where(String columnName, String operator, Object value) {
        String op = operator.trim().toLowerCase();
        if (!OPERATORS.contains(op)) {
            throw new IllegalArgumentException("unsupported operator: " + operator);
        }
        this.whereColumn = columnName.trim();
        this.whereOperator = op;
        this.whereValue = value;
        return this;
    }

    /**
     * Comma-separated column names; desc applies to every one of them.
     */
    public Selector orderBy(String columnNames, boolean desc) {
        // A later call replaces this one, while xUtils' Selector keeps every orderBy call.
        this.orderColumns = columnNames;
        this.orderDesc = desc;
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhereColumn() {
        return whereColumn;
    }

    public String getWhereOperator() {
        return whereOperator;
    }

    public Object getWhereValue() {
        return whereValue;
    }

    public String getOrderColumns() {
        return orderColumns;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }

    public int getLimit() {
        return limit;
    }
}

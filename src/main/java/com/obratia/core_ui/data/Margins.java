package com.obratia.core_ui.data;

import java.io.Serializable;

/**
 * Defines the margins for a view.
 * Every margin defaults to {@link Integer#MIN_VALUE}.
 */
public class Margins implements Serializable {

    /**
     * Changing this id makes previously serialized Margins unreadable.
     */
    private static final long serialVersionUID = 813902431592061279L;

    protected int top;
    protected int left;
    protected int bottom;
    protected int right;

    /**
     * Class constructor with default values.
     */
    public Margins() {
        // Integer.MIN_VALUE marks a side that was never set, which keeps it distinct from an
        // explicit 0. The getters return this value unchanged, so readers must check for it before
        // applying a margin.
        left = Integer.MIN_VALUE;
        top = Integer.MIN_VALUE;
        right = Integer.MIN_VALUE;
        bottom = Integer.MIN_VALUE;
    }

    /**
     * Retrieves the current top margin.
     * @return The top margin value.
     */
    public int getTop() {
        return top;
    }

    /**
     * Retrieves the current bottom margin.
     * @return The bottom margin value.
     */
    public int getBottom() {
        return bottom;
    }

    /**
     * Retrieves the current right margin.
     * @return The right margin value.
     */
    public int getRight() {
        return right;
    }

    /**
     * Retrieves the current left margin.
     * @return The left margin value.
     */
    public int getLeft() {
        return left;
    }

    /**
     * Sets the top margin to the specified value.
     * @param top The top margin value.
     */
    public void setTop(int top) {
        this.top = top;
    }

    /**
     * Sets the bottom margin to the specified value.
     * @param bottom The bottom margin value.
     */
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * Sets the right margin to the specified value.
     * @param right The right margin value.
     */
    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Sets the left margin to the specified value.
     * @param left The left margin value.
     */
    public void setLeft(int left) {
        this.left = left;
    }
}

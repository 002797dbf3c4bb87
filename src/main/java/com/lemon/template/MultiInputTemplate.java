/*
 * Adds a count and a separator, "-" by default, to the input field.
 */
package com.lemon.template;

public class MultiInputTemplate extends InputTemplate {
    public int count;
    public String split = "-";
}

/*
 * A field that adds a level, starting at 0, and an icon, starting at -1.
 */
package com.lemon.template;

public class HintTemplate extends ABSTemplate {
    public int level = 0;
    public int icon = -1;

}

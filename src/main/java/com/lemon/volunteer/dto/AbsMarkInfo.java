/*
 * Base for records placed at a point; it holds two double coordinates, lan and lng.
 */
package com.lemon.volunteer.dto;

public abstract class AbsMarkInfo {
    public double lan;
    public double lng;
}

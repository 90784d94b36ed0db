/*
 * Three gender values, with UNKNOWN first so its ordinal is zero.
 */
package ru.ixtenix.oleg.series.time.model;

public enum Gender {
    UNKNOWN, // 0
    FEMALE, // 1
    MALE; // 2

}

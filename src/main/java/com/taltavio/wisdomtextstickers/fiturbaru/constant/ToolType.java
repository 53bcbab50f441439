/*
 * Names the two tool kinds, text and eraser, as enum constants.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.constant;

public enum ToolType {
    TEXT,
    ERASER
}

package com.dralatix.qmstylesheet;

/**
 * The event's style sheet, handed to list adapters; this slice styles nothing from it.
 */
public class QMStyleSheet {
}

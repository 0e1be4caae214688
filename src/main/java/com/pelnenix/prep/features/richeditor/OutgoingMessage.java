package com.pelnenix.prep.features.richeditor;

/**
 * Types of messages sent to the editor page; the constant name is sent as the message "type".
 * a: set html, b: set image url, c: set format, focus: focus a section.
 */
public enum OutgoingMessage {
    a,
    b,
    c,
    focus
}

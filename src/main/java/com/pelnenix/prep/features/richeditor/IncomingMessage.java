package com.pelnenix.prep.features.richeditor;

/**
 * Types of messages the editor page posts back; the constant name is the message "type".
 * a: html changed, b: section focused, c: formats changed.
 */
public enum IncomingMessage {
    a,
    b,
    c
}

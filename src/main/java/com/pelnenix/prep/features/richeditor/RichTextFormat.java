package com.pelnenix.prep.features.richeditor;

/**
 * Constant names are the keys of the editor's "format" JSON and the names in KeyboardStyleBar
 * button tags, matched by exact, case-sensitive name.
 */
public enum RichTextFormat {
    bold,
    italic,
    underline,
    list
}

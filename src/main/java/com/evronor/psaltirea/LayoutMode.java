package com.evronor.psaltirea;

/** What a page puts into its content layout. */
enum LayoutMode {
    /**
     * NONE is the only constant, so every page gets this one mode.
     */
    NONE
}

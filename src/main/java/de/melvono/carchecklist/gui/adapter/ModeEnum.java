package de.melvono.carchecklist.gui.adapter;

/**
 * Tells the shared dialogs which kind of record a passed id refers to.
 */
public enum ModeEnum {
    CARTODO,
    IMAGE, CARCHECK,
    CARTASKSCOPE, // group of car tasks
    CARTASK, // single Car task
    CARAPPOINTMENT; // car appointment
}

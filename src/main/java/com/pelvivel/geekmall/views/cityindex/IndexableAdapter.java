package com.pelvivel.geekmall.views.cityindex;

/**
 * An adapter whose rows are grouped by section letters: SectionBar asks it where a letter's rows
 * start.
 */
public interface IndexableAdapter {

    /** The adapter position of the first row of section. */
    int getPositionForSection(String section);
}

package com.zendania.android;

/**
 * The captain and vice-captain step of a cloned team: SelectedPlayerActivity's screen, which saves
 * the copy as a new team of the match (no league is given).
 */
public class ClonePreviewActivity extends SelectedPlayerActivity {
}

package org.norsavex.iifchimeddocket.ui.frag.followup;

/**
 * Tetanus toxoid follow-up page.
 */
public class TetanusToxoidFrag extends FollowUpPageFrag {
}

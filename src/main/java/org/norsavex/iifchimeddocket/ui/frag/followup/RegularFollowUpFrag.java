package org.norsavex.iifchimeddocket.ui.frag.followup;

/**
 * Regular follow-up page.
 */
public class RegularFollowUpFrag extends FollowUpPageFrag {
}
